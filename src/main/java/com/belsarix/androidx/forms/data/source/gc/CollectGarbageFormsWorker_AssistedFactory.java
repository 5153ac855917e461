/*
 * Produces CollectGarbageFormsWorker instances through ChildWorkerFactory, merging the context and
 * parameters passed at creation with a FormsRepository obtained from an injected provider.
 */
package com.belsarix.androidx.forms.data.source.gc;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class CollectGarbageFormsWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsRepository> formsRepository;

  public CollectGarbageFormsWorker_AssistedFactory(Provider<FormsRepository> formsRepository) {
    this.formsRepository = formsRepository;
  }

  @Override
  public CollectGarbageFormsWorker createWorker(Context context, WorkerParameters parameters) {
    // The repository is resolved with get() on each worker creation, not cached in the factory, so
    // resolution is deferred until WorkManager needs the worker.
    return new CollectGarbageFormsWorker(context, parameters, formsRepository.get());
  }
}
