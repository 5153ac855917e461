/*
 * Exposes the active form submission from the repository as LiveData of an Option, and keeps the
 * application and repository it was built with.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.image;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import arrow.core.Option;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class ImageViewViewModel extends AndroidViewModel {
    public final FormsRepository formsRepository;

    public ImageViewViewModel(FormsApplication application,
            FormsRepository formsRepository) {
        super(application);
        this.formsRepository = formsRepository;
    }

    /**
     * Returns the repository's LiveData unchanged on each call, with no copy, mapping or caching
     * here, so observers see the repository's emissions directly.
     */
    public final LiveData<Option<FormSubmission>> getFormSubmission() {
        return formsRepository.getActiveSubmission();
    }
}
