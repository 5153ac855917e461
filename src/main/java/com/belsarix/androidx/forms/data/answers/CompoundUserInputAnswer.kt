/*
 * Groups the answers to a compound question's members into one answer, and forwards touched state,
 * completion, validation, persistence and restore to those members. The member map is built once
 * at construction by the supplied `findChildAnswers`, with this answer as receiver. Completion is
 * published through a `ComputableLiveData` that runs `calculateCompletion` on the computation
 * executor and recomputes only after `invalidateLiveCompletion`. The top-level functions at the
 * end forward read-only, relevance, required and calculated checks to `AnswerComputedProperties`.
 */
package com.belsarix.androidx.forms.data.answers

import androidx.lifecycle.LiveData

import arrow.core.NonEmptyList
import arrow.core.Validated

import com.belsarix.androidx.forms.controllers.AnswerComputedProperties
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.controllers.SubformQuestionController
import com.belsarix.androidx.forms.data.questions.CompoundFormField
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft
import com.belsarix.androidx.forms.rx.AppTaskExecutor
import com.belsarix.androidx.forms.util.ComputableLiveData

import io.reactivex.rxjava3.core.Observable

/**
 * Answer to a compound question, made up of its member questions' answers
 */
internal class CompoundUserInputAnswer(
        submittable: Submittable,
        override val answeredQuestion: CompoundFormField,
        override val answerToParentQuestion: VariableAnswer?,
        findChildAnswers: CompoundUserInputAnswer.() -> Map<String, VariableAnswer>
) : UserInputAnswer(submittable, answeredQuestion, answerToParentQuestion), CompoundAnswer {
    private var touched = false
    /**
     * True if the own flag is set or any member is touched, so setting it to false does not
     * untouch members that were already touched.
     */
    override var isTouched: Boolean
        get() = touched || memberAnswers.values.any { answer -> answer.isTouched }
        internal set(isTouched) {
            touched = isTouched
        }

    /**
     * Held in a `val`, so the set of members stays fixed for the life of this answer.
     */
    override val memberAnswers = findChildAnswers(this)
    /**
     * Completion is not recalculated when members change on their own; callers must call
     * `invalidateLiveCompletion` to get a new value.
     */
    private val computableCompletion: ComputableLiveData<FormCompletion> =
            object : ComputableLiveData<FormCompletion>(null, AppTaskExecutor.computationExecutor) {
                public override fun compute() = calculateCompletion()
            }
    override val liveCompletion: LiveData<FormCompletion> = computableCompletion
    /**
     * Under a repeatable parent at path "a" where this is entry 2, the path is "a[2]"; otherwise
     * the parent's path gets "[0]" appended.
     */
    override val path: String
        get() = when (answerToParentQuestion) {
            is RepeatableAnswer -> "${answerToParentQuestion.path}[${answerToParentQuestion.indexOfAnswer(this)}]"
            else -> "${super.path}[0]"
        }

    /**
     * Always ends in "[0]", whatever this answer's index in a repeatable parent.
     */
    override val pathToInitialAnswer: String
        get() = when (answerToParentQuestion) {
            is RepeatableAnswer -> "${answerToParentQuestion.pathToInitialAnswer}[0]"
            else -> "${super.pathToInitialAnswer}[0]"
        }

    /**
     * Keeps changes to this answer or to any answer nested anywhere below it, as found by
     * `contains`.
     */
    override fun getObservableAnswerChanges(): Observable<VariableAnswer.AnswerChange> =
            submission.observableAnswerChanges.filter { change ->
                change.answer == this || contains(change.answer)
            }

    /**
     * Only member answers are cleared; the own touched flag is left as it is.
     */
    override fun clearAnswer() {
        for ((_, value) in memberAnswers) {
            value.clearAnswer()
        }
    }

    fun invalidateLiveCompletion() {
        computableCompletion.invalidate()
    }

    override fun calculateCompletion() = calculateAnswerCompletion()

    /**
     * True when at least one member calculates an answer; `count` calls `calculateAnswer` on every
     * member rather than stopping at the first true.
     */
    override fun calculateAnswer() =
            memberAnswers.values.count { answer -> answer.calculateAnswer() } > 0

    /**
     * A compound answer always reports having an answer, even when every member is empty.
     */
    override fun hasAnswer() = true

    /**
     * Searches recursively through nested compound and repeatable members, so a deeply nested
     * answer is found too.
     */
    override fun contains(answer: VariableAnswer) =
            memberAnswers.values.any { memberAnswer ->
                (memberAnswer == answer ||
                        (memberAnswer is CompoundAnswer && memberAnswer.contains(answer)) ||
                        (memberAnswer is RepeatableAnswer && memberAnswer.contains(answer)))
            }

    /**
     * Merges this answer's own validation errors with its members' errors into one result,
     * flattening any `ValidationErrors` into single entries.
     */
    override fun validateAnswer(): Validated<ValidationError, CompoundUserInputAnswer> {
        val superValidation = super.validateAnswer()
        val invalidations = mutableListOf<ValidationError>()

        if (superValidation is Validated.Invalid) {
            val superError = superValidation.e
            if (superError is ValidationErrors) {
                invalidations.addAll(superError.errors.all)
            } else {
                invalidations.add(superError)
            }
        }

        // Members are validated only while this answer is relevant, so an irrelevant compound
        // reports only the superclass result.
        if (isRelevant()) {
            for (memberAnswer in memberAnswers.values) {
                memberAnswer.validateAnswer().let { result ->
                    if (result is Validated.Invalid) {
                        val error = result.e
                        if (error is ValidationErrors) {
                            invalidations.addAll(error.errors.all)
                        } else {
                            invalidations.add(error)
                        }
                    }
                }
            }
        }

        // With no errors the result is Valid(this); a single collected error is returned on its
        // own; for example, one own error plus two member errors gives a `ValidationErrors` at
        // this path with three entries.
        return when {
            invalidations.isEmpty() ->
                when (superValidation) {
                    is Validated.Valid -> Validated.Valid(this)
                    is Validated.Invalid -> Validated.Invalid(superValidation.e)
                }
            invalidations.size == 1 -> Validated.Invalid(invalidations.first())
            else ->
                Validated.Invalid(ValidationErrors(path, NonEmptyList.fromListUnsafe(invalidations)))
        }
    }

    override fun createController(): QuestionController = SubformQuestionController(this)

    /**
     * Flattens the members' persistent answers in the map's iteration order.
     */
    override fun toPersistentAnswersList() =
        memberAnswers.values.flatMap { answer -> answer.toPersistentAnswersList() }

    override fun toPersistentAnswerDraftsList() =
        memberAnswers.values.flatMap { answer -> answer.toPersistentAnswerDraftsList() }

    /**
     * Each member receives only the persistent answers whose question ids its question contains; a
     * record matching several members is given to each of them.
     */
    override fun restoreChildAnswers(persistentAnswers: List<PersistentAnswer>) {
        memberAnswers.values.forEach { memberAnswer ->
            val memberPersistentAnswers = persistentAnswers.filter { persistentAnswer ->
                memberAnswer.answeredQuestion.contains(persistentAnswer.questionLocalId)
            }
            if (memberPersistentAnswers.isNotEmpty()) // don't call with empty list
                memberAnswer.restoreChildAnswers(memberPersistentAnswers)
        }
    }

    override fun restoreChildAnswerDrafts(persistentAnswerDrafts: List<PersistentAnswerDraft>) {
        memberAnswers.values.forEach { memberAnswer ->
            val memberPersistentAnswerDrafts = persistentAnswerDrafts.filter { persistentAnswer ->
                memberAnswer.answeredQuestion.contains(persistentAnswer.questionLocalId)
            }
            if (memberPersistentAnswerDrafts.isNotEmpty()) // don't call with empty list
                memberAnswer.restoreChildAnswerDrafts(memberPersistentAnswerDrafts)
        }
    }

    override fun toString() = "CompoundUserInputAnswer[path=$path]"
}

