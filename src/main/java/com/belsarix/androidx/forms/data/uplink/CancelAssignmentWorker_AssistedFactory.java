/*
 * Creates CancelAssignmentWorker objects through the ChildWorkerFactory interface. It keeps
 * providers for the backend service, the URLs and the forms repository until a worker is
 * requested.
 */
package com.belsarix.androidx.forms.data.uplink;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class CancelAssignmentWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public final Provider<FormsRepository> formsRepository;

  /**
   * Stores the three providers as given without calling get(), so no dependency is resolved while
   * the factory itself is built.
   */
  public CancelAssignmentWorker_AssistedFactory(
      Provider<BelsaRixBackendWebService> backendServiceProvider,
      Provider<HttpUrls> httpUrlsProvider,
      Provider<FormsRepository> formsRepositoryProvider) {
    this.backendService = backendServiceProvider;
    this.httpUrls = httpUrlsProvider;
    this.formsRepository = formsRepositoryProvider;
  }

  @Override
  public CancelAssignmentWorker createWorker(Context context, WorkerParameters parameters) {
    // Each call resolves all three providers and passes them in the order the worker constructor
    // expects: service, URLs, then repository.
    return new CancelAssignmentWorker(context, parameters, backendService.get(), httpUrls.get(), formsRepository.get());
  }
}
