/*
 * Builds the OkHttp client for network calls. get() takes the app preferences from its provider
 * and throws if the module or the preferences are null. It then assembles a client with a logging
 * interceptor, an AuthHeaderInterceptor built from those preferences, and the same 30-second limit
 * on every timeout. A new client is built on each call.
 */
package app.core;

import app.data.repository.AppPreferences;

import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Provider {
    public final AppModule module;
    public final Provider<AppPreferences> preferenceRepositoryProvider;

    public OkHttpClientProvider(final AppModule module, final Provider<AppPreferences> preferenceRepositoryProvider) {
        this.module = module;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public Object get() {
        final AppPreferences preferenceRepository = this.preferenceRepositoryProvider.get();
        if (this.module == null) {
            throw null;
        }
        if (preferenceRepository == null) {
            Intrinsics.checkNotNullParameter(preferenceRepository, "preferenceRepository");
            throw null;
        }
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the logging interceptor in the chain but has it log nothing, so raising
        // the level here is all it takes to see traffic.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        // Interceptors run in the order they are added, so the logging interceptor runs first and
        // does not see anything the auth interceptor adds to the request.
        final AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(preferenceRepository);
        builder.addInterceptor(authHeaderInterceptor);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // callTimeout bounds the whole call, so a slow connect followed by a slow read still fails
        // at 30 seconds in total, not 60.
        builder.callTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        final OkHttpClient okHttpClient = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(okHttpClient, "OkHttpClient.Builder()\n \u2026NDS)\n            .build()");
        Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
