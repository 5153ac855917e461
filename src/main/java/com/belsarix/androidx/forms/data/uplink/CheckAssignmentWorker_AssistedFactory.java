/*
 * Supplies CheckAssignmentWorker instances under the ChildWorkerFactory contract. It keeps four
 * providers, for the application object, backend service, URLs and forms repository, and resolves
 * them once per worker.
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

public final class CheckAssignmentWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsApplication> app;

  public final Provider<BelsaRixBackendWebService> backendService;

  public final Provider<HttpUrls> httpUrls;

  public final Provider<FormsRepository> formsRepository;

  /**
   * Only assigns the providers. Calling get() here instead of in createWorker would tie every
   * worker to values fetched once, when the factory was built.
   */
  public CheckAssignmentWorker_AssistedFactory(Provider<FormsApplication> appProvider,
      Provider<BelsaRixBackendWebService> backendServiceProvider, Provider<HttpUrls> httpUrlsProvider,
      Provider<FormsRepository> formsRepositoryProvider) {
    this.app = appProvider;
    this.backendService = backendServiceProvider;
    this.httpUrls = httpUrlsProvider;
    this.formsRepository = formsRepositoryProvider;
  }

  @Override
  public CheckAssignmentWorker createWorker(Context context, WorkerParameters parameters) {
    // The worker receives the caller's context and parameters first, then the application,
    // service, URLs and repository in that fixed order.
    return new CheckAssignmentWorker(context, parameters, app.get(), backendService.get(), httpUrls.get(), formsRepository.get());
  }
}
