package app.selvoro;

import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;

public final class UnitFactory implements o.a.a<SelvoRoViewModel> {
  public final o.a.a<PlanningRepository> database;
  public final o.a.a<TaskUpdateRepository> repository;

  public UnitFactory(o.a.a<PlanningRepository> db, o.a.a<TaskUpdateRepository> repo) {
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
