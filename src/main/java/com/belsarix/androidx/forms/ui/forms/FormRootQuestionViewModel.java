/*
 * A ViewModel that holds a forms repository and passes on its active-submission LiveData, which
 * may hold no submission.
 */
package com.belsarix.androidx.forms.ui.forms;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import arrow.core.Option;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class FormRootQuestionViewModel extends AndroidViewModel {
    public final FormsRepository formsRepository;

    public FormRootQuestionViewModel(final FormsApplication app, final FormsRepository formsRepository) {
        super(app);
        this.formsRepository = formsRepository;
    }

    /**
     * Returns the repository's LiveData directly, so observers see whatever the repository emits.
     */
    public final LiveData<Option<FormSubmission>> getFormSubmission() {
        return formsRepository.getActiveSubmission();
    }
}
