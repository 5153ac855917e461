/*
 * Lowercases the text from another expression using the first locale of the default locale list.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import androidx.core.os.LocaleListCompat

import arrow.core.Option

import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class LowercaseFunction(
        private val input: TextComputedAnswer
) : Expression<String>(), TextComputedAnswer {
  override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<String> {
    // Empty input gives none instead of empty text. With a Turkish first locale, "I" becomes
    // dotless "ı".
    return input.computeAnswer(answer).filter { it.isNotEmpty() }.map {
      @Suppress("DEPRECATION")
      it.lowercase(LocaleListCompat.getDefault()[0]!!)
    }
  }
}
