package app.authentication;

import javax.inject.Provider;

import app.data.repository.AuthenticationRepository;

public final class NetworkServiceFactory implements Provider<AuthenticationViewModel> {
  public final Provider<AuthenticationRepository> apiService;

  public NetworkServiceFactory(Provider<AuthenticationRepository> api) {
    this.apiService = api;
  }

  /**
   * Each call builds a new AuthenticationViewModel around the repository the holder supplies at
   * that time.
   */
  @Override
  public AuthenticationViewModel get() {
    return new AuthenticationViewModel(apiService.get());
  }
}
