/*
 * Sets the view model factory on a MultiImageActivity by assigning its field directly, storing
 * whatever value is passed.
 */
package com.belsarix.androidx.forms.ui.forms.multiimage;

import androidx.lifecycle.ViewModelProvider;

public final class MultiImageActivity_MembersInjector {
  public static void injectViewModelFactory(MultiImageActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
