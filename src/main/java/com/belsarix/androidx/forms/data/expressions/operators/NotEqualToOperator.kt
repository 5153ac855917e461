/*
 * Reports whether two expressions of any type differ by comparing their text forms, and the result
 * is always Some.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.Some
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToStringFunction

class NotEqualToOperator(
    leftExpression: Expression<*>,
    rightExpression: Expression<*>
) : Expression<Boolean>(),
    BooleanComputedAnswer {
    /**
     * Both sides are wrapped once at construction, so every evaluation compares text values.
     */
    private val leftExpressionAsString: TextComputedAnswer = ToStringFunction.wrapIfNeeded(leftExpression)
    private val rightExpressionAsString: TextComputedAnswer = ToStringFunction.wrapIfNeeded(rightExpression)

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> {

        val leftValue = leftExpressionAsString.computeAnswer(answer)
        val rightValue = rightExpressionAsString.computeAnswer(answer)

        return if (leftValue is Some && rightValue is Some) {
            Some(leftValue.t != rightValue.t)
        } else {
            // At least one side is None here: one missing and one present counts as not equal
            // (true), while both missing counts as equal (false).
            Some(leftValue.isDefined() || rightValue.isDefined())
        }
    }
}
