package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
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
 *  Expression that evaluates to true if leftExpression >= rightExpression
 */
class GteOperator(
    val leftExpression: Expression<*>,
    val rightExpression: Expression<*>
) : Expression<Boolean>(), BooleanComputedAnswer {

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> = Option.fx {
        // A None from either side makes the whole result None; the right expression is not
        // computed when the left is None.
        val left = leftExpression.computeAnswer(answer).bind()
        val right = rightExpression.computeAnswer(answer).bind()
        when {
            left is Number && right is Number -> compareNumbers(left, right)
            // The left value's type decides: the right value is converted to it before comparing.
            left is Temporal && right is Temporal -> when (left) {
                is LocalDate -> left >= right.toLocalDate()
                is LocalDateTime -> left >= right.toLocalDateTime()
                is LocalTime -> left >= right.toLocalTime()
                is Instant -> left >= right.normalizeToInstant()
                else -> throw IllegalArgumentException("Can't compare temporal values $left >= $right")
            }
            // Numeric strings compare by value, so "10" >= "9"; if either fails to parse, the
            // comparison is lexicographic.
            left is String && right is String -> ToNumberFunction.Factory.parseNumericString(left)
                .map2(ToNumberFunction.Factory.parseNumericString(right)) { (a, b) -> compareNumbers(a, b) }
                .getOrElse { left >= right }
            else -> throw IllegalArgumentException("Can't compare $left >= $right")
        }
    }

    fun compareNumbers(
        number: Number,
        number1: Number
    ) = when {
        // Checks run from widest to narrowest type, so a big number on either side converts the
        // other operand to its type.
        number is BigInteger -> number.toBigDecimal() >= convertToBigDecimal(number1)
        number1 is BigInteger -> convertToBigDecimal(number) >= number1.toBigDecimal()
        number is BigDecimal -> number >= convertToBigDecimal(number1)
        number1 is BigDecimal -> convertToBigDecimal(number) >= number1
        number is Double || number1 is Double -> number.toDouble() >= number1.toDouble()
        number is Float || number1 is Float -> when {
            number is Long || number1 is Long -> number.toDouble() >= number1.toDouble()
            else -> number.toFloat() >= number1.toFloat()
        }
        number is Long || number1 is Long -> number.toLong() >= number1.toLong()
        else -> when {
            // Short or Byte paired with Int compare as Int; anything else goes through BigDecimal.
            number is Int || number1 is Int -> number.toInt() >= number1.toInt()
            else -> convertToBigDecimal(number) >= convertToBigDecimal(number1)
        }
    }
}
