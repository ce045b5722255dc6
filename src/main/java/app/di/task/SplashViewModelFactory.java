/*
 * Builds a new SplashViewModel on each get() from the preferences and the authentication
 * repository, both pulled from their providers at call time.
 */
package app.di.task;

import javax.inject.Provider;

import app.data.repository.AppPreferences;
import app.data.repository.AuthenticationRepository;

public final class SplashViewModelFactory implements Provider<SplashViewModel> {
  public final Provider<AppPreferences> preferenceRepositoryProvider;
  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public SplashViewModelFactory(Provider<AppPreferences> preferenceRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates the arguments left to right, so the preferences provider is called before the
    // authentication one on each get(), matching the constructor's parameter order.
    return new SplashViewModel(preferenceRepositoryProvider.get(), authenticationRepositoryProvider.get());
  }
}
