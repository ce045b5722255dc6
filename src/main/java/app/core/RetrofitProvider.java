package app.core;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider {
    public final AppModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Gson> gsonProvider;

    public RetrofitProvider(final AppModule module, final Provider<OkHttpClient> okHttpClientProvider, final Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        final OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        final Gson gson = this.gsonProvider.get();
        if (this.module == null) {
            throw null;
        }
        if (okHttpClient == null) {
            Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
            throw null;
        }
        if (gson == null) {
            Intrinsics.checkNotNullParameter(gson, "gson");
            throw null;
        }
        // The base URL is the system property vdd.backend.url; the given URL is the default.
        // Relative endpoint paths resolve against this URL, and without the trailing slash its
        // last segment would be replaced. For example, ".../api/" parses to the segments ["api",
        // ""].
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("vdd.backend.url", "https://backend.example/api/"));
        builder.addConverterFactory(new GsonConverterFactory(gson));
        builder.client(okHttpClient);
        // No call adapters of our own are added; only the platform defaults, bound to the callback
        // executor, are used.
        // Order matters: the first factory that accepts a type wins.
        // build() puts Retrofit's built-in converters ahead of Gson, and the platform defaults last.
        final Retrofit retrofit = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026ent)\n            .build()");
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
