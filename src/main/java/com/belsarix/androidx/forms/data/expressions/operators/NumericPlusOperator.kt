/*
 * Adds two numeric sub-expressions evaluated against the same answer context, and gives None when
 * either side has no value. A ranked check picks the result type: a BigInteger with any fraction
 * becomes BigDecimal, then come BigInteger, BigDecimal, Double, Float, Long and Int. Other Number
 * pairs, such as two Shorts, fall back to BigDecimal.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.answers.convertToBigInteger
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.util.addExact
import java.math.BigDecimal
import java.math.BigInteger

class NumericPlusOperator(
    private val leftExpression: NumericComputedAnswer,
    private val rightExpression: NumericComputedAnswer
) : Expression<Number>(), NumericComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> =
        Option.fx {
            // The bang binds each side inside Option.fx; a None stops evaluation and makes the sum
            // None.
            val leftNumber = !leftExpression.computeAnswer(answer)
            val rightNumber = !rightExpression.computeAnswer(answer)

            when {
                // A BigInteger beside a fraction is added as BigDecimal, keeping the fraction.
                // Beside a whole number it stays a BigInteger.
                (leftNumber is BigInteger || rightNumber is BigInteger) &&
                    listOf(leftNumber, rightNumber).any { it is BigDecimal || it is Double || it is Float } ->
                    leftNumber.convertToBigDecimal().add(rightNumber.convertToBigDecimal())
                // With no fraction present, the other side is converted to BigInteger; for
                // example, BigInteger 5 plus Int 2 gives BigInteger 7.
                leftNumber is BigInteger -> leftNumber.add(rightNumber.convertToBigInteger())
                rightNumber is BigInteger -> leftNumber.convertToBigInteger().add(rightNumber)

                leftNumber is BigDecimal -> leftNumber.add(rightNumber.convertToBigDecimal())
                rightNumber is BigDecimal -> leftNumber.convertToBigDecimal().add(rightNumber)

                // Double outranks Float, so Double 0.5 plus Float 1.5 gives Double 2.0.
                leftNumber is Double || rightNumber is Double ->
                    leftNumber.toDouble() + rightNumber.toDouble()

                // A Float paired with an Int or another Float stays Float; for example, 1.5f plus
                // 2 gives 3.5f.
                leftNumber is Float || rightNumber is Float ->
                    // A Float combined with a Long is widened to Double
                    if (leftNumber is Long || rightNumber is Long) leftNumber.toDouble() + rightNumber.toDouble()
                    else leftNumber.toFloat() + rightNumber.toFloat()

                leftNumber is Long || rightNumber is Long ->
                    leftNumber.toLong() addExact rightNumber.toLong()

                // Two Ints are summed as Longs through addExact, so Int 2 plus Int 3 yields Long
                // 5.
                leftNumber is Int || rightNumber is Int ->
                    leftNumber.toLong() addExact rightNumber.toLong()

                else -> leftNumber.convertToBigDecimal().add(rightNumber.convertToBigDecimal())
            }
        }
}
