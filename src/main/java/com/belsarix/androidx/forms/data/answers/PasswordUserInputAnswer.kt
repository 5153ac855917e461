/*
 * Holds a typed or calculated password as a String and keeps it in step with the form. Every real
 * change goes through the passwordValue setter, which records change tracking and notifies the
 * submission. Restore, calculation and clearing in this class all write through that setter, so
 * each of them reports a change only when the text differs.
 */
package com.belsarix.androidx.forms.data.answers

import com.belsarix.androidx.forms.controllers.PasswordQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.PasswordFormField

/**
 * Answer holding a password. Its presentable text hides the characters.
 */
class PasswordUserInputAnswer(override val submission: Submittable,
                              override val answeredQuestion: PasswordFormField,
                              override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<PasswordAnswer, String>(submission, answeredQuestion, answerToParentQuestion),
        PasswordAnswer {

    override var passwordValue: String = ""
        set(value) {
            if (field != value) {
                field = value
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    override fun evaluateSerializableStringValue(): String = passwordValue

    /**
     * Masks one asterisk per character, e.g. "abc" becomes "***". An empty password gives null
     * rather than an empty string.
     */
    override fun evaluatePresentableTextValue(): String? = passwordValue.takeIf { it.isNotEmpty() }?.let { "*".repeat(it.length) }

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        passwordValue = serializedValue
    }

    override fun calculateAnswer(): Boolean {
        val oldValue = passwordValue
        coordinateAnswerCalculation()
        return oldValue != passwordValue
    }

    /**
     * With no calculated value the answer is cleared, so an earlier calculated password does not
     * linger.
     */
    override fun performAnswerCalculation() {
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { passwordValue = it }
        )
    }

    override fun performInitialAnswerCalculation() {
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { passwordValue = it }
        )
    }

    override fun hasAnswer(): Boolean = passwordValue.isNotBlank()

    override fun clearAnswer() {
        passwordValue = ""
    }

    override fun createController(): QuestionController = PasswordQuestionController(this)

    /**
     * Shows only whether a password is set, never its characters.
     */
    override fun toString(): String = "${javaClass.simpleName}[path=$path, hasAnswer=${hasAnswer()}]"
}
