package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class ViewModelFactory
constructor(private val viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>)
        : ViewModelProvider.Factory {
    // An exact key is tried first, so the scan over entries runs only on a miss.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // First try to get the provider
        var vmProvider = viewModelMap[modelClass]

        // If the map doesn't have the provider, iterate through all the entries and
        // find the entry whose (key) class is assignable from modelClass
        if (vmProvider == null) {
            for ((key, value) in viewModelMap) {
                // Matches when the key is modelClass or a subtype of it, so asking for a base
                // class can return a subclass.
                if (modelClass.isAssignableFrom(key)) {
                    vmProvider = value
                    // With several matches, the first in map iteration order wins.
                    break
                }
            }
        }

        // If the provider is still null, throw an IllegalArgumentException
        requireNotNull(vmProvider) { "Unknown model class $modelClass" }

        // Return the ViewModel by invoking the provider's get method
        @Suppress("UNCHECKED_CAST")
        return vmProvider.get() as T
    }
}
