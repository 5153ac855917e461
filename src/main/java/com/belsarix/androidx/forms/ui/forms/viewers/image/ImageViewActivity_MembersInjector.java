/*
 * Sets the view model factory on an ImageViewActivity by assigning its field directly, storing
 * whatever value is passed.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.image;

import androidx.lifecycle.ViewModelProvider;

public final class ImageViewActivity_MembersInjector {
  public static void injectViewModelFactory(ImageViewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
