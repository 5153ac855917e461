package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class SignUpRequestActivity_MembersInjector {
  public static void injectFormsRepository(SignUpRequestActivity instance,
      FormsRepository formsRepository) {
    // Assigns the field directly; formsRepository stays null until this runs.
    instance.formsRepository = formsRepository;
  }
}
