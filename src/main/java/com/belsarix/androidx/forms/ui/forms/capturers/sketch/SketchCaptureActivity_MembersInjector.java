/*
 * Sets the view model factory on a SketchCaptureActivity by assigning its field directly, storing
 * whatever value is passed.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.sketch;

import androidx.lifecycle.ViewModelProvider;

public final class SketchCaptureActivity_MembersInjector {
  public static void injectViewModelFactory(SketchCaptureActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
