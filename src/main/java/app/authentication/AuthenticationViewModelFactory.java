/*
 * Builds a new AuthenticationViewModel on each get(), taking the AuthenticationRepository the held
 * provider returns at that moment, so whether the repository is shared is up to that provider.
 */
package app.authentication;

import javax.inject.Provider;

import app.data.repository.AuthenticationRepository;

public final class AuthenticationViewModelFactory implements Provider<AuthenticationViewModel> {
  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthenticationViewModelFactory(Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    return new AuthenticationViewModel(authenticationRepositoryProvider.get());
  }
}
