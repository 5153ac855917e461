/*
 * Assigns SigningUpActivity's three @Inject fields by writing them directly, which the fields'
 * public visibility allows. There is one static method per dependency, each taking the activity
 * and a single value, and no call order is required between them.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.RequestSignUpUseCase;

public final class SigningUpActivity_MembersInjector {

  public static void injectCheckAssignmentUseCase(SigningUpActivity instance,
      CheckAssignmentUseCase checkAssignmentUseCase) {
    instance.checkAssignmentUseCase = checkAssignmentUseCase;
  }

  public static void injectRequestSignUpUseCase(SigningUpActivity instance,
      RequestSignUpUseCase requestSignUpUseCase) {
    instance.requestSignUpUseCase = requestSignUpUseCase;
  }

  public static void injectFormsRepository(SigningUpActivity instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }
}
