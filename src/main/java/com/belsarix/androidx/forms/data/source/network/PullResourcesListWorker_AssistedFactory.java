/*
 * Creates PullResourcesListWorker instances through ChildWorkerFactory. It combines the caller's
 * context and WorkerParameters with four dependencies: a backend web service, an HttpUrls object,
 * a FormsRepository and a ResourceManager, each held as an injected provider.
 */
package com.belsarix.androidx.forms.data.source.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class PullResourcesListWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public final Provider<FormsRepository> formsRepository;

  public final Provider<ResourceManager> resourceManager;

  /**
   * Only the providers are stored here; none of the four dependencies is resolved until a worker
   * is created.
   */
  public PullResourcesListWorker_AssistedFactory(
      Provider<BelsaRixBackendWebService> backendService, Provider<HttpUrls> httpUrls,
      Provider<FormsRepository> formsRepository, Provider<ResourceManager> resourceManager) {
    this.backendService = backendService;
    this.httpUrls = httpUrls;
    this.formsRepository = formsRepository;
    this.resourceManager = resourceManager;
  }

  @Override
  public PullResourcesListWorker createWorker(Context context, WorkerParameters parameters) {
    // Provider get() calls run on each creation in the order of the worker's constructor
    // parameters, so argument order here must match the PullResourcesListWorker constructor.
    return new PullResourcesListWorker(context, parameters, backendService.get(), httpUrls.get(), formsRepository.get(), resourceManager.get());
  }
}
