/*
 * Holds an optional yes/no value and converts it to and from text. The setter ignores a value
 * equal to the current one; any other value updates change tracking and then notifies listeners.
 * Calculated and initial values are written through the same setter, so they follow the same rule.
 * calculateAnswer reports whether calculation left a different value.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Option
import arrow.core.none
import arrow.core.toOption

import com.belsarix.androidx.forms.controllers.BooleanQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.YesNoFormField

/**
 * Answer to a yes/no question: none until one is chosen.
 */
class BooleanUserInputAnswer(override val submission: Submittable,
                             override val answeredQuestion: YesNoFormField,
                             override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<BooleanAnswer, Boolean>(submission, answeredQuestion, answerToParentQuestion),
        BooleanAnswer {

    override var booleanValue: Option<Boolean> = none()
        set(value) {
            if (field != value) {
                field = value
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    /**
     * "true" or "false"; "" when unanswered.
     */
    override fun evaluateSerializableStringValue(): String = booleanValue.fold({ "" }, { it.toString() })

    /**
     * An unanswered value presents as null, unlike the "" of the serialized form.
     */
    override fun evaluatePresentableTextValue(): String? = booleanValue.map { it.toString() }.orNull()

    /**
     * "true" and "1" read as yes, "false" and "0" as no, in any case; anything else clears the answer.
     */
    override fun restoreFromSerializedStringValue(serializedValue: String) {
        // Surrounding whitespace is dropped first, so " 0 " restores as no, while "yes" clears the
        // answer.
        booleanValue = when (serializedValue.trim().lowercase()) {
            "true", "1" -> true.toOption()
            "false", "0" -> false.toOption()
            else -> none()
        }
    }

    /**
     * Returns true only when calculation left a different value, so a caller can repeat
     * calculation until nothing changes.
     */
    override fun calculateAnswer(): Boolean {
        val oldValue = booleanValue
        coordinateAnswerCalculation()
        return oldValue != booleanValue
    }

    override fun performAnswerCalculation() {
        // When there is no calculated value, the answer is cleared.
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { booleanValue = it.toOption() }
        )
    }

    override fun performInitialAnswerCalculation() {
        // When there is no calculated initial value, the static initial answer is used instead.
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { booleanValue = it.toOption() }
        )
    }

    /**
     * An answer of no still counts as answered.
     */
    override fun hasAnswer(): Boolean = booleanValue.isDefined()

    override fun clearAnswer() {
        booleanValue = none()
    }

    override fun createController(): QuestionController = BooleanQuestionController(this)

    override fun toString(): String = "${javaClass.simpleName}[path=$path, answer=$booleanValue]"
}
