package app.di.source;

import javax.inject.Provider;

import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class SourceFactory implements Provider<TaskDetailViewModel> {
  public final Provider<PlanningRepository> database;
  public final Provider<TaskUpdateRepository> repository;

  public SourceFactory(Provider<PlanningRepository> dbHelper, Provider<TaskUpdateRepository> taskUpdates) {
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
