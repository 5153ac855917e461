/*
 * Base class for a single-valued form answer that carries an optional location stamp and time
 * stamp beside its value. Persisted rows or drafts are restored through
 * restoreFromPersistentAnswer, which restores the value and then the stamps from the extra
 * attributes. Stamps are written back through extraAttributes and getUploadableExtraAttributes.
 * The isInitialAnswerSet flag is shared across the class, so that an initial value is computed at
 * most once until the answer becomes irrelevant. coordinateAnswerCalculation applies the initial
 * value and then the subclass calculation.
 */
package com.belsarix.androidx.forms.data.answers

import android.location.Location

import arrow.core.Validated

import com.belsarix.androidx.forms.CurrentLocationTracker
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.controllers.AnswerComputedProperties
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathIndex
import com.belsarix.androidx.forms.data.expressions.paths.dropLast
import com.belsarix.androidx.forms.data.expressions.paths.withIndicesSetToZero
import com.belsarix.androidx.forms.data.questions.CompoundQuestion
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.data.questions.ScalarQuestion
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft
import com.belsarix.androidx.forms.data.source.database.vo.toPersistentAnswer

import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * Subclasses supply performInitialAnswerCalculation and performAnswerCalculation. The value
 * parsing and serialization come from the inherited answer types.
 */
