/*
 * Sets the view model factory on a FormCompoundQuestionActivity by assigning its field directly,
 * storing whatever value is passed.
 */
package com.belsarix.androidx.forms.ui.forms.nested;

import androidx.lifecycle.ViewModelProvider;

public final class FormCompoundQuestionActivity_MembersInjector {
  public static void injectViewModelFactory(FormCompoundQuestionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
