/*
 * Starts background auto-saving for a submission. Answer changes are sampled on the background
 * queue, and each non-empty sample triggers a repository update of the dirty answers. The sampling
 * subscription and every save subscription are added to the caller's CompositeDisposable, so
 * disposing it stops auto-saving and cancels saves in flight. Errors in either stream are only
 * logged.
 */
package com.belsarix.androidx.forms.domain.forms

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.domain.UseCase
import com.belsarix.androidx.forms.rx.AppSchedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.TimeUnit

class UpdateFormSubmissionUseCase(
    application: FormsApplication,
    private val formsRepository: FormsRepository
) : UseCase<UpdateFormSubmissionUseCase.Parameters, Unit>() {

    data class Parameters(
        val submission: Submittable,
        val disposableContainer: CompositeDisposable
    )

    /**
     * sample emits only the latest item of each window, and nothing for a window without changes.
     * With emitLast false, an item that arrives in the final window before the source completes is
     * dropped. For example, three change lists within one window lead to a single save that
     * receives only the third list.
     */
    override fun execute(parameters: Parameters) {
        // Auto-save dirty answers at most once every 5 seconds
        parameters.submission
            .bufferedObservableAnswerChanges
            .sample(5L, TimeUnit.SECONDS,
                AppSchedulers.backgroundQueue(), false)
            .subscribeBy(
                onError = { throwable ->
                    FormsLog.logError(
                        TAG,
                        "execute()",
                        "Error while observing submission updates",
                        throwable
                    )
                },
                onNext = { changes ->
                    if (changes.isNotEmpty() && parameters.submission.persistentEntityId != 0L) {
                        // Reached only for a non-empty sample on a submission whose
                        // persistentEntityId is not 0L. Any other sample is ignored.
                        FormsLog.logDebug(TAG, "Triggering auto-save of form submission ${parameters.submission}")
                        // Each save is its own subscription and is not serialized with the others,
                        // so a slow save can still be running when the next sample starts another.
                        formsRepository
                            .updateFormSubmissionDraftWithDirtyAnswers(parameters.submission)
                            .subscribeBy(
                                onComplete = {
                                    FormsLog.logDebug(TAG, "Completed auto-saving form submission ${parameters.submission}")
                                },
                                onError = { throwable ->
                                    FormsLog.logError(
                                        TAG,
                                        "execute()",
                                        "Error while saving updates of submission ${parameters.submission}",
                                        throwable
                                    )
                                }
                            )
                            .addTo(parameters.disposableContainer)
                    }
                }
            )
            .addTo(parameters.disposableContainer)
    }

    companion object {
        private const val TAG = "UpdateFormSubmissionUseCase"
    }
}
