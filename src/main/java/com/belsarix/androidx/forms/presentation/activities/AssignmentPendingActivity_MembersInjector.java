/*
 * Writes the four @Inject fields of AssignmentPendingActivity, one direct assignment per static
 * method, with no null or order checks. They must have run before onCreate, because
 * runInitialServerTask calls a use case there.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.org.CancelAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.RequestAssignmentUseCase;

public final class AssignmentPendingActivity_MembersInjector {
  public static void injectRequestAssignmentUseCase(AssignmentPendingActivity instance,
      RequestAssignmentUseCase requestAssignmentUseCase) {
    // Direct field writes are possible only because the activity declares these fields
    // package-visible.
    instance.requestAssignmentUseCase = requestAssignmentUseCase;
  }

  public static void injectCheckAssignmentUseCase(AssignmentPendingActivity instance,
      CheckAssignmentUseCase checkAssignmentUseCase) {
    instance.checkAssignmentUseCase = checkAssignmentUseCase;
  }

  public static void injectCancelAssignmentUseCase(AssignmentPendingActivity instance,
      CancelAssignmentUseCase cancelAssignmentUseCase) {
    instance.cancelAssignmentUseCase = cancelAssignmentUseCase;
  }

  public static void injectFormsRepository(AssignmentPendingActivity instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }
}
