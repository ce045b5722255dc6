package app.di.session;

import javax.inject.Provider;

import app.data.repository.AppPreferences;
import app.data.repository.PlanningRepository;
import app.data.repository.TaskUpdateRepository;
import app.data.repository.UnitRepository;

/**
 * Every get() builds a new SettingsViewModel and fetches each dependency from its holder at that
 * moment.
 */
public final class SessionRepositoryFactory implements Provider<SettingsViewModel> {
  public final Provider<AppPreferences> dataSource;
  public final Provider<PlanningRepository> cache;
  public final Provider<TaskUpdateRepository> planningRepo;
  public final Provider<UnitRepository> signatureRepo;

  public SessionRepositoryFactory(Provider<AppPreferences> preferences,
                                  Provider<PlanningRepository> dao,
                                  Provider<TaskUpdateRepository> updateRepo,
                                  Provider<UnitRepository> repository) {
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
