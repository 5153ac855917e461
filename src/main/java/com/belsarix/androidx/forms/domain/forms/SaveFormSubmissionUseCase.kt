/*
 * Saves an edited form submission as a single Completable. It first updates the submission in
 * memory, then hands it to the repository, either as a copy or as saved draft changes. The work
 * starts on the io scheduler given to the base class and continues on the repository's transaction
 * scheduler.
 */
package com.belsarix.androidx.forms.domain.forms

import arrow.core.Option
import arrow.core.getOrElse

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.domain.RxCompletableUseCase
import com.belsarix.androidx.forms.rx.AppSchedulers

import io.reactivex.rxjava3.core.Completable

class SaveFormSubmissionUseCase(
    application: FormsApplication,
    private val formsRepository: FormsRepository
) : RxCompletableUseCase<SaveFormSubmissionUseCase.Parameters>(AppSchedulers.io()) {

    data class Parameters(
        val submission: FormSubmission,
        val description: Option<String>,
        val newState: Submittable.PersistentState,
        val isCopy: Boolean
    )

    /**
     * The repository method inside andThen is chosen and called while the chain is built. The
     * Completable it returns is subscribed only after the in-memory update completes.
     */
    override fun createWork(parameters: Parameters): Completable {
        return Completable.fromAction {
            parameters.submission.apply {
                // An empty description Option is stored as an empty string.
                description = parameters.description.getOrElse { "" }
                // A copy keeps the submission's current state; only a direct save moves it to
                // newState.
                if (!parameters.isCopy) moveToState(parameters.newState)
                setDirty(false)
            }
        }
            .observeOn(formsRepository.getTransactionScheduler())
            .andThen(
                if (parameters.isCopy) {
                    formsRepository.copyFormSubmission(parameters.submission)
                } else {
                    formsRepository.saveFormSubmissionDraftChangesToSource(parameters.submission)
                }
            )
    }
}
