/*
 * Builds a DriverApi service from the Retrofit instance that retrofitProvider supplies, asking
 * that provider again on every get; module is only checked for null and is never otherwise used.
 */
package app.core;

import app.data.api.DriverApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

/**
 * Same pattern as AuthenticationServiceProvider, but for DataService. throw null raises a
 * NullPointerException when the module or retrofit is missing.
 */
public final class DriverApiProvider implements Provider {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public DriverApiProvider(final AppModule module, final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // The Retrofit instance is fetched before the module check, so retrofitProvider.get() runs
        // even when module is null.
        final Retrofit retrofit = this.retrofitProvider.get();
        if (this.module == null) {
            throw null;
        }
        if (retrofit == null) {
            // With a null argument this call throws first, naming retrofit in its message.
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            throw null;
        }
        final DriverApi service = retrofit.create(DriverApi.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(DataService::class.java)");
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
