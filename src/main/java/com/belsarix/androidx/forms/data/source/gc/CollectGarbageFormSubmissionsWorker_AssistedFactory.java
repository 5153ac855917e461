/*
 * Creates CollectGarbageFormSubmissionsWorker instances through the ChildWorkerFactory interface,
 * combining the context and WorkerParameters given at creation with a FormsRepository resolved
 * from an injected provider.
 */
package com.belsarix.androidx.forms.data.source.gc;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class CollectGarbageFormSubmissionsWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsRepository> formsRepository;

  public CollectGarbageFormSubmissionsWorker_AssistedFactory(
      Provider<FormsRepository> formsRepository) {
    this.formsRepository = formsRepository;
  }

  @Override
  public CollectGarbageFormSubmissionsWorker createWorker(Context context, WorkerParameters parameters) {
    // get() runs once per created worker, not at factory construction, so the repository is
    // resolved lazily each time WorkManager asks for a worker.
    return new CollectGarbageFormSubmissionsWorker(context, parameters, formsRepository.get());
  }
}
