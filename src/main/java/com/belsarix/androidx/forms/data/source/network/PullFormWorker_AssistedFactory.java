/*
 * Builds PullFormWorker instances through ChildWorkerFactory, combining the context and
 * WorkerParameters given at creation with a FormsRepository and a ResourceManager, each resolved
 * from its own injected provider.
 */
package com.belsarix.androidx.forms.data.source.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class PullFormWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsRepository> formsRepository;

  public final Provider<ResourceManager> resourceManager;

  public PullFormWorker_AssistedFactory(Provider<FormsRepository> formsRepository,
      Provider<ResourceManager> resourceManager) {
    this.formsRepository = formsRepository;
    this.resourceManager = resourceManager;
  }

  @Override
  public PullFormWorker createWorker(Context context, WorkerParameters parameters) {
    // Each dependency is taken from its provider at creation time through get(), not stored when
    // the factory is built, so resolution happens once per worker.
    return new PullFormWorker(context, parameters, formsRepository.get(), resourceManager.get());
  }
}
