package app.di.sync;

import app.data.repository.UnitRepository;

public final class SyncFactory implements o.a.a<SelectUnitViewModel> {
  public final o.a.a<UnitRepository> repository;

  public SyncFactory(o.a.a<UnitRepository> database) {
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
