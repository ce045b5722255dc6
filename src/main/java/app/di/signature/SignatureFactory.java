package app.di.signature;

import app.data.repository.PlanningRepository;

public final class SignatureFactory implements o.a.a<PlanningViewModel> {
  public final o.a.a<PlanningRepository> database;

  public SignatureFactory(o.a.a<PlanningRepository> cache) {
    this.database = cache;
  }

  /**
   * Each call builds a new PlanningViewModel from the PlanningRepository supplied at that moment.
   */
  @Override
  public PlanningViewModel get() {
    return new PlanningViewModel(database.get());
  }
}
