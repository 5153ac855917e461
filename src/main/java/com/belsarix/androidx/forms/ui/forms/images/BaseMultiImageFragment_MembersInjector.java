/*
 * Sets the view model factory on a BaseMultiImageFragment by assigning its field directly, storing
 * whatever value is passed.
 */
package com.belsarix.androidx.forms.ui.forms.images;

import androidx.lifecycle.ViewModelProvider;

public final class BaseMultiImageFragment_MembersInjector {
  public static void injectViewModelFactory(BaseMultiImageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
