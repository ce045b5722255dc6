/*
 * Builds a Gson whose dates use one fixed pattern, after checking that the module is present. A
 * new instance is made on every get() call.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider implements Provider {
    public final AppModule module;

    public GsonProvider(final AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module == null) {
            throw null;
        }
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Z in this pattern is a numeric zone offset such as +0100, and dates are both written and
        // parsed with it.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        final Gson gson = gsonBuilder.create();
        Intrinsics.checkExpressionValueIsNotNull(gson, "gsonBuilder.create()");
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
