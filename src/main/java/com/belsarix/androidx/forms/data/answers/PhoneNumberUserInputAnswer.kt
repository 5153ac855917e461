/*
 * Holds a phone number exactly as typed or calculated, with no formatting or checking in this
 * class. Restore, calculation and clearing here all pass through the phoneValue setter. That
 * setter skips equal values and otherwise updates change tracking and raises a change notification
 * through the submission.
 */
package com.belsarix.androidx.forms.data.answers

import com.belsarix.androidx.forms.controllers.PhoneNumberQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.PhoneNumberFormField

/**
 * Answer holding a phone number as typed.
 */
class PhoneNumberUserInputAnswer(override val submission: Submittable,
                                 override val answeredQuestion: PhoneNumberFormField,
                                 override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<PhoneNumberAnswer, String>(submission, answeredQuestion, answerToParentQuestion),
        PhoneNumberAnswer {

    override var phoneValue: String = ""
        set(value) {
            // Skipping equal values keeps repeated restores from marking the answer touched or
            // dirty.
            if (field != value) {
                field = value
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    override fun evaluateSerializableStringValue(): String = phoneValue

    /**
     * Unlike the password answer, the presentable text is the raw value, and it is an empty
     * string, not null, when unanswered.
     */
    override fun evaluatePresentableTextValue(): String? = phoneValue

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        phoneValue = serializedValue
    }

    override fun calculateAnswer(): Boolean {
        val oldValue = phoneValue
        coordinateAnswerCalculation()
        return oldValue != phoneValue
    }

    override fun performAnswerCalculation() {
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { phoneValue = it }
        )
    }

    override fun performInitialAnswerCalculation() {
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { phoneValue = it }
        )
    }

    /**
     * Whitespace-only input counts as unanswered.
     */
    override fun hasAnswer(): Boolean = phoneValue.isNotBlank()

    override fun clearAnswer() {
        phoneValue = ""
    }

    override fun createController(): QuestionController = PhoneNumberQuestionController(this)

    override fun toString(): String = "${javaClass.simpleName}[path=$path, answer=$phoneValue]"
}
