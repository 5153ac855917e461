/*
 * Creates UploadFormSubmissionWorker instances for ChildWorkerFactory, depending only on a
 * provider for the forms repository.
 */
package com.belsarix.androidx.forms.data.uplink;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;

import javax.inject.Provider;

public final class UploadFormSubmissionWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<FormsRepository> formsRepository;

  public UploadFormSubmissionWorker_AssistedFactory(Provider<FormsRepository> formsRepositoryProvider) {
    this.formsRepository = formsRepositoryProvider;
  }

  @Override
  public UploadFormSubmissionWorker createWorker(Context context, WorkerParameters parameters) {
    // The repository comes from a get() call made for each worker and is placed after the context
    // and parameters.
    return new UploadFormSubmissionWorker(context, parameters, formsRepository.get());
  }
}
