package app.di.task;

import app.data.repository.AppPreferences;
import app.data.repository.AuthenticationRepository;

public final class TaskFactory implements o.a.a<SplashViewModel> {
  public final o.a.a<AppPreferences> dataSource;
  public final o.a.a<AuthenticationRepository> apiService;

  public TaskFactory(o.a.a<AppPreferences> preferences, o.a.a<AuthenticationRepository> api) {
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
