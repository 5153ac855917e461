/*
 * Writes the given factory into MapOfDispatchFormsDetailFragment's viewModelFactory field; a null
 * argument is stored just as it is.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map;

import androidx.lifecycle.ViewModelProvider;

public final class MapOfDispatchFormsDetailFragment_MembersInjector {
  public static void injectViewModelFactory(MapOfDispatchFormsDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
