/*
 * Sets the backend web service on a HowToVideosActivity's field so it can be filled in by
 * dependency injection.
 */
package com.belsarix.androidx.forms.presentation.activities;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;

public final class HowToVideosActivity_MembersInjector {
  public static void injectBackendService(HowToVideosActivity instance,
      BelsaRixBackendWebService backendService) {
    instance.backendService = backendService;
  }
}
