package app.selvoro;

import javax.inject.Provider;

import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class SelvoRoViewModelFactory implements Provider<SelvoRoViewModel> {
  public final Provider<PlanningRepository> planningRepositoryProvider;
  public final Provider<TaskUpdateRepository> taskUpdateRepositoryProvider;

  public SelvoRoViewModelFactory(Provider<PlanningRepository> planningRepositoryProvider, Provider<TaskUpdateRepository> taskUpdateRepositoryProvider) {
    this.planningRepositoryProvider = planningRepositoryProvider;
    this.taskUpdateRepositoryProvider = taskUpdateRepositoryProvider;
  }

  /**
   * Each call builds a new SelvoRoViewModel. PlanningRepository comes first and
   * TaskUpdateRepository second, each fetched fresh from its holder.
   */
  @Override
  public SelvoRoViewModel get() {
    return new SelvoRoViewModel(planningRepositoryProvider.get(), taskUpdateRepositoryProvider.get());
  }
}
