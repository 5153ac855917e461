/*
 * Assigns a ViewModelProvider.Factory to a MainActivity's viewModelFactory field, which must stay
 * visible to this package.
 */
package com.belsarix.androidx.forms.ui.navigation;

import androidx.lifecycle.ViewModelProvider;

public final class MainActivity_MembersInjector {
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
