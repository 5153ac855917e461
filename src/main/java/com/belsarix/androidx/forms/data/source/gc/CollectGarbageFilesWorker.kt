/*
 * As a WorkManager RxWorker, compares the paths stored as answer file values with the prefixed
 * files at the top of filesDir, and deletes each file no value names. A failed delete is only
 * logged, so the work still succeeds.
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
import java.io.File

/**
 * Deletes the answer files (photos, sketches, signatures) that no stored answer and no answer of
 * the active draft refers to.
 */
class CollectGarbageFilesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    /**
     * Both sides are turned into absolute Files so that equal paths compare equal. Empty values
     * are dropped first. An error from the repository query fails the work.
     */
    override fun createWork(): Single<Result> =
        formsRepository.findAllAnswerFileValues()
            .map { fileValues ->
                val referencedFiles = fileValues.filter { it.isNotEmpty() }.map { File(it).absoluteFile }.toSet()
                // Only the top level of filesDir is listed. listFiles returns null when the
                // directory cannot be read, and orEmpty turns that into nothing to delete.
                val answerFiles = applicationContext.filesDir
                    .listFiles { _, name -> name.startsWith(FormsRepository.ANSWER_FILE_PREFIX) }
                    .orEmpty()
                var deleted = 0
                answerFiles
                    .filter { it.absoluteFile !in referencedFiles }
                    .forEach { file ->
                        if (file.delete()) {
                            deleted++
                        } else {
                            FormsLog.logWarning(TAG, "createWork", "Failed to delete ${file.absolutePath}")
                        }
                    }
                FormsLog.logInfo(TAG, "Deleted $deleted unreferenced answer files")
                Result.success()
            }

    companion object {
        private const val TAG = "CollectGarbageFilesWorker"
    }
}