/**
 * Completion of the members: scalars count themselves, nested compounds and repeats only while
 * they count.
 */
fun CompoundAnswer.calculateAnswerCompletion(): FormCompletion =
    memberAnswers.values
        .filter { answer -> (answer !is CompoundAnswer && answer !is RepeatableAnswer) || AnswerComputedProperties.isCountable(answer) }
        .map { answer -> answer.calculateCompletion() }
        .fold(FormCompletion()) { sum, completion ->
            FormCompletion(sum.totalQuestions + completion.totalQuestions, sum.questionsCompleted + completion.questionsCompleted)
        }

/**
 * These helpers only forward to `AnswerComputedProperties`; the `JvmName` variants give distinct
 * JVM names to the extension forms so they don't clash with the plain functions.
 */
fun isReadOnly(answer: VariableAnswer): Boolean = AnswerComputedProperties.isReadOnly(answer)

@JvmName("isAnswerReadOnly")
fun VariableAnswer.isReadOnly(): Boolean = AnswerComputedProperties.isReadOnly(this)

fun isRelevant(answer: VariableAnswer): Boolean = AnswerComputedProperties.isRelevant(answer)

@JvmName("isAnswerRelevant")
fun VariableAnswer.isRelevant(): Boolean = AnswerComputedProperties.isRelevant(this)

fun isRequired(answer: VariableAnswer): Boolean = AnswerComputedProperties.isRequired(answer)

fun isCalculated(answer: VariableAnswer): Boolean = AnswerComputedProperties.isCalculated(answer)
