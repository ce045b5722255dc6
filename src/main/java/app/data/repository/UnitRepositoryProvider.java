package app.data.repository;

import javax.inject.Provider;

import app.data.api.DriverApi;
import app.data.db.TripDao;

/**
 * This provider builds UnitRepository instances, a new one per get(), from
 * DriverApi and TripDao.
 */
public final class UnitRepositoryProvider implements Provider {


    public final Provider<DriverApi> driverApiProvider;


    public final Provider<TripDao> tripDaoProvider;


    public UnitRepositoryProvider(Provider<DriverApi> driverApiProvider, Provider<TripDao> tripDaoProvider) {
        this.driverApiProvider = driverApiProvider;
        this.tripDaoProvider = tripDaoProvider;
    }

    @Override
    public Object get() {
        return new UnitRepository(driverApiProvider.get(), tripDaoProvider.get());
    }

}
