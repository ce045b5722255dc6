/*
 * Supplies the AuthService API. Each get() pulls a Retrofit from the injected provider and throws
 * if the module or that Retrofit is null. Only then does it ask Retrofit to create the interface
 * implementation.
 */
package app.core;

import app.data.api.AuthService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class AuthenticationServiceProvider implements Provider {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public AuthenticationServiceProvider(final AppModule module, final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // The Retrofit is fetched before the module check, so its provider runs even when the
        // module is null.
        final Retrofit retrofit = this.retrofitProvider.get();
        if (this.module == null) {
            throw null;
        }
        if (retrofit == null) {
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            throw null;
        }
        // Each get() builds a new implementation from the given Retrofit, and this class keeps no
        // copy of it.
        final AuthService service = retrofit.create(AuthService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(AuthenticationService::class.java)");
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
