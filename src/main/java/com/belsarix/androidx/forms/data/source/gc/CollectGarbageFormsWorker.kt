/*
 * Has the repository delete the forms that count as garbage and logs how many went. The work
 * succeeds once the count is emitted, and an error from the deletion fails it.
 */
package com.belsarix.androidx.forms.data.source.gc

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single

/**
 * Deletes the forms marked for deletion that no submission or draft refers to any more.
 */
class CollectGarbageFormsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    override fun createWork(): Single<Result> =
        formsRepository.deleteGarbageForms()
            .map { count ->
                FormsLog.logInfo(TAG, "Deleted $count forms marked for deletion")
                Result.success()
            }

    companion object {
        private const val TAG = "CollectGarbageFormsWorker"

        /**
         * A unique work name equal to the fully qualified class name, exposed to Java as a static
         * field.
         */
        @JvmField
        val WORK_NAME: String = CollectGarbageFormsWorker::class.java.name
    }
}
