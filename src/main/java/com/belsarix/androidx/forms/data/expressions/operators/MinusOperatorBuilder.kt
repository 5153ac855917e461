/*
 * Builds the '-' expression node at parse time, in either a unary or a binary form. The unary form
 * folds numeric constants into a new negated constant of the same kind and wraps other numeric
 * expressions in NumericUnaryMinusOperator. It rejects anything non-numeric. The binary form picks
 * numeric or temporal subtraction from the operands' interfaces. If neither fits, it tries to
 * coerce each side to a number through ToNumberFunction. Failures surface as
 * IllegalArgumentException with a parsing-error message.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.answers.convertToBigInteger
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.constants.ConstantDecimalExpression
import com.belsarix.androidx.forms.data.expressions.constants.ConstantIntegerExpression
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Builds the '-' operator: negation of a number, or subtraction of two numbers or two temporal values.
 */
object MinusOperatorBuilder : OperatorBuilder(8), BinaryOperatorBuilder,
    UnaryOperatorBuilder {

    override fun buildOperator(expression: Expression<*>): Expression<*> {
        return when (expression) {
            is ConstantIntegerExpression -> {
                // Constant folding requires the stored value to be present, since !! throws on
                // None. Int and Long keep their type, and any other Number is converted to
                // BigInteger before negating, so a Short 5 becomes BigInteger -5.
                val value =
                    when(val originalNumber: Number = expression._value.orNull()!!) {
                        is Int -> -originalNumber
                        is Long -> -originalNumber
                        is BigInteger -> originalNumber.negate()
                        else -> originalNumber.convertToBigInteger().negate()
                    }
                ConstantIntegerExpression(value)
            }
            is ConstantDecimalExpression -> {
                // Decimal folding mirrors the integer case: Float and Double keep their type, and
                // any other Number becomes a negated BigDecimal.
                val value =
                    when(val originalNumber: Number = expression._value.orNull()!!) {
                        is Float -> -originalNumber
                        is Double -> -originalNumber
                        is BigDecimal -> originalNumber.negate()
                        else -> originalNumber.convertToBigDecimal().negate()
                    }
                ConstantDecimalExpression(value)
            }
            is NumericComputedAnswer -> {
                // Non-constant numeric expressions are negated when the node is evaluated, not at
                // build time.
                NumericUnaryMinusOperator(expression)
            }
            else -> throw IllegalArgumentException("Parsing error: the unary '-' operator requires its argument to be numeric")
        }
    }

    override fun buildOperator(leftExpression: Expression<*>, rightExpression: Expression<*>): Expression<*> {
        return when {
            leftExpression is NumericComputedAnswer && rightExpression is NumericComputedAnswer -> {
                NumericMinusOperator(leftExpression, rightExpression)
            }
            // The numeric check comes first, so an expression implementing both interfaces is
            // subtracted numerically.
            leftExpression is TemporalComputedAnswer<*> && rightExpression is TemporalComputedAnswer<*> -> {
                TemporalMinusOperator(leftExpression, rightExpression)
            }
            else -> {
                // Any remaining operand pair is wrapped for numeric conversion. If wrapOrThrow
                // fails on either side, the error is rethrown with a message naming both accepted
                // kinds.
                try {
                    //will throw IllegalArgumentException if not numeric
                    NumericMinusOperator(
                        ToNumberFunction.Factory.wrapOrThrow(leftExpression),
                        ToNumberFunction.Factory.wrapOrThrow(rightExpression)
                    )
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException("Parsing error: the '-' operator requires both arguments to be either numeric or temporal")
                }
            }
        }
    }
}
