/*
 * Reads the submission age limit from the settings, has the repository delete older submissions,
 * logs the count, and then schedules the remaining garbage collection. With no limit set, the work
 * succeeds at once, deletes nothing and schedules nothing.
 */
package com.belsarix.androidx.forms.data.source.gc

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.util.SubmissionHistory
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single

/**
 * Deletes the confirmed and archived submissions older than the submission history limit set in
 * the settings, then has the remaining garbage collected.
 */
class CollectGarbageFormSubmissionsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    override fun createWork(): Single<Result> {
        val ageLimit = SubmissionHistory(applicationContext).submissionAgeLimit.orNull()
            ?: return Single.just(Result.success())
        return formsRepository.deleteGarbageFormSubmissions(ageLimit)
            .map { count ->
                FormsLog.logInfo(TAG, "Deleted $count submissions submitted before $ageLimit")
                // This runs only after the deletion emitted its count. An error from the
                // repository fails the work before anything is scheduled.
                GarbageCollector.scheduleRemainingGarbageCollectorWork(applicationContext)
                Result.success()
            }
    }

    companion object {
        private const val TAG = "CollectGarbageFormSubmissionsWorker"

        @JvmField
        val WORK_NAME: String = CollectGarbageFormSubmissionsWorker::class.java.name
    }
}
