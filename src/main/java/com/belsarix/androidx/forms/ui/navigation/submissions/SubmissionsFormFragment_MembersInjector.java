/*
 * Assigns the supplied ViewModelProvider.Factory directly to SubmissionsFormFragment's
 * viewModelFactory field, without any checks.
 */
package com.belsarix.androidx.forms.ui.navigation.submissions;

import androidx.lifecycle.ViewModelProvider;

public final class SubmissionsFormFragment_MembersInjector {
  public static void injectViewModelFactory(SubmissionsFormFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
