package app.data.repository;

import javax.inject.Provider;

import app.data.api.AuthService;

/**
 * Each get() call builds a new AuthenticationRepository from the current AuthService and
 * AppPreferences; nothing is cached.
 */
public final class ApiProvider implements Provider {


    public final Provider<AuthService> firstProvider;


    public final Provider<AppPreferences> secondProvider;


    public ApiProvider(Provider<AuthService> firstProvider, Provider<AppPreferences> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        return new AuthenticationRepository(firstProvider.get(), secondProvider.get());
    }


}
