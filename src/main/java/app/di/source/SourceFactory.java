package app.di.source;

import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class SourceFactory implements o.a.a<TaskDetailViewModel> {
  public final o.a.a<PlanningRepository> database;
  public final o.a.a<TaskUpdateRepository> repository;

  public SourceFactory(o.a.a<PlanningRepository> dbHelper, o.a.a<TaskUpdateRepository> taskUpdates) {
    this.database = dbHelper;
    this.repository = taskUpdates;
  }

  /**
   * Each call builds a new TaskDetailViewModel. PlanningRepository comes first and
   * TaskUpdateRepository second, each taken from its holder on every get().
   */
  @Override
  public TaskDetailViewModel get() {
    return new TaskDetailViewModel(database.get(), repository.get());
  }
}
