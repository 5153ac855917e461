/*
 * Holds an optional barcode, text plus format, but only the text survives saving, restoring and
 * calculation. The serialized value, the presentable text, hasAnswer and the change check in
 * calculateAnswer all read rawValue. Assigning a different barcode updates change tracking and
 * then notifies listeners; assigning an equal one does nothing.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Option
import arrow.core.none
import arrow.core.toOption

import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.BarcodeFormField
import com.belsarix.androidx.forms.controllers.BarcodeQuestionController

/**
 * Answer holding a barcode; its text is what is saved and uploaded.
 */
class BarcodeUserInputAnswer(override val submission: Submittable,
                             override val answeredQuestion: BarcodeFormField,
                             override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<BarcodeAnswer, String>(submission, answeredQuestion, answerToParentQuestion),
        BarcodeAnswer {

    override var barcodeValue: Option<BarcodeAnswer.Barcode> = none()
        set(value) {
            if (field != value) {
                field = value
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    private val rawValue: String?
        get() = barcodeValue.orNull()?.rawValue

    /**
     * An unanswered value serializes as "", which restoring reads back as none.
     */
    override fun evaluateSerializableStringValue(): String = rawValue.orEmpty()

    override fun evaluatePresentableTextValue(): String? = rawValue

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        // A restored barcode has no format, because only its text was serialized.
        barcodeValue = serializedValue.takeIf { it.isNotEmpty() }?.let { BarcodeAnswer.Barcode(it, null) }.toOption()
    }

    /**
     * Only the text is compared. A calculated barcode with the same text as a scanned one replaces
     * it and drops its format, yet this still returns false.
     */
    override fun calculateAnswer(): Boolean {
        val oldValue = rawValue
        coordinateAnswerCalculation()
        return oldValue != rawValue
    }

    override fun performAnswerCalculation() {
        // When there is no calculated value, the answer is cleared.
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { barcodeValue = BarcodeAnswer.Barcode(it, null).toOption() }
        )
    }

    override fun performInitialAnswerCalculation() {
        // When there is no calculated initial value, the static initial answer is used instead.
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { barcodeValue = BarcodeAnswer.Barcode(it, null).toOption() }
        )
    }

    /**
     * A barcode whose text is null or empty counts as unanswered.
     */
    override fun hasAnswer(): Boolean = !rawValue.isNullOrEmpty()

    override fun clearAnswer() {
        barcodeValue = none()
    }

    override fun createController(): QuestionController = BarcodeQuestionController(this)

    override fun toString(): String = "${javaClass.simpleName}[path=$path, answer=$rawValue]"
}
