/*
 * Creates PullFormsListWorker instances through ChildWorkerFactory, joining the context and
 * parameters supplied at creation with a CheckAssignmentUseCase and a FormsRepository, each
 * resolved through its own injected provider.
 */
package com.belsarix.androidx.forms.data.source.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.ChildWorkerFactory;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;

import javax.inject.Provider;

public final class PullFormsListWorker_AssistedFactory implements ChildWorkerFactory {
  public final Provider<CheckAssignmentUseCase> checkAssignmentUseCase;

  public final Provider<FormsRepository> formsRepository;

  public PullFormsListWorker_AssistedFactory(Provider<CheckAssignmentUseCase> checkAssignmentUseCase,
      Provider<FormsRepository> formsRepository) {
    this.checkAssignmentUseCase = checkAssignmentUseCase;
    this.formsRepository = formsRepository;
  }

  @Override
  public PullFormsListWorker createWorker(Context context, WorkerParameters parameters) {
    // Both providers are read on every call, use case first and then repository, matching the
    // order of the PullFormsListWorker constructor arguments, so nothing is resolved before a
    // worker is requested.
    return new PullFormsListWorker(context, parameters, checkAssignmentUseCase.get(), formsRepository.get());
  }
}
