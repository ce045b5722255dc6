/*
 * Supplies the TripDao of the AppDatabase that databaseProvider returns on each get; module is
 * stored but never read.
 */
package app.core;

import app.data.db.TripDao;

import com.synotro.vandoorendriver.data.repository.local.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the DAO of the database the provider supplies.
 */
public final class TripDaoProvider implements Provider<TripDao> {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public TripDaoProvider(final DaoModule module, final Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TripDao get() {
        final TripDao dao = this.databaseProvider.get().dao();
        // A null dao fails here with a NullPointerException carrying this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    }
}
