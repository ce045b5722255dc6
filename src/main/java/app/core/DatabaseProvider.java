package app.core;

import android.app.Application;

import androidx.room.Room;

import com.synotro.vandoorendriver.data.repository.local.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseProvider implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public DatabaseProvider(final AppModule module, final Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        final Application application = this.applicationProvider.get();
        if (this.module == null) {
            throw null;
        }
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        // Builds the Room database "woo.db", with the migrations 1 to 2 and 2 to 3.
        // The class is loaded by name, so moving or renaming AppDatabase without regenerating
        // its _Impl fails at runtime, not at compile time.
        final AppDatabase database = Room.databaseBuilder(application, AppDatabase.class, "woo.db")
                .addMigrations(new DatabaseMigrationOneTwo(1, 2), new DatabaseMigrationTwoThree(2, 3))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(app\u2026  })\n            .build()");
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }
}
