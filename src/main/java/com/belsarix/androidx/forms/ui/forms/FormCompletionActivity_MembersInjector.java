/*
 * Assigns a ViewModel factory to the given FormCompletionActivity instance's viewModelFactory
 * field.
 */
package com.belsarix.androidx.forms.ui.forms;

import androidx.lifecycle.ViewModelProvider;

public final class FormCompletionActivity_MembersInjector {
  public static void injectViewModelFactory(FormCompletionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
