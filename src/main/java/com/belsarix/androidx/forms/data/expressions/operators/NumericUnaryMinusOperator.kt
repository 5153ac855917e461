/*
 * Unary minus over a numeric expression. It is itself a NumericComputedAnswer, so its result can
 * feed other numeric operators. Nothing is computed when it is built: each computeAnswer call
 * evaluates the wrapped expression against the given context answer and then negates the value.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.expressions.Expression
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Negates a numeric answer, keeping its number type. An absent operand makes the result None.
 */
class NumericUnaryMinusOperator(
    private val expression: NumericComputedAnswer
) : Expression<Number>(), NumericComputedAnswer {
    /**
     * A Number outside the six listed kinds, such as a Short, falls through to convertToBigDecimal
     * and BigDecimal.negate, so its result comes back as a BigDecimal rather than its own type.
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> =
        expression.computeAnswer(answer).map { value ->
            when (value) {
                is Int -> -value
                is Long -> -value
                is Float -> -value
                is Double -> -value
                is BigInteger -> value.negate()
                is BigDecimal -> value.negate()
                else -> value.convertToBigDecimal().negate()
            }
        }
}
