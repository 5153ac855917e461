/*
 * Builds RequestAssignmentWorker instances for ChildWorkerFactory from four providers:
 * application, backend service, URLs and forms repository. Each is resolved when a worker is
 * requested.
 */
package com.belsarix.androidx.forms.data.uplink;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class RequestAssignmentWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsApplication> app;

  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public final Provider<FormsRepository> formsRepository;

  /**
   * Keeps each provider unresolved. The constructor does no work beyond the four assignments.
   */
  public RequestAssignmentWorker_AssistedFactory(Provider<FormsApplication> appProvider,
      Provider<BelsaRixBackendWebService> backendServiceProvider, Provider<HttpUrls> httpUrlsProvider,
      Provider<FormsRepository> formsRepositoryProvider) {
    this.app = appProvider;
    this.backendService = backendServiceProvider;
    this.httpUrls = httpUrlsProvider;
    this.formsRepository = formsRepositoryProvider;
  }

  @Override
  public RequestAssignmentWorker createWorker(Context context, WorkerParameters parameters) {
    // Each call makes all four get() calls, then passes the results after the context and
    // parameters. The order follows the worker constructor: application, service, URLs,
    // repository.
    return new RequestAssignmentWorker(context, parameters, app.get(), backendService.get(), httpUrls.get(), formsRepository.get());
  }
}
