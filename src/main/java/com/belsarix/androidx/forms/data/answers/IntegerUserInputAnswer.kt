/*
 * Holds a whole-number answer whose every write goes through the numericValue setter. The setter
 * normalizes the value and compares it as a BigInteger before storing it, so the same number in
 * another Number type is not a change. Saving uses toString and restoring uses ToNumberFunction's
 * parser. Calculated and initial values pass through the same setter, so they are normalized the
 * same way, and any real change updates change tracking and then notifies listeners.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Option
import arrow.core.none

import com.belsarix.androidx.forms.controllers.DecimalQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction
import com.belsarix.androidx.forms.data.questions.IntegerFormField

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Answer holding a whole number. Values are kept as Long, or as BigInteger when they do not fit;
 * a fractional value is rounded half up.
 */
class IntegerUserInputAnswer(override val submission: Submittable,
                             override val answeredQuestion: IntegerFormField,
                             override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<NumericAnswer, Number>(submission, answeredQuestion, answerToParentQuestion), NumericAnswer {

    override var numericValue: Option<Number> = none()
        set(value) {
            // Normalizes before comparing, so assigning 2.6 while 3 is stored is no change, and
            // the normalized value is what gets stored.
            val newValue = value.map { normalizeIntegerValue(it) }
            if (toComparable(field) != toComparable(newValue)) {
                field = newValue
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    /**
     * Compares as BigInteger, so 5 as a Long and 5 as a BigInteger are equal.
     */
    private fun toComparable(numericValue: Option<Number>): Option<BigInteger> = numericValue.map { it.convertToBigInteger() }

    private fun normalizeIntegerValue(value: Number): Number {
        // An unsupported Number subclass throws instead of being stored. Floats and doubles are
        // rounded from their decimal text. HALF_UP rounds ties away from zero, so 2.5 gives 3 and
        // -2.5 gives -3.
        val integer = when (value) {
            is Int, is Long, is Short, is Byte -> BigInteger.valueOf(value.toLong())
            is BigInteger -> value
            is BigDecimal -> value.setScale(0, RoundingMode.HALF_UP).toBigIntegerExact()
            is Float, is Double -> BigDecimal(value.toString()).setScale(0, RoundingMode.HALF_UP).toBigIntegerExact()
            else -> throw IllegalArgumentException("Unsupported numeric answer type $value (${value.javaClass.canonicalName})")
        }
        // A bitLength below 64 means the value fits a Long. Long.MAX_VALUE has 63 bits and becomes
        // a Long; 2^63 has 64 bits and stays a BigInteger.
        return if (integer.bitLength() < Long.SIZE_BITS) integer.toLong() else integer
    }

    /**
     * An unanswered value serializes as "", which restoring reads back as none.
     */
    override fun evaluateSerializableStringValue(): String = numericValue.fold({ "" }, { it.toString() })

    override fun evaluatePresentableTextValue(): String? = numericValue.fold({ null }, { it.toString() })

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        numericValue =
            if (serializedValue.isNotEmpty()) ToNumberFunction.Factory.parseNumericString(serializedValue)
            else none()
    }

    override fun calculateAnswer(): Boolean {
        val oldValue = numericValue
        coordinateAnswerCalculation()
        return toComparable(oldValue) != toComparable(numericValue)
    }

    override fun performAnswerCalculation() {
        // The calculated Option is assigned as it is, so an empty result clears the answer through
        // the setter.
        numericValue = answeredQuestion.calculateAnswer(this)
    }

    override fun performInitialAnswerCalculation() {
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { numericValue = Option.fromNullable(it) }
        )
    }

    override fun hasAnswer(): Boolean = numericValue.isDefined()

    override fun clearAnswer() {
        numericValue = none()
    }

    override fun createController(): QuestionController = DecimalQuestionController(this)

    override fun toString(): String = "${javaClass.simpleName}[path=$path, answer=$numericValue]"
}
