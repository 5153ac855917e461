/*
 * Builds PullThemeWorker instances through ChildWorkerFactory, combining the context and
 * WorkerParameters from the caller with a backend web service and an HttpUrls object, each
 * supplied by an injected provider.
 */
package com.belsarix.androidx.forms.data.source.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class PullThemeWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public PullThemeWorker_AssistedFactory(Provider<BelsaRixBackendWebService> backendService,
      Provider<HttpUrls> httpUrls) {
    this.backendService = backendService;
    this.httpUrls = httpUrls;
  }

  @Override
  public PullThemeWorker createWorker(Context context, WorkerParameters parameters) {
    // Both dependencies are resolved with get() on every creation, so each worker gets current
    // provider output instead of values captured when the factory was built.
    return new PullThemeWorker(context, parameters, backendService.get(), httpUrls.get());
  }
}
