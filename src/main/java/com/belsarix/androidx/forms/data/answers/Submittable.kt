package com.belsarix.androidx.forms.data.answers

import com.belsarix.androidx.forms.data.questions.Form
import com.belsarix.androidx.forms.data.source.database.SubmissionKey

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * The answer to a whole form: the root of an answer tree, which also tracks its changes and its
 * persistence.
 */
interface Submittable : CompoundAnswer {
    val answeredForm: Form

    val identifier: String

    val persistentEntityId: Long

    val persistentDraftEntityId: Long

    val key: SubmissionKey

    val persistentState: PersistentState

    /**
     * Geostamps and timestamps change with the answers only while the submission can be edited.
     */
    val areStampsMutable: Boolean

    val isSubmissionCompleted: Boolean

    val answerChangesObserver: Observer<VariableAnswer.AnswerChange>

    /**
     * The answer changes gathered into sets, one set per burst of changes.
     */
    val bufferedObservableAnswerChanges: Observable<Set<VariableAnswer.AnswerChange>>

    fun markAnswerDirty(answer: VariableAnswer)

    fun onAnswerAdded(answer: VariableAnswer)

    /**
     * The states of a submission, in order of progress.
     */
    enum class PersistentState {
        FRESH,
        SAVED_AS_DRAFT,
        READY_FOR_UPLOAD,
        ENQUEUED_FOR_UPLOAD,
        UPLOADING,
        UPLOADING_BINARY_FILES,
        UPLOAD_FAILED,
        SAVED_AND_UPLOADED,
        SAVED_AND_SUBMISSION_CONFIRMED,
        ARCHIVED
    }
}

/**
 * Every answer change of the submission, as they happen.
 */
val Submittable.observableAnswerChanges: Observable<VariableAnswer.AnswerChange>
    get() = getObservableAnswerChanges()
