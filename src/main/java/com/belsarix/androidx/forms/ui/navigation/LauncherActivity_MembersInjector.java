/*
 * Assigns each injected dependency directly onto a LauncherActivity's public fields through one
 * static method per field. Each method simply overwrites the field, so the activity's fields must
 * stay accessible from this package and keep these types, or these assignments stop compiling.
 */
package com.belsarix.androidx.forms.ui.navigation;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.events.ReportEventUseCase;
import com.belsarix.androidx.forms.domain.notifications.RegisterGcmUseCase;
import com.belsarix.androidx.forms.domain.org.CancelAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;

/**
 * Five static setters, one per injected field of LauncherActivity; none checks for null, so a null
 * argument is stored as is.
 */
public final class LauncherActivity_MembersInjector {
  public static void injectReportEventUseCase(LauncherActivity instance,
      ReportEventUseCase reportEventUseCase) {
    instance.reportEventUseCase = reportEventUseCase;
  }

  public static void injectRegisterGcmUseCase(LauncherActivity instance,
      RegisterGcmUseCase registerGcmUseCase) {
    instance.registerGcmUseCase = registerGcmUseCase;
  }

  public static void injectCancelAssignmentUseCase(LauncherActivity instance,
      CancelAssignmentUseCase cancelAssignmentUseCase) {
    instance.cancelAssignmentUseCase = cancelAssignmentUseCase;
  }

  public static void injectCheckAssignmentUseCase(LauncherActivity instance,
      CheckAssignmentUseCase checkAssignmentUseCase) {
    instance.checkAssignmentUseCase = checkAssignmentUseCase;
  }

  public static void injectFormsRepository(LauncherActivity instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }
}
