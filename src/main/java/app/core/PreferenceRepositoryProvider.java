/*
 * Creates the AppPreferences object from the Application and a Gson. get() fetches both from their
 * providers first. It throws if the module, the application or the Gson is null, and only then
 * constructs the preferences.
 */
package app.core;

import android.app.Application;

import app.data.repository.AppPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceRepositoryProvider implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<Gson> gsonProvider;

    public PreferenceRepositoryProvider(final AppModule module, final Provider<Application> applicationProvider, final Provider<Gson> gsonProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        final Application application = this.applicationProvider.get();
        // Both dependencies are pulled before any check, so both providers run even when the
        // module is null.
        final Gson gson = this.gsonProvider.get();
        if (this.module == null) {
            throw null;
        }
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        if (gson == null) {
            Intrinsics.checkNotNullParameter(gson, "gson");
            throw null;
        }
        // Each get() builds a new AppPreferences, and this class holds no instance of its own.
        final AppPreferences preferences = new AppPreferences(application, gson);
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
