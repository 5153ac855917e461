/*
 * Creates ReportEventWorker objects through ChildWorkerFactory, holding providers for the backend
 * web service and the URL set.
 */
package com.belsarix.androidx.forms.data.uplink;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class ReportEventWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public ReportEventWorker_AssistedFactory(Provider<BelsaRixBackendWebService> backendServiceProvider,
      Provider<HttpUrls> httpUrlsProvider) {
    this.backendService = backendServiceProvider;
    this.httpUrls = httpUrlsProvider;
  }

  @Override
  public ReportEventWorker createWorker(Context context, WorkerParameters parameters) {
    // Both values come from get() calls made for each worker, not at factory construction. They
    // are passed as service first, then URLs.
    return new ReportEventWorker(context, parameters, backendService.get(), httpUrls.get());
  }
}
