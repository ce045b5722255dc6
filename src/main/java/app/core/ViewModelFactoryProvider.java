/*
 * Turns a provider of the view-model map into a ViewModelFactory on demand, so each factory wraps
 * whatever map the provider returns at that moment.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each get builds a ViewModelFactory over the current class-keyed map of view-model providers.
 */
public final class ViewModelFactoryProvider implements Provider<ViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    public ViewModelFactoryProvider(final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
        this.viewModelMapProvider = viewModelMapProvider;
    }

    @Override
    public ViewModelFactory get() {
        // Every call constructs a separate factory, and nothing is cached between calls.
        return new ViewModelFactory(this.viewModelMapProvider.get());
    }
}
