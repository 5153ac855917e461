/*
 * Builds CollectGarbageFilesWorker instances for a ChildWorkerFactory-based worker factory,
 * pairing the context and parameters supplied at creation time with a FormsRepository from an
 * injected provider.
 */
package com.belsarix.androidx.forms.data.source.gc;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class CollectGarbageFilesWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsRepository> formsRepository;

  public CollectGarbageFilesWorker_AssistedFactory(Provider<FormsRepository> formsRepository) {
    this.formsRepository = formsRepository;
  }

  @Override
  public CollectGarbageFilesWorker createWorker(Context context, WorkerParameters parameters) {
    // The repository is fetched through get() on every call rather than once in the constructor,
    // so each worker receives whatever the provider yields at that moment.
    return new CollectGarbageFilesWorker(context, parameters, formsRepository.get());
  }
}
