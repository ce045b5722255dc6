package app.core;

import app.data.repository.remote.DataService;

import s.d0;

/**
 * Same pattern as AuthenticationServiceProvider, but for DataService. throw null raises a
 * NullPointerException when the module or retrofit is missing.
 */
public final class DataServiceProvider implements o.a.a {
    public final ModuleConfig module;
    public final o.a.a<d0> retrofitProvider;

    public DataServiceProvider(final ModuleConfig module, final o.a.a<d0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        final ModuleConfig module = this.module;
        final d0 retrofit = this.retrofitProvider.get();
        if (module == null) {
            throw null;
        }
        if (retrofit == null) {
            p.j.c.g_2.f("retrofit");
            throw null;
        }
        final Object created = retrofit.b(DataService.class);
        p.j.c.g_2.b(created, "retrofit.create(DataService::class.java)");
        final DataService service = (DataService) created;
        g.d.a.a.b.m.a.l(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
