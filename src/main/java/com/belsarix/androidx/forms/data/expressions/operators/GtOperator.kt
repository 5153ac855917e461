package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.answers.convertToBigInteger
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.Temporal

import java.math.BigDecimal
import java.math.BigInteger

/**
 *  Expression that evaluates to true if leftExpression > rightExpression
 */
class GtOperator(
    val leftExpression: Expression<*>,
    val rightExpression: Expression<*>
) : Expression<Boolean>(), BooleanComputedAnswer {

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> = Option.fx {
        // If either side has no answer, bind() ends the block and the result is None; the right
        // side is skipped when the left is missing.
        val left = leftExpression.computeAnswer(answer).bind()
        val right = rightExpression.computeAnswer(answer).bind()
        // Mismatched kinds, such as a number against a string, throw instead of giving None.
        when {
            left is Number && right is Number -> compareNumbers(left, right)
            // The left value's type picks the comparison and the right value is converted to it;
            // other Temporal kinds throw.
            left is Temporal && right is Temporal -> when (left) {
                is LocalDate -> left > right.toLocalDate()
                is LocalDateTime -> left > right.toLocalDateTime()
                is LocalTime -> left > right.toLocalTime()
                is Instant -> left > right.normalizeToInstant()
                else -> throw IllegalArgumentException("Can't compare temporal values $left > $right")
            }
            // When both strings parse as numbers, "10" > "9" is true; otherwise String.compareTo
            // decides, where it is false.
            left is String && right is String -> ToNumberFunction.Factory.parseNumericString(left)
                .map2(ToNumberFunction.Factory.parseNumericString(right)) { (a, b) -> compareNumbers(a, b) }
                .getOrElse { left > right }
            else -> throw IllegalArgumentException("Can't compare $left > $right")
        }
    }

    fun compareNumbers(
        number: Number,
        number1: Number
    ) = when {
        (number is BigInteger || number1 is BigInteger) &&
            listOf(number, number1).any { it is BigDecimal || it is Double || it is Float } ->
            convertToBigDecimal(number) > convertToBigDecimal(number1)
        number is BigInteger -> number > convertToBigInteger(number1)
        number1 is BigInteger -> convertToBigInteger(number) > number1
        number is BigDecimal -> number > convertToBigDecimal(number1)
        number1 is BigDecimal -> convertToBigDecimal(number) > number1
        number is Double || number1 is Double -> number.toDouble() > number1.toDouble()
        number is Float || number1 is Float -> when {
            // Long with Float widens to Double: 16777217L vs 16777216f is equal as Float but
            // greater as Double.
            number is Long || number1 is Long -> number.toDouble() > number1.toDouble()
            else -> number.toFloat() > number1.toFloat()
        }
        number is Long || number1 is Long -> number.toLong() > number1.toLong()
        number is Int || number1 is Int -> number.toInt() > number1.toInt()
        else -> convertToBigDecimal(number) > convertToBigDecimal(number1)
    }
}
