package app.di.task;

import javax.inject.Provider;

import app.data.repository.AppPreferences;
import app.data.repository.AuthenticationRepository;

public final class TaskFactory implements Provider<SplashViewModel> {
  public final Provider<AppPreferences> dataSource;
  public final Provider<AuthenticationRepository> apiService;

  public TaskFactory(Provider<AppPreferences> preferences, Provider<AuthenticationRepository> api) {
    this.dataSource = preferences;
    this.apiService = api;
  }

  /**
   * Each call builds a new SplashViewModel. Preferences are fetched first and the authentication
   * repository second, in the same order as the arguments.
   */
  @Override
  public SplashViewModel get() {
    return new SplashViewModel(dataSource.get(), apiService.get());
  }
}
