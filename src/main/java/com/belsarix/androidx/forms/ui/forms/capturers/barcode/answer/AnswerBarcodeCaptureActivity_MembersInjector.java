/*
 * Assigns the view-model factory to an AnswerBarcodeCaptureActivity's field during dependency
 * injection.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer;

import androidx.lifecycle.ViewModelProvider;

public final class AnswerBarcodeCaptureActivity_MembersInjector {
  public static void injectViewModelFactory(
      AnswerBarcodeCaptureActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
