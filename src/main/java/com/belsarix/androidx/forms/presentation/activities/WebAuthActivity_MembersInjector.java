/*
 * Sets WebAuthActivity's web-app authentication use case through a single static field assignment.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.domain.org.AuthenticateWebAppUseCase;

public final class WebAuthActivity_MembersInjector {

  public static void injectAuthenticateWebAppUseCase(WebAuthActivity instance,
      AuthenticateWebAppUseCase authenticateWebAppUseCase) {
    instance.authenticateWebAppUseCase = authenticateWebAppUseCase;
  }
}
