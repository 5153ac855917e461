/*
 * Builds the less-than node for the formula parser. When both operands are numeric, both are text,
 * both are temporal or neither is numeric, they reach LtOperator unchanged. Only a numeric operand
 * mixed with a non-numeric one makes both sides go through ToNumberFunction.Factory.wrapIfNeeded.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction

/**
 * At precedence 6, ExpressionState reduces a pending less-than before pushing an incoming
 * equality, which has precedence 5.
 */
object LessThanOperatorBuilder : OperatorBuilder(6), BinaryOperatorBuilder {
    /**
     * The case order matters. Two text operands match the text case before the broader non-numeric
     * one, and a temporal operand against a number falls through to else.
     */
    override fun buildOperator(expressionOne: Expression<*>,
                               expressionTwo: Expression<*>): Expression<*> =
            when {
                (expressionOne is NumericComputedAnswer &&
                        expressionTwo is NumericComputedAnswer) -> LtOperator(
                        expressionOne,
                        expressionTwo)
                (expressionOne is TextComputedAnswer &&
                        expressionTwo is TextComputedAnswer) -> LtOperator(
                        expressionOne,
                        expressionTwo)
                (expressionOne is TemporalComputedAnswer<*> &&
                        expressionTwo is TemporalComputedAnswer<*>) -> LtOperator(
                        expressionOne,
                        expressionTwo)
                (expressionOne !is NumericComputedAnswer &&
                        expressionTwo !is NumericComputedAnswer) -> LtOperator(
                        expressionOne,
                        expressionTwo)
                // a numeric operand mixed with a non-numeric one: compare both as numbers
                else -> LtOperator(
                        ToNumberFunction.Factory.wrapIfNeeded(expressionOne) as Expression<*>,
                        ToNumberFunction.Factory.wrapIfNeeded(expressionTwo) as Expression<*>)
            }
}
