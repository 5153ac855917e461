/*
 * Evaluates whether one sub-expression's value is greater than another's for a given context
 * answer, giving an Option of Boolean. computeAnswer computes both operands and then picks a rule
 * from their runtime types: numbers go through compareNumbers, temporal values are compared after
 * converting the right side to the left side's kind, and strings compare as numbers when both
 * parse, otherwise as text. Any other pairing throws IllegalArgumentException.
 */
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
 *  Expression that evaluates to true if leftExpression > rightExpression
 */
class GtOperator(
    val leftExpression: Expression<*>,
    val rightExpression: Expression<*>
) : Expression<Boolean>(), BooleanComputedAnswer {

    /**
     * Option.fx short-circuits, so if either bind() meets None the whole result is None and no
     * comparison is made.
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> = Option.fx {
        val left = leftExpression.computeAnswer(answer).bind()
        val right = rightExpression.computeAnswer(answer).bind()
        when {
            left is Number && right is Number -> compareNumbers(left, right)
            // The left operand decides the temporal kind and the right is converted to match it;
            // any other Temporal type throws rather than yielding None.
            left is Temporal && right is Temporal -> when (left) {
                is LocalDate -> left > right.toLocalDate()
                is LocalDateTime -> left > right.toLocalDateTime()
                is LocalTime -> left > right.toLocalTime()
                is Instant -> left > right.normalizeToInstant()
                else -> throw IllegalArgumentException("Can't compare temporal values $left > $right")
            }
            // If both strings parse, they compare as numbers, so "10" > "9" is true. If either
            // fails, map2 yields None and plain string ordering decides instead, where "10" > "9"
            // is false.
            left is String && right is String -> ToNumberFunction.Factory.parseNumericString(left)
                .map2(ToNumberFunction.Factory.parseNumericString(right)) { (a, b) -> compareNumbers(a, b) }
                .getOrElse { left > right }
            else -> throw IllegalArgumentException("Can't compare $left > $right")
        }
    }

    fun compareNumbers(
        left: Number,
        right: Number
    ) = when {
        // A BigInteger on either side is compared as BigDecimal, keeping fractions.
        left is BigInteger -> left.toBigDecimal() > convertToBigDecimal(right)
        right is BigInteger -> convertToBigDecimal(left) > right.toBigDecimal()
        left is BigDecimal -> left > convertToBigDecimal(right)
        right is BigDecimal -> convertToBigDecimal(left) > right
        left is Double || right is Double -> left.toDouble() > right.toDouble()
        left is Float || right is Float -> when {
            // Long with Float widens to Double because Float cannot hold every Long. For example,
            // 16777217L > 16777216f is false as Float, where both become 16777216f, but true as
            // Double.
            left is Long || right is Long -> left.toDouble() > right.toDouble()
            else -> left.toFloat() > right.toFloat()
        }
        left is Long || right is Long -> left.toLong() > right.toLong()
        left is Int || right is Int -> left.toInt() > right.toInt()
        else -> convertToBigDecimal(left) > convertToBigDecimal(right)
    }
}
