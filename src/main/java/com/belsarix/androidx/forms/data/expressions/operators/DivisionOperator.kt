/*
 * Divides two numeric expressions and picks the result type from the runtime types of the
 * operands. Both operands are evaluated first, and an empty value on either side makes the result
 * empty. Division by zero raises ArithmeticException, which is caught and also turned into an
 * empty Option. Integral operands keep an integral quotient only when the division is exact;
 * otherwise the quotient is computed as a BigDecimal with DECIMAL128 precision, so a
 * non-terminating result such as 1 / 3 is rounded instead of throwing.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.none
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.answers.convertToBigInteger
import com.belsarix.androidx.forms.data.expressions.Expression
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext

class DivisionOperator(val leftExpression: NumericComputedAnswer,
                       val rightExpression: NumericComputedAnswer) :
        Expression<Number>(), NumericComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(
            answer: ContextAnswerT): Option<Number> = Option.fx {
        val left = !leftExpression.computeAnswer(answer)
        val right = !rightExpression.computeAnswer(answer)

        // Every integral branch takes the remainder before dividing, so a zero divisor throws
        // inside this try and reaches the catch instead of escaping.
        try {
            when {
            // use BigDecimals if either is a BigDecimal
                left is BigDecimal -> left.divide(convertToBigDecimal(right), MathContext.DECIMAL128)
                right is BigDecimal -> convertToBigDecimal(left).divide(right, MathContext.DECIMAL128)
            // Doubles and Floats are divided as BigDecimals
                left is Double || right is Double -> {
                    convertToBigDecimal(left).divide(convertToBigDecimal(right),
                            MathContext.DECIMAL128)
                }
                left is Float || right is Float -> {
                    convertToBigDecimal(left).divide(convertToBigDecimal(right),
                            MathContext.DECIMAL128)
                }
            // Use Longs if either is a Long and neither is a BigInteger
                (left is Long || right is Long) && left !is BigInteger && right !is BigInteger -> {
                    val newLeft = left.toLong()
                    val newRight = right.toLong()
                    // Example: 6L / 3 gives the Long 2, while 7L / 2 leaves remainder 1 and gives
                    // the BigDecimal 3.5; an Int paired with a Long is widened to Long because
                    // this branch is checked first.
                    if (newLeft % newRight == 0L) newLeft / newRight else {
                        convertToBigDecimal(left).divide(
                                convertToBigDecimal(right),
                                MathContext.DECIMAL128)
                    }
                }
            // Use Ints if either is an Int and neither is a BigInteger
                (left is Int || right is Int) && left !is BigInteger && right !is BigInteger -> {
                    val newLeft = left.toInt()
                    val newRight = right.toInt()
                    if (newLeft % newRight == 0) newLeft / newRight else {
                        convertToBigDecimal(left).divide(
                                convertToBigDecimal(right),
                                MathContext.DECIMAL128)
                    }
                }
            // Use BigIntegers if either is a BigInteger
                left is BigInteger || right is BigInteger -> {
                    val bigLeft = convertToBigInteger(left)
                    val bigRight = convertToBigInteger(right)
                    // divideAndRemainder returns the quotient at index 0 and the remainder at
                    // index 1; a Long or Int paired with a BigInteger also lands here because the
                    // two branches above exclude BigInteger.
                    val result = bigLeft.divideAndRemainder(bigRight)
                    val quotient = result[0]
                    val remainder = result[1]
                    if (remainder == BigInteger.ZERO) {
                        quotient
                    } else {
                        convertToBigDecimal(left).divide(
                                convertToBigDecimal(right),
                                MathContext.DECIMAL128)
                    }
                }
            // Fallback to BigDecimal
                else -> convertToBigDecimal(left).divide(convertToBigDecimal(right),
                        MathContext.DECIMAL128)
            }
        } catch (e: ArithmeticException) {
            // Binding none inside Option.fx ends the block, so the whole result is an empty
            // Option.
            none<Number>().bind()
        }
    }
}
