/*
 * Sets the view model factory on a SignatureCaptureActivity by assigning its field directly,
 * storing whatever value is passed.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.signature;

import androidx.lifecycle.ViewModelProvider;

public final class SignatureCaptureActivity_MembersInjector {
  public static void injectViewModelFactory(SignatureCaptureActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
