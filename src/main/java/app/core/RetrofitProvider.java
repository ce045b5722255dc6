package app.core;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import s.d0;
import s.h0;

public final class RetrofitProvider implements o.a.a {
    public final ModuleConfig module;
    public final o.a.a<q.x> okHttpClientProvider;
    public final o.a.a<Gson> gsonProvider;

    public RetrofitProvider(final ModuleConfig module, final o.a.a<q.x> okHttpClientProvider, final o.a.a<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        final ModuleConfig module = this.module;
        final q.x okHttpClient = this.okHttpClientProvider.get();
        final Gson gson = this.gsonProvider.get();
        if (module == null) {
            throw null;
        }
        if (okHttpClient == null) {
            p.j.c.g_2.f("okHttpClient");
            throw null;
        }
        if (gson == null) {
            p.j.c.g_2.f("gson");
            throw null;
        }
        final s.z platform = s.z.a;
        final ArrayList converterFactories = new ArrayList();
        final ArrayList callAdapterFactories = new ArrayList();
        // The URL is checked twice: once as a string, then again after parsing.
        h0.b("https://backend.example/api/", "baseUrl == null");
        final q.t_2.a urlBuilder = new q.t_2.a();
        urlBuilder.d(null, "https://backend.example/api/");
        final q.t_2 baseUrl = urlBuilder.a();
        h0.b(baseUrl, "baseUrl == null");
        final List<String> pathSegments = baseUrl.f;
        // Relative endpoint paths resolve against this URL, and without the trailing slash its
        // last segment would be replaced. For example, ".../api/" parses to the segments ["api",
        // ""].
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            final StringBuilder append = new StringBuilder().append("baseUrl must end in /: ");
            append.append(baseUrl);
            throw new IllegalArgumentException(append.toString());
        }
        final s.i0.a.a gsonConverterFactory = new s.i0.a.a(gson);
        h0.b(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);
        h0.b(okHttpClient, "client == null");
        h0.b(okHttpClient, "factory == null");
        Executor callbackExecutor = platform.b();
        // No call adapters of our own are added; only the platform defaults, bound to the callback
        // executor, are used.
        final ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
        allCallAdapterFactories.addAll(platform.a(callbackExecutor));
        // The capacity is one leading converter plus ours plus the platform's count, so the list
        // never grows.
        final ArrayList allConverterFactories = new ArrayList(1 + converterFactories.size() + platform.d());
        // Order matters: the first factory that accepts a type wins. The converter added first
        // comes ahead of Gson, and the platform defaults come last.
        allConverterFactories.add(new s.a());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.c());
        // Both lists are made read-only before they are handed to the retrofit object.
        final List converters = Collections.unmodifiableList(allConverterFactories);
        final List callAdapters = Collections.unmodifiableList(allCallAdapterFactories);
        final d0 retrofit = new d0(okHttpClient, baseUrl, converters, callAdapters, callbackExecutor, false);
        p.j.c.g_2.b(retrofit, "Retrofit.Builder()\n     \u2026ent)\n            .build()");
        g.d.a.a.b.m.a.l(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
