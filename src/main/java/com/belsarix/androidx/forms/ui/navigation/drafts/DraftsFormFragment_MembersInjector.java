/*
 * Assigns the supplied ViewModelProvider.Factory directly to DraftsFormFragment's viewModelFactory
 * field, without any checks.
 */
package com.belsarix.androidx.forms.ui.navigation.drafts;

import androidx.lifecycle.ViewModelProvider;

public final class DraftsFormFragment_MembersInjector {
  public static void injectViewModelFactory(DraftsFormFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
