/*
 * Writes the given FormsRepository into the formsRepository field of an AssignmentRequestActivity.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class AssignmentRequestActivity_MembersInjector {
  public static void injectFormsRepository(AssignmentRequestActivity instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }
}
