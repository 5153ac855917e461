/*
 * View model for the barcode answer capture screen. It holds the forms repository and exposes the
 * repository's active form submission as LiveData of an Option.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import arrow.core.Option;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class AnswerBarcodeCaptureViewModel extends AndroidViewModel {
    public final FormsRepository formsRepository;

    public AnswerBarcodeCaptureViewModel(FormsApplication application, FormsRepository formsRepository) {
        super(application);
        this.formsRepository = formsRepository;
    }

    /**
     * Delegates on every call and caches nothing, so observers see whatever the repository's
     * LiveData emits.
     */
    public final LiveData<Option<FormSubmission>> getFormSubmission() {
        return this.formsRepository.getActiveSubmission();
    }
}
