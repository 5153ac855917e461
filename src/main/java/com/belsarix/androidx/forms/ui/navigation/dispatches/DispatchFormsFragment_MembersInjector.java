/*
 * Stores a ViewModelProvider.Factory straight into DispatchFormsFragment's viewModelFactory field,
 * with no null check and no other work.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches;

import androidx.lifecycle.ViewModelProvider;

public final class DispatchFormsFragment_MembersInjector {
  public static void injectViewModelFactory(DispatchFormsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
