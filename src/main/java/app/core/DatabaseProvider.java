package app.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.data.db.AppDatabaseCallback;

import com.synotro.vandoorendriver.data.repository.local.AppDatabase;
import com.synotro.vandoorendriver.data.repository.local.AppDatabase_Impl;

import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class DatabaseProvider implements o.a.a {
    public final ModuleConfig module;
    public final o.a.a<Application> applicationProvider;

    public DatabaseProvider(final ModuleConfig module, final o.a.a<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        final ModuleConfig module = this.module;
        final Application application = this.applicationProvider.get();
        if (module == null) {
            throw null;
        }
        if (application == null) {
            p.j.c.g_2.f("application");
            throw null;
        }
        // Builds the Room database "woo.db" by hand, with the migrations 1 to 2 and 2 to 3.
        final k.s.h.b journalMode = k.s.h.b.AUTOMATIC;
        final k.s.h.c migrationContainer = new k.s.h.c();
        final k.s.o.a[] migrations = {new DatabaseMigrationOneTwo(1, 2), new DatabaseMigrationTwoThree(2, 3)};
        final HashSet<Integer> versions = new HashSet<>();
        // The bound 2 is the array length. A third migration needs both loops raised, or it is
        // silently skipped.
        for (int index = 0; index < 2; index++) {
            final k.s.o.a migration = migrations[index];
            versions.add(migration.a);
            versions.add(migration.b);
        }
        for (int index = 0; index < 2; index++) {
            final k.s.o.a migration = migrations[index];
            final int start = migration.a;
            final int end = migration.b;
            // Migrations are grouped by start version, then kept in a sorted map by end version.
            TreeMap<Integer, k.s.o.a> targets = migrationContainer.a.get(start);
            if (targets == null) {
                targets = new TreeMap<>();
                migrationContainer.a.put(start, targets);
            }
            final k.s.o.a existing = targets.get(end);
            // A second migration with the same start and end replaces the first, logging a
            // warning.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            targets.put(end, migration);
        }
        final Executor ioExecutor = k.c.a.a.a.d;
        final k.u.a.f.d openHelperFactory = new k.u.a.f.d();
        final k.s.a configuration = new k.s.a(application, "woo.db", openHelperFactory, migrationContainer, null, false,
                journalMode.resolve(application), ioExecutor, ioExecutor, false, true, false, null, null, null);
        final String packageName = AppDatabase.class.getPackage().getName();
        final String canonicalName = AppDatabase.class.getCanonicalName();
        // Derives the generated class name. AppDatabase gives "AppDatabase_Impl"; a nested
        // Outer.Inner would give "Outer_Inner_Impl".
        final String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        try {
            // The class is loaded by name, so moving or renaming AppDatabase without regenerating
            // its _Impl fails at runtime, not at compile time.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            // Each reflection failure is rethrown as a RuntimeException naming AppDatabase.
            throw new RuntimeException(g.b.a.a.a.l("cannot find implementation for ")
                    .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                    .toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(g.b.a.a.a.l("Cannot access the constructor")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(g.b.a.a.a.l("Failed to create an instance of ")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        }
        final k.s.h database = (k.s.h) instance;
        if (database == null) {
            throw null;
        }
        final AppDatabase_Impl impl = (AppDatabase_Impl) database;
        final k.s.i openHelper = new k.s.i(configuration, new AppDatabaseCallback(impl, 3),
                "5be2da62b7f906c2ae7c43b71951dac9", "fe8c227459a1505e822cdb7b2444f053");
        final Context context = configuration.b;
        final String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final k.u.a.c.b helperConfiguration = new k.u.a.c.b(context, name, openHelper);
        final k.u.a.c helper = configuration.a.a(helperConfiguration);
        database.d = helper;
        if (helper instanceof k.s.l_2) {
            ((k.s.l_2) helper).f = configuration;
        }
        // This is true only when the configured journal mode is WRITE_AHEAD_LOGGING. The same flag
        // goes to the helper and is stored on the database, so the two stay in step.
        final boolean writeAheadLogging = configuration.g == k.s.h.b.WRITE_AHEAD_LOGGING;
        database.d.a(writeAheadLogging);
        database.h = configuration.e;
        database.b = configuration.h;
        database.c = new k.s.n_2(configuration.i);
        database.f = configuration.f;
        database.g = writeAheadLogging;
        if (configuration.j) {
            final k.s.f tracker = database.e;
            final Context trackerContext = configuration.b;
            final String trackerName = configuration.c;
            new k.s.g_2(trackerContext, trackerName, tracker, tracker.d.b);
        }
        p.j.c.g_2.b(database, "Room.databaseBuilder(app\u2026  })\n            .build()");
        final AppDatabase appDatabase = (AppDatabase) database;
        g.d.a.a.b.m.a.l(appDatabase, "Cannot return null from a non-@Nullable @Provides method");
        return appDatabase;
    }
}
