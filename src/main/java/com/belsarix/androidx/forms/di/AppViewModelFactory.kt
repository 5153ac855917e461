/*
 * Builds ViewModels for ViewModelProvider from a map of Providers keyed by class, looking up the
 * exact requested class first and then a subtype key.
 */
package com.belsarix.androidx.forms.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class AppViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // When no key matches exactly, the first entry whose key is a subtype of c wins, in the
        // map's iteration order.
        val creator = creators[c]
            ?: creators.entries.firstOrNull { (it, _) -> c.isAssignableFrom(it) }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class $c")


        return try {
            // A null from the provider fails the !! check and, like any other exception from
            // get(), is rethrown wrapped in a RuntimeException.
            creator.get()!! as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
