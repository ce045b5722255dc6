package app.di.sync;

import javax.inject.Provider;

import app.data.repository.UnitRepository;

public final class SyncFactory implements Provider<SelectUnitViewModel> {
  public final Provider<UnitRepository> repository;

  public SyncFactory(Provider<UnitRepository> database) {
    this.repository = database;
  }

  /**
   * Each call builds a new SelectUnitViewModel from the UnitRepository supplied at that moment.
   */
  @Override
  public SelectUnitViewModel get() {
    return new SelectUnitViewModel(repository.get());
  }
}
