/*
 * Builds AuthenticateWebAppWorker instances for the ChildWorkerFactory contract. It holds
 * providers for the backend web service and the URL set, and resolves both only when a worker is
 * created.
 */
package com.belsarix.androidx.forms.data.uplink;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class AuthenticateWebAppWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public AuthenticateWebAppWorker_AssistedFactory(
      Provider<BelsaRixBackendWebService> backendServiceProvider, Provider<HttpUrls> httpUrlsProvider) {
    this.backendService = backendServiceProvider;
    this.httpUrls = httpUrlsProvider;
  }

  @Override
  public AuthenticateWebAppWorker createWorker(Context context, WorkerParameters parameters) {
    // Both providers are read on every call, so each worker gets what the providers return at that
    // moment. The argument order must match the worker constructor.
    return new AuthenticateWebAppWorker(context, parameters, backendService.get(), httpUrls.get());
  }
}
