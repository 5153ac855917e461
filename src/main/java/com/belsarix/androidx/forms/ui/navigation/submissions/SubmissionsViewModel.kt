/*
 * Supplies the submissions screen with a live list of completed form submissions and runs a
 * one-off cleanup of unchecked submissions. The list comes from a repository publisher wrapped in
 * LiveData. The cleanup runs on the repository's transaction scheduler and logs its outcome on the
 * main thread. The cleanup's subscription is disposed when the view model is cleared.
 */
package com.belsarix.androidx.forms.ui.navigation.submissions

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.rx.AppSchedulers

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class SubmissionsViewModel(
    application: FormsApplication,
    private val formsRepository: FormsRepository
) : AndroidViewModel(application) {
    /**
     * LiveDataReactiveStreams subscribes to the publisher while the LiveData has active observers
     * and cancels the subscription when none remain.
     */
    val submissions: LiveData<List<PersistentFormSubmission>> =
        LiveDataReactiveStreams.fromPublisher(formsRepository.findCompletedFormSubmissions())

    private var clearUncheckedFormSubmissionsDisposable: Disposable? = null
    /**
     * Each call overwrites the stored disposable without disposing the previous one. Only the
     * latest cleanup is disposed in onCleared, and an earlier cleanup that is still running keeps
     * going.
     */
    fun clearUncheckedFormSubmissions() {
        clearUncheckedFormSubmissionsDisposable = formsRepository
            .clearUncheckedFormSubmissions()
            .subscribeOn(formsRepository.transactionScheduler)
            .observeOn(AppSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    FormsLog.logError(
                        "SubmissionsViewModel",
                        "clearUncheckedFormSubmissions",
                        "Error clearing unchecked form submissions",
                        error
                    )
                },
                onComplete = {
                    FormsLog.logInfo("SubmissionsViewModel", "Cleared unchecked submissions")
                }
            )
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing cuts the main-thread callbacks off from a cleared view model. It is a no-op if
        // no cleanup was ever started.
        clearUncheckedFormSubmissionsDisposable?.dispose()
    }
}
