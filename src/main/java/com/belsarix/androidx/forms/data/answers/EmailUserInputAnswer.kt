/*
 * Holds an email answer as a string, where blank text means unanswered. Validation adds an
 * address-format check on top of the base validation and reports both errors together when both
 * fail. The format check uses PatternsCompat.EMAIL_ADDRESS and applies only to a relevant,
 * non-blank answer whose question requests it.
 */
package com.belsarix.androidx.forms.data.answers

import androidx.core.util.PatternsCompat

import arrow.core.NonEmptyList
import arrow.core.Validated
import arrow.core.identity

import com.belsarix.androidx.forms.controllers.EmailQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.EmailFormField

class EmailUserInputAnswer(override val submission: Submittable,
                           override val answeredQuestion: EmailFormField,
                           override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<EmailAnswer, String>(submission, answeredQuestion, answerToParentQuestion),
        EmailAnswer {

    /**
     * Identical strings are ignored, so change tracking and notification fire only on a real
     * change.
     */
    override var emailValue: String = ""
        set(value) {
            if (field != value) {
                field = value
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    override fun validateAnswer(): Validated<ValidationError, EmailUserInputAnswer> {
        val result = super.validateAnswer()
        // When both checks pass, the valid result is kept and its value is replaced with this
        // answer.
        return if (result.isValid && validateEmail()) {
            result.bimap(::identity) { this }
        } else if (result is Validated.Invalid) {
            // When the base validation fails, its error is reported together with the email format
            // error, if the email check also fails.
            Validated.Invalid(if (validateEmail()) result.e
                              else ValidationErrors(path, NonEmptyList.of(result.e, InvalidEmailFormatError(path))))
        } else {
            // Reached when base validation passed but the format check failed, so only the format
            // error is reported.
            Validated.Invalid(InvalidEmailFormatError(path))
        }
    }

    /**
     * Returns true whenever the check does not apply; for example, an irrelevant or blank answer
     * passes even if its text is malformed.
     */
    fun validateEmail(): Boolean {
        return (!isRelevant() || !hasAnswer() || !answeredQuestion.isAddressFormatValidationRequested)
                || PatternsCompat.EMAIL_ADDRESS.matcher(emailValue).matches()
    }

    override fun evaluateSerializableStringValue(): String {
        return emailValue
    }

    override fun evaluatePresentableTextValue(): String {
        return emailValue
    }

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        emailValue = serializedValue
    }

    override fun calculateAnswer(): Boolean {
        val oldValue = emailValue
        coordinateAnswerCalculation()
        // Plain string comparison, so changing "" to " " counts as a change even though hasAnswer
        // treats both as blank.
        return oldValue != emailValue
    }

    override fun performAnswerCalculation() {
        // When the question yields no calculated value, the answer is cleared to the empty string.
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { emailValue = it }
        )
    }

    override fun performInitialAnswerCalculation() {
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { emailValue = it }
        )
    }

    override fun hasAnswer(): Boolean {
        // Whitespace-only text counts as no answer.
        return emailValue.isNotBlank()
    }

    override fun clearAnswer() {
        emailValue = ""
    }

    override fun createController(): QuestionController = EmailQuestionController(this)

    override fun toString(): String {
        return "${javaClass.simpleName}[path=$path, answer=$emailValue]"
    }
}
