package app.di.session;

import app.data.repository.AppPreferences;
import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;
import app.data.repository.UnitRepository;

/**
 * Every get() builds a new SettingsViewModel and fetches each dependency from its holder at that
 * moment.
 */
public final class SessionRepositoryFactory implements o.a.a<SettingsViewModel> {
  public final o.a.a<AppPreferences> dataSource;
  public final o.a.a<PlanningRepository> cache;
  public final o.a.a<TaskUpdateRepository> planningRepo;
  public final o.a.a<UnitRepository> signatureRepo;

  public SessionRepositoryFactory(o.a.a<AppPreferences> preferences,
                                  o.a.a<PlanningRepository> dao,
                                  o.a.a<TaskUpdateRepository> updateRepo,
                                  o.a.a<UnitRepository> repository) {
    this.dataSource = preferences;
    this.cache = dao;
    this.planningRepo = updateRepo;
    this.signatureRepo = repository;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are passed in the order AppPreferences, PlanningRepository, TaskUpdateRepository,
    // UnitRepository, whatever the fields are called.
    return new SettingsViewModel(dataSource.get(), cache.get(), planningRepo.get(), signatureRepo.get());
  }
}
