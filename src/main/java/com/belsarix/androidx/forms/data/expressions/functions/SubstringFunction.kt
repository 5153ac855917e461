/*
 * Extracts part of a text answer using a start position and an optional length, each computed from
 * other expressions against the same answer context. computeAnswer binds the text and then the
 * start index, so an empty or absent text or an absent start yields None. An absent length means
 * "up to the end".
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.extensions.fx

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

internal class SubstringFunction(
        val input: TextComputedAnswer,
        val fromIndexInput: NumericComputedAnswer,
        val lengthInput: Option<NumericComputedAnswer>
) : Expression<String>(), TextComputedAnswer {

    /**
     * With no length, the substring runs to the end of the text.
     */
    constructor(input: TextComputedAnswer, fromIndexInput: NumericComputedAnswer)
            : this(input, fromIndexInput, None)

    /**
     * Option.fx stops at the first bind that is None. The length is passed as an Option and never
     * bound, so its absence cannot fail the result.
     */
    override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<String> = Option.fx {
        val rawInput = computeInput(answer).bind()
        val startIndex = computeStartIndex(answer).bind()
        makeSubstring(rawInput, startIndex, computeLength(answer))
    }

    fun <AnswerT : VariableAnswer> computeInput(answer: AnswerT) =
            input.computeAnswer(answer).filter { it.isNotEmpty() }

    // The start index is 1-based
    fun <AnswerT : VariableAnswer> computeStartIndex(answer: AnswerT) =
            fromIndexInput.computeAnswer(answer).map { (it.toInt() - 1).coerceAtLeast(0) }

    /**
     * For example, "hello" with start 2 (index 1) and length 3 gives "ell". drop and take clamp,
     * so a start past the end gives "" rather than an exception.
     */
    fun makeSubstring(input: String, startIndex: Int, length: Option<Int>) = when (length) {
        is None -> input.drop(startIndex)
        is Some -> input.drop(startIndex).take(length.t)
    }

    /**
     * A negative length becomes 0 and gives an empty string. A fractional length is cut to an
     * integer by toInt.
     */
    fun <AnswerT : VariableAnswer> computeLength(answer: AnswerT) =
            lengthInput
                    .flatMap { it.computeAnswer(answer) }
                    .map { it.toInt().coerceAtLeast(0) }
}
