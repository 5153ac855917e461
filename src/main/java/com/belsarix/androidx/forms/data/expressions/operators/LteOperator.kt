/*
 * Evaluates a less-than-or-equal comparison between two sub-expressions against an answer context
 * and yields an Option of Boolean. computeAnswer evaluates both sides first and then dispatches on
 * their runtime types. Numbers go through compareNumbers. Temporal values are compared after the
 * right side is converted to the left side's type. Strings are compared as numbers when both
 * parse, and as text otherwise. Any other pairing throws IllegalArgumentException.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.getOrElse
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction
import java.math.BigDecimal
import java.math.BigInteger
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.Temporal

/**
 * Operator representing <= expression.
 */
class LteOperator(
    val leftExpression: Expression<*>,
    val rightExpression: Expression<*>
) : Expression<Boolean>(), BooleanComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> {
        return Option.fx {
            // Inside Option.fx, the ! short-circuits, so if either side yields None the result is
            // None and no comparison or exception happens.
            val left = !leftExpression.computeAnswer(answer)
            val right = !rightExpression.computeAnswer(answer)
            if (left is Number && right is Number) {
                compareNumbers(left, right)
            } else if (left is Temporal && right is Temporal) {
                // The left operand's concrete type selects the comparison type, and the right
                // operand is passed through the matching conversion helper before comparing.
                when (left) {
                    is LocalDate -> left <= toLocalDate(right)
                    is LocalDateTime -> left <= toLocalDateTime(right)
                    is LocalTime -> left <= toLocalTime(right)
                    is Instant -> left <= normalizeToInstant(right)
                    else -> throw IllegalArgumentException("Can't compare temporal values $left <= $right")
                }
            } else if (left is String && right is String) {
                // Both strings are tried as numbers, so "10" and "9" compare as 10 <= 9 and give
                // false, whereas text comparison would give true.
                val doubleLeft = ToNumberFunction.Factory.parseNumericString(left)
                val doubleRight = ToNumberFunction.Factory.parseNumericString(right)
                doubleLeft.map2(doubleRight) { (l,r) ->
                    compareNumbers(l,r)
                }.getOrElse {
                    // Reached when either string fails to parse, and String comparison is then
                    // lexicographic, so "abc" <= "abd" is true.
                    left <= right
                }
            } else throw IllegalArgumentException("Can't compare $left <= $right")

        }
    }

    /**
     * Branch order picks the common type. A BigInteger on either side is compared as BigDecimal,
     * keeping fractions, then come BigDecimal, Double, Float, Long and Int, and the other operand
     * is converted to that type.
     */
    fun compareNumbers(left: Number, right: Number): Boolean {
        return when {
            // Worked case: BigInteger 3 against Double 2.5 takes this branch, and 3 <= 2.5 as
            // BigDecimal is false.
            left is BigInteger -> left.convertToBigDecimal() <= right.convertToBigDecimal()
            right is BigInteger -> left.convertToBigDecimal() <= right.convertToBigDecimal()
            left is BigDecimal -> left <= right.convertToBigDecimal()
            right is BigDecimal -> left.convertToBigDecimal() <= right
            left is Double || right is Double -> left.toDouble() <= right.toDouble()
            // Float mixed with Long widens both to Double, because Float loses Long precision. For
            // example, with Long 16777217 and Float 16777216f, Double gives false, but Float would
            // round the Long to 16777216f and give true.
            left is Float || right is Float -> if (left is Long || right is Long) {
                left.toDouble() <= right.toDouble()
            } else {
                left.toFloat() <= right.toFloat()
            }
            left is Long || right is Long -> left.toLong() <= right.toLong()
            // Only pairs containing an Int reach here, so two Short values fall through to the
            // BigDecimal branch.
            left is Int || right is Int -> left.toInt() <= right.toInt()
            else -> left.convertToBigDecimal() <= right.convertToBigDecimal()
        }
    }
}
