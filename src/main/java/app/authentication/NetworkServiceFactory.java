package app.authentication;

import app.data.repository.AuthenticationRepository;

public final class NetworkServiceFactory implements o.a.a<AuthenticationViewModel> {
  public final o.a.a<AuthenticationRepository> apiService;

  public NetworkServiceFactory(o.a.a<AuthenticationRepository> api) {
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
