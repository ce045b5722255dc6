/*
 * Builds a PlanningRepository on request from four injected providers: the driver API, the trip
 * DAO, the task update repository and the application. The constructor only keeps them, and get()
 * asks each one for its value at call time. Because Provider is used here without a type argument,
 * get() returns Object and callers must cast the result.
 */
package app.data.repository;

import android.app.Application;

import javax.inject.Provider;

import app.data.api.DriverApi;
import app.data.db.TripDao;

/**
 * This provider yields a PlanningRepository.
 */
public final class PlanningRepositoryProvider implements Provider {

    public final Provider<DriverApi> driverApiProvider;

    public final Provider<TripDao> tripDaoProvider;

    public final Provider<TaskUpdateRepository> taskUpdateRepositoryProvider;

    public final Provider<Application> applicationProvider;


    /**
     * Only stores the four providers. None of them is resolved until get() runs, so building this
     * provider does not touch the dependencies.
     */
    public PlanningRepositoryProvider(Provider<DriverApi> driverApiProvider, Provider<TripDao> tripDaoProvider, Provider<TaskUpdateRepository> taskUpdateRepositoryProvider, Provider<Application> applicationProvider) {
        this.driverApiProvider = driverApiProvider;
        this.tripDaoProvider = tripDaoProvider;
        this.taskUpdateRepositoryProvider = taskUpdateRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the PlanningRepository constructor order: API, DAO, task update
        // repository, application. Every call returns a new instance.
        return new PlanningRepository(driverApiProvider.get(), tripDaoProvider.get(), taskUpdateRepositoryProvider.get(), applicationProvider.get());
    }

}
