/*
 * Builds a new PlanningViewModel on each get(), handing it whatever PlanningRepository the held
 * provider returns at that moment, so sharing of the repository is decided by that provider.
 */
package app.di.signature;

import javax.inject.Provider;

import app.data.repository.PlanningRepository;

public final class PlanningViewModelFactory implements Provider<PlanningViewModel> {
  public final Provider<PlanningRepository> planningRepositoryProvider;

  public PlanningViewModelFactory(Provider<PlanningRepository> planningRepositoryProvider) {
    this.planningRepositoryProvider = planningRepositoryProvider;
  }

  @Override
  public PlanningViewModel get() {
    return new PlanningViewModel(planningRepositoryProvider.get());
  }
}
