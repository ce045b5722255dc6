/*
 * Creates a FinishViewModel from three providers: the planning repository, the app preferences and
 * the task update repository. The constructor only stores them in public final fields. Each get()
 * resolves all three at that moment and hands them to a new view model, so two calls share only
 * what the providers themselves return.
 */
package app.di.planning;

import javax.inject.Provider;

import app.data.repository.AppPreferences;
import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class FinishViewModelFactory implements Provider<FinishViewModel> {
  public final Provider<PlanningRepository> planningRepositoryProvider;
  public final Provider<AppPreferences> preferenceRepositoryProvider;
  public final Provider<TaskUpdateRepository> taskUpdateRepositoryProvider;

  /**
   * Only assigns the providers. None is called here, so no dependency is created until get().
   */
  public FinishViewModelFactory(Provider<PlanningRepository> planningRepositoryProvider,
                                   Provider<AppPreferences> preferenceRepositoryProvider,
                                   Provider<TaskUpdateRepository> taskUpdateRepositoryProvider) {
    this.planningRepositoryProvider = planningRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.taskUpdateRepositoryProvider = taskUpdateRepositoryProvider;
  }

  /**
   * Each call builds a new FinishViewModel. Arguments go in the order PlanningRepository,
   * AppPreferences, TaskUpdateRepository, which differs from the settings factory's order.
   */
  @Override
  public FinishViewModel get() {
    return new FinishViewModel(planningRepositoryProvider.get(), preferenceRepositoryProvider.get(), taskUpdateRepositoryProvider.get());
  }
}
