package app.di.stop;

import javax.inject.Provider;

import app.data.repository.AppPreferences;

public final class StopFactory implements Provider<PreferenceViewModel> {
  public final Provider<AppPreferences> dataSource;

  public StopFactory(Provider<AppPreferences> preferences) {
    this.dataSource = preferences;
  }

  /**
   * Each call builds a new PreferenceViewModel from the AppPreferences supplied at that moment.
   */
  @Override
  public PreferenceViewModel get() {
    return new PreferenceViewModel(dataSource.get());
  }
}
