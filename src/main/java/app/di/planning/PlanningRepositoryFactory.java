package app.di.planning;

import app.data.repository.AppPreferences;
import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class PlanningRepositoryFactory implements o.a.a<FinishViewModel> {
  public final o.a.a<PlanningRepository> cache;
  public final o.a.a<AppPreferences> dataSource;
  public final o.a.a<TaskUpdateRepository> repository;

  public PlanningRepositoryFactory(o.a.a<PlanningRepository> buffer,
                                   o.a.a<AppPreferences> source,
                                   o.a.a<TaskUpdateRepository> update) {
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
