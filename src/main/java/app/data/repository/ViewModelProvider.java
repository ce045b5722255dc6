package app.data.repository;

import android.app.Application;

import javax.inject.Provider;

import app.data.api.DriverApi;
import app.data.db.TripDao;

/**
 * Despite its name, this provider yields a PlanningRepository, not a view model.
 */
public final class ViewModelProvider implements Provider {

    public final Provider<DriverApi> repositoryProvider;

    public final Provider<TripDao> dataSourceProvider;

    public final Provider<TaskUpdateRepository> databaseProvider;

    public final Provider<Application> applicationProvider;


    public ViewModelProvider(Provider<DriverApi> repositoryProvider, Provider<TripDao> dataSourceProvider, Provider<TaskUpdateRepository> databaseProvider, Provider<Application> applicationProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.databaseProvider = databaseProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the PlanningRepository constructor order: API, DAO, task update
        // repository, application. Every call returns a new instance.
        return new PlanningRepository(repositoryProvider.get(), dataSourceProvider.get(), databaseProvider.get(), applicationProvider.get());
    }

}
