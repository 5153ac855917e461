/*
 * Sets a MultipleLocationsDetailFragment's viewModelFactory field from a supplied factory by
 * direct assignment, so the field must be reachable from this package.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.location;

import androidx.lifecycle.ViewModelProvider;

public final class MultipleLocationsDetailFragment_MembersInjector {
   public static void injectViewModelFactory(MultipleLocationsDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
