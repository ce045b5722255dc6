package app.core;

import app.data.repository.AppPreferences;

import java.util.concurrent.TimeUnit;

public final class OkHttpClientProvider implements o.a.a {
    public final ModuleConfig module;
    public final o.a.a<AppPreferences> preferenceRepositoryProvider;

    public OkHttpClientProvider(final ModuleConfig module, final o.a.a<AppPreferences> preferenceRepositoryProvider) {
        this.module = module;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public Object get() {
        final ModuleConfig module = this.module;
        final AppPreferences preferenceRepository = this.preferenceRepositoryProvider.get();
        if (module == null) {
            throw null;
        }
        if (preferenceRepository == null) {
            p.j.c.g_2.f("preferenceRepository");
            throw null;
        }
        final q.l0.a loggingInterceptor = new q.l0.a();
        // With level NONE the logging interceptor stays in the chain but writes nothing.
        final q.l0.a.a_2 level = q.l0.a.a_2.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.b_3 = level;
        final q.x.b builder = new q.x.b();
        // Interceptors run in the order they are added, so logging sees each request before the
        // auth header interceptor adds its header.
        builder.d_3.add(loggingInterceptor);
        final AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(preferenceRepository);
        builder.d_3.add(authHeaderInterceptor);
        // All four client timeouts are set to the same 30 seconds.
        builder.v = q.k0.c.d("timeout", 30L, TimeUnit.SECONDS);
        builder.t = q.k0.c.d("timeout", 30L, TimeUnit.SECONDS);
        builder.s = q.k0.c.d("timeout", 30L, TimeUnit.SECONDS);
        builder.u = q.k0.c.d("timeout", 30L, TimeUnit.SECONDS);
        final q.x okHttpClient = new q.x(builder);
        p.j.c.g_2.b(okHttpClient, "OkHttpClient.Builder()\n \u2026NDS)\n            .build()");
        g.d.a.a.b.m.a.l(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
