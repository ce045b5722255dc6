package app.di.stop;

import app.data.repository.AppPreferences;

public final class StopFactory implements o.a.a<PreferenceViewModel> {
  public final o.a.a<AppPreferences> dataSource;

  public StopFactory(o.a.a<AppPreferences> preferences) {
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
