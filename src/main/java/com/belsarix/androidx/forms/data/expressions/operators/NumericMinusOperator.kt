/*
 * Subtracts the right numeric sub-expression from the left, both evaluated against the same answer
 * context, and gives None when either side has no value. A ranked check picks the result type: a
 * BigInteger mixed with a fraction goes to BigDecimal, then come BigInteger, BigDecimal, Double or
 * Float, and Int or Long. Any other pair of Numbers falls back to BigDecimal.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.answers.convertToBigInteger
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.util.subtractExact
import java.math.BigDecimal
import java.math.BigInteger

class NumericMinusOperator(
    private val leftExpression: NumericComputedAnswer,
    private val rightExpression: NumericComputedAnswer
) : Expression<Number>(),
    NumericComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> =
        Option.fx {
            // A None from either bind cuts the fx block short and yields None.
            val leftValue = !leftExpression.computeAnswer(answer)
            val rightValue = !rightExpression.computeAnswer(answer)

            when {
                // A BigInteger beside a fraction is subtracted as BigDecimal, keeping the fraction.
                // Beside a whole number it stays a BigInteger.
                (leftValue is BigInteger || rightValue is BigInteger) &&
                    listOf(leftValue, rightValue).any { it is BigDecimal || it is Double || it is Float } ->
                    leftValue.convertToBigDecimal().subtract(rightValue.convertToBigDecimal())
                // With no fraction present, the other side is converted to BigInteger; for
                // example, BigInteger 10 minus Long 3 gives BigInteger 7.
                leftValue is BigInteger -> leftValue.subtract(rightValue.convertToBigInteger())
                rightValue is BigInteger -> leftValue.convertToBigInteger().subtract(rightValue)

                leftValue is BigDecimal -> leftValue.subtract(rightValue.convertToBigDecimal())
                rightValue is BigDecimal -> leftValue.convertToBigDecimal().subtract(rightValue)

                // Unlike the plus operator, any Float here is widened to Double, so Float 1.5
                // minus Int 1 gives Double 0.5 rather than a Float.
                leftValue is Double || leftValue is Float || rightValue is Double || rightValue is Float ->
                    leftValue.toDouble() - rightValue.toDouble()

                // Int and Long pairs are both handled in Long through the subtractExact helper, so
                // Int 5 minus Int 7 yields Long -2.
                leftValue is Int || leftValue is Long || rightValue is Int || rightValue is Long ->
                    leftValue.toLong() subtractExact rightValue.toLong()

                else -> leftValue.convertToBigDecimal().subtract(rightValue.convertToBigDecimal())
            }
        }
}
