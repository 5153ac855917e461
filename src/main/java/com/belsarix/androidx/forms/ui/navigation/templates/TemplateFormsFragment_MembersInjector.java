/*
 * Injects TemplateFormsFragment's dependencies through two static setters, one for the view model
 * factory and one for the delete-submission use case. Each setter writes a different field, so
 * they can run in either order and neither depends on the other.
 */
package com.belsarix.androidx.forms.ui.navigation.templates;

import androidx.lifecycle.ViewModelProvider;

import com.belsarix.androidx.forms.domain.forms.DeleteFormSubmissionUseCase;

public final class TemplateFormsFragment_MembersInjector {
  public static void injectViewModelFactory(TemplateFormsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDeleteFormSubmissionUseCase(TemplateFormsFragment instance,
      DeleteFormSubmissionUseCase deleteFormSubmissionUseCase) {
    instance.deleteFormSubmissionUseCase = deleteFormSubmissionUseCase;
  }
}
