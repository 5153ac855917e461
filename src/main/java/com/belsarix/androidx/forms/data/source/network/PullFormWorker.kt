/*
 * Reads a form id from the work input, pulls that form's definition through the repository, and
 * passes its dependent resource identifiers to the ResourceManager. A missing id ends in failure
 * with a failure_reason entry. Errors from the pull go through doOnConflictWithServer and then
 * mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.source.network

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.resources.ResourceManager
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Pulls and stores the definition of the form given by the long input [FORM_ID], then has the
 * [ResourceManager] pull the resources the form depends on.
 */
class PullFormWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val formsRepository: FormsRepository,
    val resourceManager: ResourceManager
) : RxWorker(context, parameters) {

    /**
     * The Single is subscribed on the app's IO scheduler instead of RxWorker's default, because
     * the pull blocks on the network.
     */
    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        // getLong returns -1 when the input lacks the key, so -1 stands for "no id given".
        val formId = inputData.getLong(FORM_ID, NO_FORM_ID)
        if (formId == NO_FORM_ID) {
            return Single.just(createFailureResult("missing $FORM_ID"))
        }

        return formsRepository.pullFormDefinition(formId)
            .map { form ->
                resourceManager.onFormDependentResourcesIdentified(applicationContext, form.dependentResourceIdentifiers)
                Result.success()
            }
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.source.network.PullFormWorker"

        const val FORM_ID = "formId"

        private const val NO_FORM_ID = -1L

        /**
         * Form 42, for example, gets WORK_NAME followed by "-42", so each form has its own unique
         * work chain.
         */
        fun createUniqueWorkName(formId: Long): String = "$WORK_NAME-$formId"

        fun createFailureResult(message: String): Result {
            return Result.failure(Data.Builder().putString("failure_reason", message).build())
        }
    }
}
