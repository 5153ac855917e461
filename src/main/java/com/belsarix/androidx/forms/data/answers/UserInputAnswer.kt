/*
 * Supplies the state and behaviour shared by answers the user fills in. Each answer joins its
 * parent's path with its question identifier and records the ids it is given when persisted. Edits
 * are reported to the submission through notifyAnswerChanged. Validation checks relevance first,
 * then whether an answer is required, then the question's constraint.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Validated

import com.belsarix.androidx.forms.data.questions.Question

import io.reactivex.rxjava3.core.Observable

/**
 * Base of the answers the user fills in: path, persistence ids, touched state, change
 * notification and the required and constraint validation.
 */
abstract class UserInputAnswer(
    override val submission: Submittable,
    override val answeredQuestion: Question<*>,
    override val answerToParentQuestion: VariableAnswer?
) : VariableAnswer {

    /**
     * Zero until onPersistedWithId stores the local id; only this class writes it.
     */
    @Volatile
    var persistentEntityId: Long = 0L
        private set

    @Volatile
    var persistentDraftEntityId: Long = 0L
        private set

    @Volatile
    var isInitialAnswerSet: Boolean = false

    /**
     * Becomes true on the first notifyAnswerChanged call.
     */
    override var isTouched: Boolean = false
        internal set

    /**
     * For example, a parent at "/form/group" and the identifier "age" give "/form/group/age". With
     * no parent the path is "/" plus the identifier.
     */
    override val path: String
        get() = "${answerToParentQuestion?.path.orEmpty()}/${answeredQuestion.identifier}"

    override val pathToInitialAnswer: String
        get() = "${answerToParentQuestion?.pathToInitialAnswer.orEmpty()}/${answeredQuestion.identifier}"

    @Suppress("UNCHECKED_CAST")
    private val question: Question<VariableAnswer>
        get() = answeredQuestion as Question<VariableAnswer>

    /**
     * A relevant answer must be given when required, and a given answer must meet its constraint.
     */
    override fun validateAnswer(): Validated<ValidationError, @JvmWildcard VariableAnswer> = when {
        !isRelevant(this) -> Validated.Valid(this)
        !hasAnswer() -> if (isRequired(this)) Validated.Invalid(AnswerRequiredError(path)) else Validated.Valid(this)
        // The constraint is checked only once an answer is present, so an empty relevant answer
        // that is not required passes.
        !question.isAnswerSatisfyingItsConstraint(this) ->
            Validated.Invalid(AnswerConstraintNotMetError(path, question.constraintErrorText(this)))
        else -> Validated.Valid(this)
    }

    open fun notifyAnswerChanged() {
        isTouched = true
        submission.markAnswerDirty(this)
        submission.answerChangesObserver.onNext(VariableAnswer.AnswerChange.AnswerValueChanged(this))
    }

    /**
     * Filters the submission's stream by equality with this answer, so subscribers see only
     * changes about this one.
     */
    override fun getObservableAnswerChanges(): Observable<VariableAnswer.AnswerChange> =
        submission.observableAnswerChanges.filter { it.answer == this }

    override fun onPersistedWithId(localId: Long) {
        persistentEntityId = localId
    }

    override fun onPersistedWithDraftId(localId: Long) {
        persistentDraftEntityId = localId
    }
}
