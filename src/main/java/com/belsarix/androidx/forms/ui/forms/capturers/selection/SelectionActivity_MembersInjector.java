/*
 * Sets the view model factory on a SelectionActivity by assigning its field directly, storing
 * whatever value is passed.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.selection;

import androidx.lifecycle.ViewModelProvider;

public final class SelectionActivity_MembersInjector {
  public static void injectViewModelFactory(SelectionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
