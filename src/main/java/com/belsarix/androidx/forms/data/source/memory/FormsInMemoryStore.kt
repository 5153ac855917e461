package com.belsarix.androidx.forms.data.source.memory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import arrow.core.None
import arrow.core.Option
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.rx.AppSchedulers

/**
 * Holds what must outlive a single screen: the form submission being filled in (the active
 * submission), whose answers the form screens share.
 */
class FormsInMemoryStore {

    @Volatile
    private var currentActiveSubmission: Option<FormSubmission> = None

    private val liveActiveSubmission = MutableLiveData<Option<FormSubmission>>(None)

    /**
     * The active submission as observers see it; it changes on the main thread.
     */
    val activeSubmission: LiveData<Option<FormSubmission>>
        get() = liveActiveSubmission

    /**
     * The active submission as last set, from any thread.
     */
    val activeSubmissionNow: Option<FormSubmission>
        get() = currentActiveSubmission

    fun setActiveSubmission(submission: Option<FormSubmission>) {
        currentActiveSubmission = submission
        if (AppSchedulers.isMainThread()) {
            liveActiveSubmission.value = submission
        } else {
            liveActiveSubmission.postValue(submission)
        }
    }
}
