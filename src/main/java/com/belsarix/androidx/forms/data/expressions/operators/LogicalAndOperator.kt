package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

/**
 *  Expression that evaluates to true if leftExpression && rightExpression
 */
class LogicalAndOperator(
    val leftExpression: BooleanComputedAnswer,
    val rightExpression: BooleanComputedAnswer
) : Expression<Boolean>(), BooleanComputedAnswer {

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> {
        // Both sides are always evaluated; a missing answer counts as false
        val left = leftExpression.computeAnswer(answer).getOrElse { false }
        val right = rightExpression.computeAnswer(answer).getOrElse { false }
        // The result is always Some: a missing operand yields false rather than None, unlike
        // GtOperator and GteOperator, whose result is then None.
        return Some(left && right)
    }
}
