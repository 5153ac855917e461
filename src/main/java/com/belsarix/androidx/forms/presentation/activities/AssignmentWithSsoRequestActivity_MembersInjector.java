/*
 * Writes the given FormsRepository into the formsRepository field of an
 * AssignmentWithSsoRequestActivity, as one direct assignment with no checks.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class AssignmentWithSsoRequestActivity_MembersInjector {
  public static void injectFormsRepository(AssignmentWithSsoRequestActivity instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }
}
