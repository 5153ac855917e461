/*
 * Builds the numeric addition expression for '+' at precedence 8, below the 9 of '*', '/' and '%'.
 * Two numeric operands are used as they are. Otherwise both operands go through
 * ToNumberFunction.Factory.wrapOrThrow, so '+' here always yields a NumericPlusOperator.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction

object PlusOperatorBuilder : OperatorBuilder(8), BinaryOperatorBuilder {
    /**
     * Non-numeric operands are converted with ToNumberFunction when their kind allows it.
     */
    override fun buildOperator(expressionOne: Expression<*>, expressionTwo: Expression<*>): Expression<*> =
        if (expressionOne is NumericComputedAnswer && expressionTwo is NumericComputedAnswer) {
            NumericPlusOperator(expressionOne, expressionTwo)
        } else {
            try {
                NumericPlusOperator(
                    ToNumberFunction.Factory.wrapOrThrow(expressionOne),
                    ToNumberFunction.Factory.wrapOrThrow(expressionTwo)
                )
            } catch (e: IllegalArgumentException) {
                // Any IllegalArgumentException raised in the try block, including one from the
                // NumericPlusOperator constructor, turns into this message, and the caught
                // exception is not attached as its cause.
                throw IllegalArgumentException("Parsing error: the '+' operator requires both arguments to be numeric")
            }
        }
}
