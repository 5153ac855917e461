/*
 * Tests two expressions of any type for equality by comparing their values as text. Each operand
 * is turned into a TextComputedAnswer once, at construction, through
 * ToStringFunction.Factory.wrapIfNeeded, and computeAnswer evaluates both wrapped operands on
 * every call.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToStringFunction

class EqualToOperator(
        leftExpression: Expression<*>,
        rightExpression: Expression<*>) : Expression<Boolean>(), BooleanComputedAnswer {

    val leftExpressionAsString: TextComputedAnswer =
            ToStringFunction.Factory.wrapIfNeeded(leftExpression)
    val rightExpressionAsString: TextComputedAnswer =
            ToStringFunction.Factory.wrapIfNeeded(rightExpression)

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(
            answer: ContextAnswerT): Option<Boolean> {
        val left = leftExpressionAsString.computeAnswer(answer)
        val right = rightExpressionAsString.computeAnswer(answer)

        // The result is never empty: one present and one missing value gives false, and two
        // present values compare by their string forms, not their original types.
        return if (left is Some && right is Some) {
            (left.t == right.t).some()
        } else {
            // two missing values count as equal
            (left.isEmpty() && right.isEmpty()).some()
        }
    }
}
