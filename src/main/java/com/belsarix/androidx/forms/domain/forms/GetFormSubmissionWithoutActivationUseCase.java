/*
 * Loads a form submission by key by returning the repository's
 * getFormSubmissionWithoutDraftActivation Single unchanged. No scheduler is given to the base use
 * case, and nothing is read until that Single is subscribed.
 */
package com.belsarix.androidx.forms.domain.forms;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.domain.RxSingleUseCase;

import io.reactivex.rxjava3.core.Single;

public final class GetFormSubmissionWithoutActivationUseCase extends RxSingleUseCase<SubmissionKey, FormSubmission> {

    public final FormsRepository formsRepository;

    public GetFormSubmissionWithoutActivationUseCase(FormsApplication application, FormsRepository formsRepository) {
        super(null);
        this.formsRepository = formsRepository;
    }

    @Override
    public Single<FormSubmission> createWork(SubmissionKey key) {
        return formsRepository.getFormSubmissionWithoutDraftActivation(key);
    }
}
