package app.core;

import android.app.Application;

import app.data.repository.AppPreferences;

import com.google.gson.Gson;

/**
 * Builds AppPreferences from the application and the Gson instance. A missing module, application
 * or Gson ends in a NullPointerException.
 */
public final class PreferenceRepositoryProvider implements o.a.a {
    public final ModuleConfig module;
    public final o.a.a<Application> applicationProvider;
    public final o.a.a<Gson> gsonProvider;

    public PreferenceRepositoryProvider(final ModuleConfig module, final o.a.a<Application> applicationProvider, final o.a.a<Gson> gsonProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        final ModuleConfig module = this.module;
        final Application application = this.applicationProvider.get();
        // Both providers are queried before any null check, so a failing provider throws before
        // the module is checked.
        final Gson gson = this.gsonProvider.get();
        if (module == null) {
            throw null;
        }
        if (application == null) {
            p.j.c.g_2.f("application");
            throw null;
        }
        if (gson == null) {
            p.j.c.g_2.f("gson");
            throw null;
        }
        final AppPreferences preferences = new AppPreferences(application, gson);
        g.d.a.a.b.m.a.l(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
