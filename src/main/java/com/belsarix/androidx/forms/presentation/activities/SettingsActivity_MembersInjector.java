/*
 * Sets the forms repository on a SettingsActivity's field so it can be filled in by dependency
 * injection.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class SettingsActivity_MembersInjector {
  public static void injectFormsRepository(SettingsActivity instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }
}
