package app.selvoro;

import javax.inject.Provider;

import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class UnitFactory implements Provider<SelvoRoViewModel> {
  public final Provider<PlanningRepository> database;
  public final Provider<TaskUpdateRepository> repository;

  public UnitFactory(Provider<PlanningRepository> db, Provider<TaskUpdateRepository> repo) {
    this.database = db;
    this.repository = repo;
  }

  /**
   * Each call builds a new SelvoRoViewModel. PlanningRepository comes first and
   * TaskUpdateRepository second, each fetched fresh from its holder.
   */
  @Override
  public SelvoRoViewModel get() {
    return new SelvoRoViewModel(database.get(), repository.get());
  }
}
