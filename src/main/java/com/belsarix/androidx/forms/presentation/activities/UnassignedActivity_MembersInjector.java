/*
 * Assigns four UnassignedActivity fields, including the Dagger dispatching injector, by direct
 * field writes. There is one static method per dependency, and the methods are independent, so
 * they can run in any order.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;

import dagger.android.DispatchingAndroidInjector;

public final class UnassignedActivity_MembersInjector {

  public static void injectAndroidInjector_(UnassignedActivity instance,
      DispatchingAndroidInjector<Object> androidInjector_) {
    instance.androidInjector_ = androidInjector_;
  }

  /**
   * No method checks its argument, so passing null simply leaves that field null.
   */
  public static void injectHttpUrls(UnassignedActivity instance, HttpUrls httpUrls) {
    instance.httpUrls = httpUrls;
  }

  public static void injectCheckAssignmentUseCase(UnassignedActivity instance,
      CheckAssignmentUseCase checkAssignmentUseCase) {
    instance.checkAssignmentUseCase = checkAssignmentUseCase;
  }

  public static void injectFormsRepository(UnassignedActivity instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }
}
