package app.data.repository;

import javax.inject.Provider;

import app.data.db.TripDao;

public final class DatabaseProvider implements Provider {


    public final Provider<TripDao> dataSourceProvider;


    public DatabaseProvider(Provider<TripDao> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        // Returns a new TaskUpdateRepository on every call, built on the current TripDao.
        return new TaskUpdateRepository(dataSourceProvider.get());
    }

}
