/*
 * Multiplies two numeric sub-expressions evaluated against one answer context, and gives None when
 * either side has no value. A ranked check picks the result type: a BigDecimal on either side
 * comes first, then Double, Float, BigInteger, and Long or Int. Any other pair of Numbers falls
 * back to BigDecimal.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.answers.convertToBigInteger
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.util.multiplyExact
import java.math.BigDecimal
import java.math.BigInteger

class MultiplyOperator(
    private val leftExpression: NumericComputedAnswer,
    private val rightExpression: NumericComputedAnswer
) : Expression<Number>(),
    NumericComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> =
        Option.fx {
            // Inside Option.fx the bang binds the value, so a None here ends the block and the
            // whole result is None without evaluating the right side.
            val leftValue = !leftExpression.computeAnswer(answer)
            val rightValue = !rightExpression.computeAnswer(answer)

            when {
                leftValue is BigDecimal -> leftValue.multiply(rightValue.convertToBigDecimal())
                rightValue is BigDecimal -> leftValue.convertToBigDecimal().multiply(rightValue)

                // This branch comes before the BigInteger ones, so a BigInteger times a Double is
                // computed as a Double; for example, BigInteger 3 times 2.5 gives Double 7.5.
                leftValue is Double || rightValue is Double -> leftValue.toDouble() * rightValue.toDouble()
                leftValue is Float || rightValue is Float ->
                    // A Float combined with a Long is widened to Double
                    if (leftValue is Long || rightValue is Long) leftValue.toDouble() * rightValue.toDouble()
                    else leftValue.toFloat() * rightValue.toFloat()

                leftValue is BigInteger -> leftValue.multiply(rightValue.convertToBigInteger())
                rightValue is BigInteger -> leftValue.convertToBigInteger().multiply(rightValue)

                leftValue is Long || rightValue is Long -> leftValue.toLong() multiplyExact rightValue.toLong()
                // Two Ints are widened to Long before multiplying, so Int 3 times Int 4 yields
                // Long 12.
                leftValue is Int || rightValue is Int -> leftValue.toLong() multiplyExact rightValue.toLong()

                else -> leftValue.convertToBigDecimal().multiply(rightValue.convertToBigDecimal())
            }
        }
}
