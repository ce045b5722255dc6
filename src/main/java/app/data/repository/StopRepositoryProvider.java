package app.data.repository;

import javax.inject.Provider;

import app.data.api.DriverApi;
import app.data.db.TripDao;

/**
 * Despite its name, this provider builds UnitRepository instances, a new one per get(), from
 * DriverApi and TripDao.
 */
public final class StopRepositoryProvider implements Provider {


    public final Provider<DriverApi> repositoryProvider;


    public final Provider<TripDao> dataSourceProvider;


    public StopRepositoryProvider(Provider<DriverApi> repositoryProvider, Provider<TripDao> dataSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new UnitRepository(repositoryProvider.get(), dataSourceProvider.get());
    }

}
