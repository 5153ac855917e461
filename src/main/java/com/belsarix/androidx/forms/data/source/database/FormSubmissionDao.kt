/*
 * Declares the operations on submissions, the single active draft, answers, answer drafts and the
 * list of unchecked submissions, reached through FormsDatabase.formSubmissionDao(). Blocking
 * methods return ids, counts or nothing on the calling thread, Completable and Single report once,
 * and Observable, Flowable and LiveData can deliver updates over time.
 */
package com.belsarix.androidx.forms.data.source.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.belsarix.androidx.forms.data.source.database.view.AnswerWithFileValue
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraft
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraftView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionView
import com.belsarix.androidx.forms.data.source.database.vo.UncheckedFormSubmission
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.Instant

/**
 * Access to submissions, the active draft and their answers. The queries live in
 * [FormSubmissionDao_Impl].
 */
@Dao
abstract class FormSubmissionDao {

    abstract fun insertSubmissionBlocking(submission: PersistentFormSubmission): Long

    abstract fun insertSubmissionDraftBlocking(draft: PersistentFormSubmissionDraft): Long

    abstract fun insertAnswersBlocking(answers: List<PersistentAnswer>): List<Long>

    abstract fun insertAnswerDraftsBlocking(answerDrafts: List<PersistentAnswerDraft>): List<Long>

    /**
     * Both answer update methods return a List<Long>, while the submission and draft updates
     * return an Int.
     */
    abstract fun updateAnswerDraftsBlocking(answerDrafts: List<PersistentAnswerDraft>): List<Long>

    abstract fun updateAnswersBlocking(answers: List<PersistentAnswer>): List<Long>

    /**
     * The unique index on formSubmissionLocalId created in MIGRATION_3_4 allows at most one
     * unchecked row per submission.
     */
    abstract fun addUncheckedFormSubmissionBlocking(uncheckedFormSubmission: UncheckedFormSubmission)

    abstract fun deleteSubmissions(submissions: List<PersistentFormSubmission>): Completable

    abstract fun updateSubmissionBlocking(submission: PersistentFormSubmission): Int

    abstract fun updateSubmissionDraftBlocking(draft: PersistentFormSubmissionDraft): Int

    abstract fun deletePreviousAnswersBlocking(formLocalId: Long, submissionLocalId: Long)

    /**
     * Takes no argument, so it removes the draft without naming one.
     */
    abstract fun deleteSubmissionDraftBlocking()

    abstract fun deleteSubmissionByIdBlocking(localId: Long)

    abstract fun clearUncheckedFormSubmissionsList(): Completable

    abstract fun countDrafts(): LiveData<Int>

    abstract fun findFormSubmissionByLocalIdInner(localId: Long): Observable<List<PersistentFormSubmissionView>>

    abstract fun findFormSubmissionDraftsInner(): Flowable<List<PersistentFormSubmission>>

    abstract fun findFormSubmissionDraftsInner(searchText: String): Flowable<List<PersistentFormSubmission>>

    abstract fun findCompletedFormSubmissionsInner(): Flowable<List<PersistentFormSubmission>>

    abstract fun findCompletedFormSubmissionsInner(searchText: String): Flowable<List<PersistentFormSubmission>>

    abstract fun findActiveFormSubmissionDraftInner(): Observable<List<PersistentFormSubmissionDraftView>>

    abstract fun countUncheckedFormSubmissions(): LiveData<Int>

    /**
     * Converters turns submittedBefore into epoch milliseconds, the unit the submittedAt column
     * added in MIGRATION_2_3 holds.
     */
    abstract fun findGarbageFormSubmissions(submittedBefore: Instant): Single<List<PersistentFormSubmission>>

    /**
     * Reads the AnswerWithFileValue view, which by MIGRATION_6_7 yields the answerValue of each
     * image, signature or sketch answer that has a submissionLocalId.
     */
    abstract fun findAllAnswersWithFileValue(): Single<List<AnswerWithFileValue>>
}
