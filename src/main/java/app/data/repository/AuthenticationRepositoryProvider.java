/*
 * Builds a new AuthenticationRepository on each get() from an AuthService and an AppPreferences,
 * both pulled from their providers at call time.
 */
package app.data.repository;

import javax.inject.Provider;

import app.data.api.AuthService;

public final class AuthenticationRepositoryProvider implements Provider {


    public final Provider<AuthService> authServiceProvider;


    public final Provider<AppPreferences> preferenceRepositoryProvider;


    public AuthenticationRepositoryProvider(Provider<AuthService> authServiceProvider, Provider<AppPreferences> preferenceRepositoryProvider) {
        this.authServiceProvider = authServiceProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public Object get() {
        // Typed Object through the raw Provider, so callers cast the result to
        // AuthenticationRepository; the service is passed first, the preferences second.
        return new AuthenticationRepository(authServiceProvider.get(), preferenceRepositoryProvider.get());
    }


}
