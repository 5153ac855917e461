/*
 * Negates a boolean expression for a given context answer, treating an absent input as false, so
 * the result is always defined.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.orElse
import arrow.core.some

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class NotFunction(private val input: BooleanComputedAnswer) :
    Expression<Boolean>(), BooleanComputedAnswer {

    override fun <AnswerT : VariableAnswer> computeAnswer(contextAnswer: AnswerT): Option<Boolean> {
        return input.computeAnswer(contextAnswer)
            .orElse { false.some() } // a missing value counts as false, so it negates to true
            .map { !it }
    }

    companion object {
        /**
         * Accepts an expression of any type; HasValueFunction.wrapIfNeeded must produce the
         * BooleanComputedAnswer that the constructor requires.
         */
        fun buildFromArbitraryExpression(expression: Expression<*>): NotFunction {
            return NotFunction(HasValueFunction.wrapIfNeeded(expression))
        }
    }
}
