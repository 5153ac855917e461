/*
 * Builds the expression for '/' at precedence 9, the same as '*' and '%' and above '+' at 8. Two
 * operands that are already numeric are used as they are. Otherwise both operands go through
 * ToNumberFunction.Factory.wrapOrThrow, including one that is already numeric.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction

object DivisionOperatorBuilder : OperatorBuilder(9), BinaryOperatorBuilder {
    /**
     * Non-numeric operands are converted with ToNumberFunction when their kind allows it.
     */
    override fun buildOperator(expressionOne: Expression<*>, expressionTwo: Expression<*>): Expression<*> =
        if (expressionOne is NumericComputedAnswer && expressionTwo is NumericComputedAnswer) {
            DivisionOperator(expressionOne, expressionTwo)
        } else {
            try {
                DivisionOperator(
                    ToNumberFunction.Factory.wrapOrThrow(expressionOne),
                    ToNumberFunction.Factory.wrapOrThrow(expressionTwo)
                )
            } catch (e: IllegalArgumentException) {
                // Any IllegalArgumentException raised in the try block, including one from the
                // DivisionOperator constructor, turns into this message, and the caught exception
                // is not attached as its cause.
                throw IllegalArgumentException("Parsing error: the '/' operator requires both arguments to be numeric")
            }
        }
}
