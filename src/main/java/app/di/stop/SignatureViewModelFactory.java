package app.di.stop;

import javax.inject.Provider;

import app.data.repository.AppPreferences;

public final class SignatureViewModelFactory implements Provider<SignatureViewModel> {
  public final Provider<AppPreferences> preferenceRepositoryProvider;

  public SignatureViewModelFactory(Provider<AppPreferences> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Each call builds a new SignatureViewModel from the AppPreferences supplied at that moment.
   */
  @Override
  public SignatureViewModel get() {
    return new SignatureViewModel(preferenceRepositoryProvider.get());
  }
}
