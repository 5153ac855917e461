/*
 * Assigns a ViewModel factory to the given FormRootQuestionFragment instance's viewModelFactory
 * field.
 */
package com.belsarix.androidx.forms.ui.forms;

import androidx.lifecycle.ViewModelProvider;

public final class FormRootQuestionFragment_MembersInjector {
  public static void injectViewModelFactory(FormRootQuestionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
