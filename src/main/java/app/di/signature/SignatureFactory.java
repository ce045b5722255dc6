package app.di.signature;

import javax.inject.Provider;

import app.data.repository.PlanningRepository;

public final class SignatureFactory implements Provider<PlanningViewModel> {
  public final Provider<PlanningRepository> database;

  public SignatureFactory(Provider<PlanningRepository> cache) {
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
