/*
 * Holds free text that is typed, calculated or restored, in a volatile field written only through
 * setTextValue. That setter ignores equal values and otherwise updates change tracking and
 * notifies the submission. As a result, restore, calculation and clearing each produce a
 * notification only when the text actually changes.
 */
package com.belsarix.androidx.forms.data.answers

import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.controllers.StringQuestionController
import com.belsarix.androidx.forms.data.questions.TextFormField

class TextUserInputAnswer(override val submission: Submittable,
                          override val answeredQuestion: TextFormField,
                          override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<TextAnswer, String>(submission, answeredQuestion, answerToParentQuestion),
        TextAnswer {

    /**
     * Volatile so a value written on one thread is visible to readers on another.
     */
    @Volatile
    private var textValue: String = ""

    override fun getTextValue(): String = textValue

    fun setTextValue(value: String) {
        if (textValue != value) {
            textValue = value
            updateChangeTrackingAttributes()
            notifyAnswerChanged()
        }
    }

    override fun evaluateSerializableStringValue(): String = textValue

    /**
     * Returned as is, including the empty string for an unanswered question.
     */
    override fun evaluatePresentableTextValue(): String = textValue

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        setTextValue(serializedValue)
    }

    override fun calculateAnswer(): Boolean {
        val oldValue = textValue
        coordinateAnswerCalculation()
        // Compares the text from before and after coordinateAnswerCalculation to report whether it
        // changed.
        return oldValue != textValue
    }

    override fun performAnswerCalculation() {
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { setTextValue(it) }
        )
    }

    override fun performInitialAnswerCalculation() {
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { setTextValue(it) }
        )
    }

    /**
     * Whitespace-only input is kept as entered but counts as no answer.
     */
    override fun hasAnswer(): Boolean = textValue.isNotBlank()

    override fun clearAnswer() {
        // Goes through the setter, so clearing an already empty answer raises no notification.
        setTextValue("")
    }

    override fun createController(): QuestionController = StringQuestionController(this)

    override fun toString(): String = "${javaClass.simpleName}[path=$path, answer=$textValue]"
}
