package app.core;

import app.data.repository.remote.AuthenticationService;

import s.d0;

/**
 * Builds the AuthenticationService from the provided retrofit object. A null module or retrofit
 * throws a NullPointerException through throw null, before anything is created.
 */
public final class AuthenticationServiceProvider implements o.a.a {
    public final ModuleConfig module;
    public final o.a.a<d0> retrofitProvider;

    public AuthenticationServiceProvider(final ModuleConfig module, final o.a.a<d0> retrofitProvider) {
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
        final Object created = retrofit.b(AuthenticationService.class);
        p.j.c.g_2.b(created, "retrofit.create(AuthenticationService::class.java)");
        final AuthenticationService service = (AuthenticationService) created;
        g.d.a.a.b.m.a.l(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
