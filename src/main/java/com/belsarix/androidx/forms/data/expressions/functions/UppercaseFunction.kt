/*
 * Uppercases the text of a wrapped expression using the first locale in the default locale list.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import androidx.core.os.LocaleListCompat
import arrow.core.Option
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class UppercaseFunction(val input: TextComputedAnswer) : Expression<String>(), TextComputedAnswer {
    /**
     * An empty string is filtered out, so blank text yields no answer rather than an empty
     * uppercased string.
     */
    override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<String> =
        input.computeAnswer(answer)
            .filter { it.isNotEmpty() }
            .map { it.uppercase(LocaleListCompat.getDefault().get(0)!!) }
}
