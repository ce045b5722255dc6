package app.di.planning;

import javax.inject.Provider;

import app.data.repository.AppPreferences;
import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class PlanningRepositoryFactory implements Provider<FinishViewModel> {
  public final Provider<PlanningRepository> cache;
  public final Provider<AppPreferences> dataSource;
  public final Provider<TaskUpdateRepository> repository;

  public PlanningRepositoryFactory(Provider<PlanningRepository> buffer,
                                   Provider<AppPreferences> source,
                                   Provider<TaskUpdateRepository> update) {
    this.cache = buffer;
    this.dataSource = source;
    this.repository = update;
  }

  /**
   * Each call builds a new FinishViewModel. Arguments go in the order PlanningRepository,
   * AppPreferences, TaskUpdateRepository, which differs from the session factory's order.
   */
  @Override
  public FinishViewModel get() {
    return new FinishViewModel(cache.get(), dataSource.get(), repository.get());
  }
}
