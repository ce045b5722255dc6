/*
 * Builds a new SelectUnitViewModel on each get() from the UnitRepository its provider yields at
 * that moment, so sharing of the repository is that provider's choice.
 */
package app.di.sync;

import javax.inject.Provider;

import app.data.repository.UnitRepository;

public final class SelectUnitViewModelFactory implements Provider<SelectUnitViewModel> {
  public final Provider<UnitRepository> unitRepositoryProvider;

  public SelectUnitViewModelFactory(Provider<UnitRepository> unitRepositoryProvider) {
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public SelectUnitViewModel get() {
    return new SelectUnitViewModel(unitRepositoryProvider.get());
  }
}
