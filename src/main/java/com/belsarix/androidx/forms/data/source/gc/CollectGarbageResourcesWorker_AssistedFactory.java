/*
 * Creates CollectGarbageResourcesWorker instances through ChildWorkerFactory, combining the
 * context and WorkerParameters from the caller with a FormsRepository and a ResourceManager, each
 * supplied by its own injected provider.
 */
package com.belsarix.androidx.forms.data.source.gc;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class CollectGarbageResourcesWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsRepository> formsRepository;

  public final Provider<ResourceManager> resourceManager;

  public CollectGarbageResourcesWorker_AssistedFactory(Provider<FormsRepository> formsRepository,
      Provider<ResourceManager> resourceManager) {
    this.formsRepository = formsRepository;
    this.resourceManager = resourceManager;
  }

  @Override
  public CollectGarbageResourcesWorker createWorker(Context context, WorkerParameters parameters) {
    // Both providers are queried on every call, in repository-then-resource-manager order, so
    // neither dependency is resolved until a worker is actually built.
    return new CollectGarbageResourcesWorker(context, parameters, formsRepository.get(), resourceManager.get());
  }
}
