/*
 * Produces PullResourceWorker instances through ChildWorkerFactory. The context and
 * WorkerParameters given at creation are paired with a backend web service, an HttpUrls object and
 * a FormsRepository, all three drawn from injected providers.
 */
package com.belsarix.androidx.forms.data.source.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class PullResourceWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public final Provider<FormsRepository> formsRepository;

  public PullResourceWorker_AssistedFactory(Provider<BelsaRixBackendWebService> backendService,
      Provider<HttpUrls> httpUrls, Provider<FormsRepository> formsRepository) {
    this.backendService = backendService;
    this.httpUrls = httpUrls;
    this.formsRepository = formsRepository;
  }

  @Override
  public PullResourceWorker createWorker(Context context, WorkerParameters parameters) {
    // All three providers are resolved with get() on each call, so a new worker is built from
    // whatever the providers return at that moment rather than from values captured when the
    // factory was constructed.
    return new PullResourceWorker(context, parameters, backendService.get(), httpUrls.get(), formsRepository.get());
  }
}
