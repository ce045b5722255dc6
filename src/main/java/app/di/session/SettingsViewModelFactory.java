/*
 * Combines four dependency providers into a SettingsViewModel on request: app preferences and the
 * planning, task update and unit repositories. The fields are public final and set once in the
 * constructor. They are declared in the same order as the SettingsViewModel arguments, and keeping
 * the fields, the constructor and get() in step avoids passing a dependency in the wrong slot when
 * one is added. Preferences come first here, unlike FinishViewModelFactory.
 */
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
public final class SettingsViewModelFactory implements Provider<SettingsViewModel> {
  public final Provider<AppPreferences> preferenceRepositoryProvider;
  public final Provider<PlanningRepository> planningRepositoryProvider;
  public final Provider<TaskUpdateRepository> taskUpdateRepositoryProvider;
  public final Provider<UnitRepository> unitRepositoryProvider;

  /**
   * Assignment only. The providers are not invoked, so each later get() receives whatever every
   * provider returns at that time.
   */
  public SettingsViewModelFactory(Provider<AppPreferences> preferenceRepositoryProvider,
                                  Provider<PlanningRepository> planningRepositoryProvider,
                                  Provider<TaskUpdateRepository> taskUpdateRepositoryProvider,
                                  Provider<UnitRepository> unitRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.planningRepositoryProvider = planningRepositoryProvider;
    this.taskUpdateRepositoryProvider = taskUpdateRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are passed in the order AppPreferences, PlanningRepository, TaskUpdateRepository,
    // UnitRepository.
    return new SettingsViewModel(preferenceRepositoryProvider.get(), planningRepositoryProvider.get(), taskUpdateRepositoryProvider.get(), unitRepositoryProvider.get());
  }
}
