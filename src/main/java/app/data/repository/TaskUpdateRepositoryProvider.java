/*
 * Builds a new TaskUpdateRepository on each get() from the TripDao its provider supplies then; the
 * result is typed Object, so callers cast it.
 */
package app.data.repository;

import javax.inject.Provider;

import app.data.db.TripDao;

public final class TaskUpdateRepositoryProvider implements Provider {


    public final Provider<TripDao> tripDaoProvider;


    public TaskUpdateRepositoryProvider(Provider<TripDao> tripDaoProvider) {
        this.tripDaoProvider = tripDaoProvider;
    }

    @Override
    public Object get() {
        return new TaskUpdateRepository(tripDaoProvider.get());
    }

}
