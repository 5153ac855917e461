/*
 * Defines the contract of answers that change over time. This covers their place in the tree
 * through path and parent, answering and clearing, calculation, validation, completion, and
 * conversion to and from persisted rows. Answers also create a controller, and changes are
 * announced as AnswerChange values.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Validated

import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.Question
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft

import io.reactivex.rxjava3.core.Observable

/**
 * An answer that the user, a calculation or a restore can change.
 */
interface VariableAnswer : Answer {
    val submission: Submittable
    val answeredQuestion: Question<*>
    /**
     * Null for an answer with no parent; UserInputAnswer then builds its path from a leading slash
     * and the question identifier.
     */
    val answerToParentQuestion: VariableAnswer?
    val path: String
    val pathToInitialAnswer: String
    val isTouched: Boolean

    fun hasAnswer(): Boolean

    fun clearAnswer()

    /**
     * Returns true when the calculation changed the answer.
     */
    fun calculateAnswer(): Boolean

    fun validateAnswer(): Validated<ValidationError, @JvmWildcard VariableAnswer>

    fun calculateCompletion(): FormCompletion

    fun toPersistentAnswersList(): List<PersistentAnswer>

    fun toPersistentAnswerDraftsList(): List<PersistentAnswerDraft>

    fun restoreChildAnswers(persistentAnswers: List<PersistentAnswer>)

    fun restoreChildAnswerDrafts(persistentAnswerDrafts: List<PersistentAnswerDraft>)

    fun onPersistedWithId(localId: Long)

    fun onPersistedWithDraftId(localId: Long)

    fun createController(): QuestionController

    fun getObservableAnswerChanges(): Observable<AnswerChange>

    /**
     * Being data classes, two changes of the same kind for the same answer are equal, so a set of
     * changes keeps such a pair only once.
     */
    sealed class AnswerChange {
        abstract val answer: VariableAnswer

        data class AnswerValueChanged(override val answer: VariableAnswer) : AnswerChange()

        // Carries the repeatable answer itself, not the entry that was added or removed.
        data class AddedToRepeatableAnswer(override val answer: RepeatableAnswer) : AnswerChange()

        data class RemovedFromRepeatableAnswer(override val answer: RepeatableAnswer) : AnswerChange()
    }
}
