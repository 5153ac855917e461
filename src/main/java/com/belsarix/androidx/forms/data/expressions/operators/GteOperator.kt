/*
 * Decides whether one sub-expression's value is greater than or equal to another's for a given
 * context answer, as an Option of Boolean. Both operands are computed first, and a missing one
 * makes the result None. The pair's runtime types then pick the rule: numeric widening in
 * compareNumbers, same-kind conversion for temporal values, and numeric-or-text comparison for
 * strings. Mismatched or unsupported types raise IllegalArgumentException instead of giving None.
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
 *  Expression that evaluates to true if leftExpression >= rightExpression
 */
class GteOperator(
    val leftExpression: Expression<*>,
    val rightExpression: Expression<*>
) : Expression<Boolean>(), BooleanComputedAnswer {

    /**
     * The left side is computed before the right, and a None from either ends evaluation with None
     * inside the fx block.
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> = Option.fx {
        val left = leftExpression.computeAnswer(answer).bind()
        val right = rightExpression.computeAnswer(answer).bind()
        when {
            left is Number && right is Number -> compareNumbers(left, right)
            // The right operand is converted to the left operand's temporal kind. A left value of
            // any unlisted Temporal type throws.
            left is Temporal && right is Temporal -> when (left) {
                is LocalDate -> left >= right.toLocalDate()
                is LocalDateTime -> left >= right.toLocalDateTime()
                is LocalTime -> left >= right.toLocalTime()
                is Instant -> left >= right.normalizeToInstant()
                else -> throw IllegalArgumentException("Can't compare temporal values $left >= $right")
            }
            // Strings use compareNumbers only when both parse, so "2" >= "2.0" is true numerically
            // although as text it is false, because "2" sorts before "2.0". An unparseable side
            // falls back to text ordering.
            left is String && right is String -> ToNumberFunction.Factory.parseNumericString(left)
                .map2(ToNumberFunction.Factory.parseNumericString(right)) { (a, b) -> compareNumbers(a, b) }
                .getOrElse { left >= right }
            else -> throw IllegalArgumentException("Can't compare $left >= $right")
        }
    }

    fun compareNumbers(
        left: Number,
        right: Number
    ) = when {
        // Checks run from widest to narrowest type. A BigInteger on either side is compared as
        // BigDecimal, keeping fractions; otherwise the other operand converts to the wider type.
        left is BigInteger -> left.toBigDecimal() >= convertToBigDecimal(right)
        right is BigInteger -> convertToBigDecimal(left) >= right.toBigDecimal()
        left is BigDecimal -> left >= convertToBigDecimal(right)
        right is BigDecimal -> convertToBigDecimal(left) >= right
        left is Double || right is Double -> left.toDouble() >= right.toDouble()
        left is Float || right is Float -> when {
            // Float paired with Long compares as Double, since converting the Long to Float can
            // round. For example, 16777216f >= 16777217L is true as Float but false as Double.
            left is Long || right is Long -> left.toDouble() >= right.toDouble()
            else -> left.toFloat() >= right.toFloat()
        }
        left is Long || right is Long -> left.toLong() >= right.toLong()
        else -> when {
            // This branch is reached only when neither side is BigInteger, BigDecimal, Double,
            // Float or Long. Pairs without an Int, such as two Short values, fall through to
            // BigDecimal.
            left is Int || right is Int -> left.toInt() >= right.toInt()
            else -> convertToBigDecimal(left) >= convertToBigDecimal(right)
        }
    }
}
