/*
 * Picks the smallest value among several numeric expressions evaluated against one context answer,
 * skipping any input that has no value.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.list.traverse.sequence
import arrow.core.extensions.option.applicative.applicative
import arrow.core.extensions.option.monad.flatMap
import arrow.core.fix
import arrow.core.toOption

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class MinimumFunction(private val inputs: List<NumericComputedAnswer>) : Expression<Number>(), NumericComputedAnswer {
    override fun <ContextAnswerT: VariableAnswer> computeAnswer(contextAnswer: ContextAnswerT): Option<Number> {
        // Once filtered, every Option is defined, so sequence yields Some of the list. An empty
        // list makes minByOrNull return null, giving None. Inputs 3, none and 1.5 give 1.5,
        // compared as Double but returned in its own type.
        return inputs.map { it.computeAnswer(contextAnswer) }
            .filter { it.isDefined() }.sequence(Option.applicative())
            .flatMap {
                it.fix().minByOrNull { it.toDouble() }.toOption()
            }
    }
}
