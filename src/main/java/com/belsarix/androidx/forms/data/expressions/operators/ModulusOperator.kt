/*
 * Computes the remainder of two numeric sub-expressions for an answer context and returns None if
 * either side has no value. A fixed precedence of operand types chooses the result type, and the
 * other operand is converted to that type before the remainder is taken.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.answers.convertToBigInteger
import com.belsarix.androidx.forms.data.expressions.Expression
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Operator representing % expression.
 */
class ModulusOperator(
    val leftExpression: NumericComputedAnswer,
    val rightExpression: NumericComputedAnswer
) : Expression<Number>(), NumericComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> {
        return Option.fx {
            val left = !leftExpression.computeAnswer(answer)
            val right = !rightExpression.computeAnswer(answer)

            //if either left or right is a BigDecimal we calculate the result as BigDecimal, if either is a Double as Double
            when {
                // Unlike in LteOperator, BigDecimal outranks Double here and BigInteger ranks
                // below Float. So BigInteger 7 % Double 2.5 is computed as 7.0 % 2.5 = 2.0.
                left is BigDecimal -> left.remainder(right.convertToBigDecimal())
                right is BigDecimal -> left.convertToBigDecimal().remainder(right)
                left is Double || right is Double -> left.toDouble() % right.toDouble()

                // Float mixed with Long goes through Double so the Long keeps its precision.
                left is Float || right is Float -> if (left is Long || right is Long) {
                    left.toDouble() % right.toDouble()
                } else {
                    left.toFloat() % right.toFloat()
                }

                left is BigInteger -> left.remainder(right.convertToBigInteger())
                right is BigInteger -> left.convertToBigInteger().remainder(right)
                left is Long || right is Long -> left.toLong() % right.toLong()
                // Integer remainders take the sign of the dividend, so -7 % 3 = -1. A zero divisor
                // in the Int, Long, BigInteger or BigDecimal branches throws ArithmeticException,
                // while Double and Float yield NaN.
                left is Int || right is Int -> left.toInt() % right.toInt()
                else -> left.convertToBigDecimal().remainder(right.convertToBigDecimal())
            }
        }
    }
}
