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
public final class DataServiceProvider implements Provider {
    public final ModuleConfig module;
    public final Provider<Retrofit> retrofitProvider;

    public DataServiceProvider(final ModuleConfig module, final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        final ModuleConfig module = this.module;
        final Retrofit retrofit = this.retrofitProvider.get();
        if (module == null) {
            throw null;
        }
        if (retrofit == null) {
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            throw null;
        }
        final Object created = retrofit.create(DriverApi.class);
        Intrinsics.checkExpressionValueIsNotNull(created, "retrofit.create(DataService::class.java)");
        final DriverApi service = (DriverApi) created;
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
