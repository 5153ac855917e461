/*
 * Produces EnqueuePendingSubmissionUploadsWorker instances for ChildWorkerFactory, depending only
 * on a forms repository provider.
 */
package com.belsarix.androidx.forms.data.uplink;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class EnqueuePendingSubmissionUploadsWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsRepository> formsRepository;

  public EnqueuePendingSubmissionUploadsWorker_AssistedFactory(
      Provider<FormsRepository> formsRepositoryProvider) {
    this.formsRepository = formsRepositoryProvider;
  }

  @Override
  public EnqueuePendingSubmissionUploadsWorker createWorker(Context context, WorkerParameters parameters) {
    // The repository is fetched from its provider on each call rather than at construction. It is
    // passed after the context and parameters.
    return new EnqueuePendingSubmissionUploadsWorker(context, parameters, formsRepository.get());
  }
}
