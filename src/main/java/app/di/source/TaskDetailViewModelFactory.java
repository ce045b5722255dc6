/*
 * Builds a new TaskDetailViewModel on each get(), pulling a PlanningRepository and a
 * TaskUpdateRepository from their providers at call time.
 */
package app.di.source;

import javax.inject.Provider;

import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class TaskDetailViewModelFactory implements Provider<TaskDetailViewModel> {
  public final Provider<PlanningRepository> planningRepositoryProvider;
  public final Provider<TaskUpdateRepository> taskUpdateRepositoryProvider;

  public TaskDetailViewModelFactory(Provider<PlanningRepository> planningRepositoryProvider, Provider<TaskUpdateRepository> taskUpdateRepositoryProvider) {
    this.planningRepositoryProvider = planningRepositoryProvider;
    this.taskUpdateRepositoryProvider = taskUpdateRepositoryProvider;
  }

  @Override
  public TaskDetailViewModel get() {
    // Both dependencies are fetched per call and passed in constructor order, planning repository
    // first; the providers decide whether these instances are shared.
    return new TaskDetailViewModel(planningRepositoryProvider.get(), taskUpdateRepositoryProvider.get());
  }
}
