/*
 * Yields the length of a text expression's value as an Int, or None when the text has no value.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class StringLengthFunction(private val input: TextComputedAnswer) :
    Expression<Number>(), NumericComputedAnswer {
    override fun <AnswerT: VariableAnswer> computeAnswer(contextAnswer: AnswerT): Option<Number> {
        // length counts UTF-16 code units, so a character outside the basic plane, such as most
        // emoji, adds 2.
        return input.computeAnswer(contextAnswer).map { it.length }
    }
}