abstract class ScalarUserInputAnswer<VariableAnswerT : ScalarVariableAnswer<VariableAnswerT, ComputationAnswerT>, ComputationAnswerT>(
    override val submission: Submittable, override val answeredQuestion: ScalarQuestion<VariableAnswerT, ComputationAnswerT>,
    override val answerToParentQuestion: VariableAnswer
) :
    UserInputAnswer(submission, answeredQuestion, answerToParentQuestion), ScalarVariableAnswer<VariableAnswerT, ComputationAnswerT> {

    /**
     * Set by updateChangeTrackingAttributes or restored from the "geostamp" extra attribute; null
     * means no stamp is stored.
     */
    override var geostamp: Location? = null
    override var timestamp: Instant? = null

    /**
     * On success this returns the answer itself with the narrower scalar type, and any validation
     * error passes through unchanged.
     */
    override fun validateAnswer(): Validated<ValidationError, ScalarVariableAnswer<VariableAnswerT, ComputationAnswerT>> =
        super.validateAnswer().map { this }

    /**
     * A countable answered question gives (1, 1) and a countable unanswered one gives (1, 0). A
     * question that is not countable gives (0, 0) even when it holds an answer.
     */
    override fun calculateCompletion(): FormCompletion {
        val countable = if (AnswerComputedProperties.isCountable(this)) 1 else 0
        return FormCompletion(countable, if (countable != 0 && hasAnswer()) 1 else 0)
    }

    /**
     * The flag is set first so that shouldCalculateInitialAnswer stays false and a later
     * coordinateAnswerCalculation does not overwrite the restored value.
     */
    fun restoreFromPersistentAnswer(persistentAnswer: PersistentAnswer) {
        isInitialAnswerSet = true
        restoreFromSerializedStringValue(persistentAnswer.answerValue, persistentAnswer.extraAttributes)
    }

    fun restoreFromSerializedStringValue(serializedStringValue: String, extraAttributes: Map<String, String>?) {
        try {
            restoreFromSerializedStringValue(serializedStringValue)
        } finally {
            extraAttributes?.apply {
                get("geostamp")?.takeIf { it.isNotBlank() }?.apply {
                    geostamp = LocationUserInputAnswer.marshallingAdapter.fromJson(this)?.toLocation()
                }
                get("timestamp")?.takeIf { it.isNotBlank() }?.apply {
                    try {
                        timestamp = Instant.from(DateTimeUserInputAnswer.WRITE_FORMAT.parse(this))
                    } catch (e: DateTimeException) {
                        FormsLog.logError(
                            "ScalarUserInputAnswer", "restoreFromSerializedStringValue()", "Failed to parse answer timestamp: $this", e
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the value is restored here; stamps and the isInitialAnswerSet flag are left untouched.
     */
    override fun restoreFromInitialSerializedStringValue(initialSerializedStringValue: String) {
        restoreFromSerializedStringValue(initialSerializedStringValue)
    }

    /**
     * Only stamps that are not null are included, so an answer without stamps yields an empty map,
     * which the persistence methods store as null. The timestamp is rendered in the device's
     * default zone.
     */
    open val extraAttributes: Map<String, String>
        get() = mutableMapOf<String, String>().also { attributes ->
            geostamp?.also { attributes["geostamp"] = LocationUserInputAnswer.marshallingAdapter.toJson(it.toSerialized()) }
            timestamp?.also {
                attributes["timestamp"] = DateTimeUserInputAnswer.WRITE_FORMAT.format(it.atZone(ZoneId.systemDefault()))
            }
        }

    fun isInitialAnswerPrePopulated(
        applicationSession: Submittable, compoundQuestion: CompoundQuestion, existingAnswers: Map<String, String>
    ): Boolean {
        // Only a non-root parent in a oneshot form can be pre-populated; every other case returns
        // false.
        if (compoundQuestion !is RootQuestion && applicationSession.answeredForm.isOneshot) {
            val relativeStaticPath = answerToParentQuestion.pathToInitialAnswer

            // A key matches when its path, without the last step and with every index set to 0,
            // equals pathToInitialAnswer. Keys that StaticPathCache does not resolve are dropped.
            val matchingExistingAnswerPaths = existingAnswers.keys.mapNotNull { existingAnswerPathKey ->
                StaticPathCache[existingAnswerPathKey]?.takeIf { existingAnswerPath ->
                    // Compare the parent path, with all indices set to zero, to the path of the initial answer
                    relativeStaticPath == existingAnswerPath.dropLast(1).withIndicesSetToZero().toString()
                }
            }

            // Pre-populated when any matching path refers to an element beyond the first
            return matchingExistingAnswerPaths.isNotEmpty() && matchingExistingAnswerPaths.any { path ->
                path.elements.any { step -> step is StaticPathIndex && step.value >= 1 }
            }
        }

        return false
    }

    /**
     * This differs from extraAttributes only in how the location is serialized.
     */
    override fun getUploadableExtraAttributes(): Map<String, String> = mutableMapOf<String, String>().also { attributes ->
        geostamp?.also { attributes["geostamp"] = LocationUserInputAnswer.serializeUploadableLocation(it) }
        timestamp?.also {
            attributes["timestamp"] = DateTimeUserInputAnswer.WRITE_FORMAT.format(it.atZone(ZoneId.systemDefault()))
        }
    }

    override fun notifyAnswerChanged() {
        // The first time an answer appears, the flag is set so that the initial value is not
        // calculated over it later.
        if (!isInitialAnswerSet && hasAnswer()) isInitialAnswerSet = true
        super.notifyAnswerChanged()
    }

    /**
     * Exactly one row is produced, and sourceAnswer links that row back to this answer.
     */
    override fun toPersistentAnswersList() = listOf(
        PersistentAnswer(
            localId = persistentEntityId,
            submissionLocalId = submission.persistentEntityId,
            formLocalId = answeredQuestion.rootQuestion.persistentEntityId,
            questionLocalId = answeredQuestion.persistentEntityId,
            answerValue = evaluateSerializableStringValue(),
            answerPath = path,
            extraAttributes = extraAttributes.takeIf { it.isNotEmpty() }
        ).also { it.sourceAnswer = this }
    )

    /**
     * The draft and its submission use draft ids, while the form and question ids are the regular
     * persistent ids.
     */
    override fun toPersistentAnswerDraftsList() = listOf(
        PersistentAnswerDraft(
            localId = persistentDraftEntityId,
            submissionLocalId = submission.persistentDraftEntityId,
            formLocalId = answeredQuestion.rootQuestion.persistentEntityId,
            questionLocalId = answeredQuestion.persistentEntityId,
            answerValue = evaluateSerializableStringValue(),
            answerPath = path,
            extraAttributes = extraAttributes.takeIf { it.isNotEmpty() }
        ).also { it.sourceAnswer = this }
    )

    override fun restoreChildAnswers(persistentAnswers: List<PersistentAnswer>) {
        // Only the first entry is considered, and it is ignored unless its path resolves to this
        // answer's question.
        persistentAnswers.firstOrNull()?.takeIf { submission.answeredForm.findQuestion(it.answerPath) == answeredQuestion }
            ?.apply {
                onPersistedWithId(localId)
                restoreFromPersistentAnswer(this)
            }
    }

    override fun restoreChildAnswerDrafts(persistentAnswerDrafts: List<PersistentAnswerDraft>) {
        persistentAnswerDrafts.firstOrNull()?.takeIf { submission.answeredForm.findQuestion(it.answerPath) == answeredQuestion }
            ?.apply {
                onPersistedWithDraftId(localId)
                // The draft is converted and goes through the same restore as a persisted answer,
                // so it also sets isInitialAnswerSet.
                restoreFromPersistentAnswer(toPersistentAnswer())
            }
    }

    fun coordinateAnswerCalculation() {
        when {
            // Resetting the flag lets the initial value be calculated again if the answer becomes
            // relevant later.
            !isRelevant(this) -> {
                clearAnswer()
                isInitialAnswerSet = false
            }
            else -> {
                // The initial value is applied before the calculation, so a calculated question's
                // result is computed last.
                if (shouldCalculateInitialAnswer()) calculateInitialAnswer()
                if (isCalculated(this)) performAnswerCalculation()
            }
        }
    }

    fun updateChangeTrackingAttributes() {
        when {
            // Nothing changes unless the submission allows stamp changes. Only the stamps the
            // question requests are refreshed, and both are cleared when the answer is empty.
            submission.areStampsMutable -> when {
                hasAnswer() -> {
                    with(answeredQuestion) {
                        if (isGeostampRequested) geostamp = CurrentLocationTracker.currentLocation()
                        if (isTimestampRequested) timestamp = Instant.now()
                    }
                }
                else -> {
                    geostamp = null
                    timestamp = null
                }
            }
        }
    }

    /**
     * True only while no initial value has been applied and no answer is present.
     */
    fun shouldCalculateInitialAnswer() = !this.isInitialAnswerSet && !hasAnswer()

    fun calculateInitialAnswer() {
        // The flag is set before the subclass runs, so the calculation is attempted once even if
        // it leaves no answer.
        this.isInitialAnswerSet = true

        performInitialAnswerCalculation()
    }

    abstract fun performInitialAnswerCalculation()

    abstract fun performAnswerCalculation()

    fun calculateStaticInitialAnswer() {
        // A parent that is not a CompoundQuestion throws IllegalStateException. When the form has
        // no initial answers, nothing is restored.
        when (val answeredScalarQuestionsParent = answeredQuestion.parentQuestion) {
            is CompoundQuestion -> {
                submission.answeredForm.initialAnswers?.answerPathsToValues?.apply {
                    // A pre-populated answer takes the value stored under its own path; otherwise
                    // it takes the value under the shared pathToInitialAnswer.
                    if (isInitialAnswerPrePopulated(submission, answeredScalarQuestionsParent, this)) {
                        get(path)?.apply { restoreFromInitialSerializedStringValue(this) }
                    }
                    else {
                        get(pathToInitialAnswer)?.apply { restoreFromInitialSerializedStringValue(this) }
                    }
                }
            }
            else -> error("Parent of any scalar question must be a compound question")
        }
    }

}
