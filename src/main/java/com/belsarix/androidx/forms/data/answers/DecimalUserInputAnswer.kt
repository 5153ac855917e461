/*
 * Holds a decimal answer as an optional Number and accepts only the standard JVM numeric types.
 * The setter compares old and new values as BigDecimal, so 1 and 1.0 count as equal, and it
 * updates change tracking and notifies listeners only on a real change. Values serialize with
 * toString and restore through parseNumericString, while the presentable text uses BigDecimal
 * plain notation.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Option
import arrow.core.Some
import arrow.core.none

import com.belsarix.androidx.forms.controllers.DecimalQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction
import com.belsarix.androidx.forms.data.questions.DecimalFormField

import java.math.BigDecimal
import java.math.BigInteger

class DecimalUserInputAnswer(override val submission: Submittable,
                             override val answeredQuestion: DecimalFormField,
                             override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<NumericAnswer, Number>(submission, answeredQuestion, answerToParentQuestion), NumericAnswer {
    /**
     * Every assignment goes through this setter, including those from restore, calculation and
     * clearing, so normalization and the equality check always apply.
     */
    override var numericValue: Option<Number> = none()
        set(value) {
            // Normalization throws before any state changes, so a rejected value leaves the stored
            // answer untouched.
            val newValue = value.map { normalizeDecimalValue(it) }
            if (isNewValueDifferent(newValue)) {
                field = newValue
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    /**
     * Two defined values are compared numerically; a defined and an empty value always differ, and
     * two empties are equal.
     */
    private fun isNewValueDifferent(newValue: Option<Number>): Boolean {
        val oldValue = toComparable(numericValue)
        val newComparableValue = toComparable(newValue)

        return if (oldValue is Some && newComparableValue is Some) {
            // We want to treat "equivalent" numbers (e.g., 1.0 & 1) as the same
            oldValue.t.compareTo(newComparableValue.t) != 0
        } else {
            oldValue != newComparableValue
        }
    }

    private fun toComparable(numericValue: Option<Number>): Option<BigDecimal> {
        return numericValue.map { it.convertToBigDecimal() }
    }

    /*
     * Only the standard JVM numeric types are accepted as answer values; anything else is rejected.
     */
    private fun normalizeDecimalValue(value: Number): Number {
        if (value is Int ||
                value is Float ||
                value is Long ||
                value is Double ||
                value is BigInteger ||
                value is BigDecimal) {
            return value
        }
        else {
            throw IllegalArgumentException("Unsupported numeric answer type $value (${value.javaClass.canonicalName})")
        }
    }

    /**
     * The empty string stands for no answer, and restoreFromSerializedStringValue maps it back to
     * none.
     */
    override fun evaluateSerializableStringValue(): String {
        return numericValue.fold({ "" }, { it.toString() })
    }

    override fun evaluatePresentableTextValue(): String? {
        // toPlainString avoids scientific notation; for example, a BigDecimal of 1E+3 is shown as
        // 1000.
        return numericValue.fold({ null }, { it.convertToBigDecimal().toPlainString() })
    }

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        numericValue =
                if (serializedValue.isNotEmpty()) ToNumberFunction.Factory.parseNumericString(serializedValue)
                else none()
    }

    /**
     * Reports true only on a numeric change, so recalculating 2 as 2.0 returns false.
     */
    override fun calculateAnswer(): Boolean {
        val oldValue = numericValue
        coordinateAnswerCalculation()
        return isNewValueDifferent(oldValue)
    }

    override fun performAnswerCalculation() {
        numericValue = answeredQuestion.calculateAnswer(this)
    }

    override fun performInitialAnswerCalculation() {
        // If the question yields no calculated initial value, the static initial answer is used; a
        // null value becomes none.
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { numericValue = Option.fromNullable(it) }
        )
    }

    override fun hasAnswer(): Boolean {
        return numericValue.isDefined()
    }

    override fun clearAnswer() {
        numericValue = none()
    }

    override fun createController(): QuestionController = DecimalQuestionController(this)

    override fun toString(): String {
        return "${javaClass.simpleName}[path=$path, answer=$numericValue]"
    }
}
