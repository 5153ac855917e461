/*
 * Converts the result of another expression into a Boolean answer, so that it can be used wherever
 * a boolean is expected. The factory returns boolean expressions unchanged and wraps numeric, text
 * and bit-set expressions; any other type throws. At evaluation time, computeAnswer and
 * computeAnswers branch on the wrapped expression's answer type and send every value through the
 * shared toBooleanAnswer parsers. Values that are not recognised as true or false become none, or
 * are dropped from lists. Bit-set path expressions are first resolved to their answers, which are
 * then read through their transient value or, failing that, their stored strings.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.left
import arrow.core.none
import arrow.core.orElse
import arrow.core.some

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.answers.BitSetAnswer
import com.belsarix.androidx.forms.data.answers.BitSetComputedAnswer
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.paths.BitSetPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.RelativeBitSetPathExpression

internal class ToBooleanFunction(
    @JvmField val wrappedExpression: Expression<*>
) : Expression<Boolean>(), BooleanComputedAnswer {

    companion object Factory {

        /**
         * Returns the expression itself when it already yields booleans, so no wrapper is added.
         * Any other answer type, such as a date expression, throws IllegalArgumentException.
         */
        fun wrapOrThrow(expression: Expression<*>): BooleanComputedAnswer {
            return when (expression) {
                is BooleanComputedAnswer -> expression
                is NumericComputedAnswer -> ToBooleanFunction(expression)
                is TextComputedAnswer -> ToBooleanFunction(expression)
                is BitSetComputedAnswer -> ToBooleanFunction(expression)
                else -> throw IllegalArgumentException(
                    "An unsupported expression wrapped in conversion function: ${expression::class.java.canonicalName}"
                )
            }
        }

        /**
         * The words are matched case-insensitively but the digits exactly, so "TRUE" and "Yes"
         * give true, while "2" or " 1" give none.
         */
        internal fun toBooleanAnswer(value: String): Option<Boolean> {
            return when {
                value.equals("true", ignoreCase = true) -> true.some()
                value.equals("yes", ignoreCase = true) -> true.some()
                value == "1" -> true.some()
                value.equals("false", ignoreCase = true) -> false.some()
                value.equals("no", ignoreCase = true) -> false.some()
                value == "0" -> false.some()
                else -> none()
            }
        }

        /**
         * The number is truncated to Int first, so 1.7 becomes 1 and gives true, 0.4 becomes 0 and
         * gives false, and -1 or 2 give none.
         */
        internal fun toBooleanAnswer(value: Number): Option<Boolean> {
            return when (value.toInt()) {
                0 -> false.some()
                1 -> true.some()
                else -> none()
            }
        }

        /**
         * An absent answer stays none and is not treated as false.
         */
        internal fun bitSetAnswerToBoolean(
            answerOption: Option<BitSetAnswer>
        ): Option<Boolean> {
            return when (answerOption) {
                None -> none()
                is Some -> bitSetAnswerToBoolean(answerOption.t)
            }
        }

        internal fun bitSetAnswerToBoolean(
            answer: BitSetAnswer
        ): Option<Boolean> {
            // A present transient value takes precedence. Otherwise the serialized string is
            // tried, and the presentable text is tried only if that string gives none; a null
            // presentable text is turned into a string before it is parsed.
            return when (val transientValue = answer.getTransientValue()) {
                is None -> toBooleanAnswer(answer.evaluateSerializableStringValue())
                    .orElse {
                        toBooleanAnswer(
                            answer.evaluatePresentableTextValue()
                                .orEmpty()
                        )
                    }
                is Some -> toBooleanAnswer(transientValue.t)
            }
        }
    }

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(
        answer: ContextAnswerT
    ): Option<Boolean> {
        // The first matching branch wins, so an expression that implements several answer
        // interfaces is read as boolean, then text, then bit set, then numeric. Booleans pass
        // through untouched.
        return when (wrappedExpression) {
            is BooleanComputedAnswer -> wrappedExpression.computeAnswer(answer)
            is TextComputedAnswer -> wrappedExpression.computeAnswer(answer).flatMap { text ->
                toBooleanAnswer(text)
            }
            is BitSetComputedAnswer -> when (wrappedExpression) {
                is BitSetPathExpression -> bitSetAnswerToBoolean(
                    wrappedExpression.findAnswer(answer)
                )
                is RelativeBitSetPathExpression -> bitSetAnswerToBoolean(
                    wrappedExpression.findAnswer(answer)
                )
                else -> {
                    // Only the two path expressions can locate bit-set answers here. Any other
                    // bit-set expression logs an error and yields none.
                    FormsLog.logError(
                        "ToBooleanFunction",
                        "computeAnswer()",
                        "An unsupported expression wrapped in conversion function: " +
                            wrappedExpression::class.java.canonicalName
                    )
                    none()
                }
            }
            is NumericComputedAnswer -> wrappedExpression.computeAnswer(answer).flatMap { number ->
                toBooleanAnswer(number)
            }
            else -> {
                // Any wrapped type outside the four above is converted by parsing each value's
                // string form, so a value whose toString is "yes" still gives true.
                FormsLog.logWarning(
                    "ToBooleanFunction",
                    "computeAnswer()",
                    "An unsupported expression wrapped in conversion function: " +
                        wrappedExpression::class.java.canonicalName
                )
                wrappedExpression.computeAnswer(answer).flatMap { value ->
                    // Pass it through but convert to String. Using conversion to String here.
                    toBooleanAnswer("$value")
                }
            }
        }
    }

    /**
     * A Right carries a single value and a Left carries a list. A single value that fails to
     * convert becomes an empty Left list rather than none. List elements that fail to convert are
     * dropped, so ["yes", "maybe", "0"] gives [true, false].
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswers(
        answer: ContextAnswerT
    ): Either<List<Boolean>, Boolean> = when (wrappedExpression) {
        is BooleanComputedAnswer -> wrappedExpression.computeAnswers(answer)
        is TextComputedAnswer -> when (val result = wrappedExpression.computeAnswers(answer)) {
            is Either.Right -> toBooleanAnswer(result.b).toEither { emptyList() }
            is Either.Left -> result.a
                .map(::toBooleanAnswer)
                .mapNotNull(Option<Boolean>::orNull)
                .left()
        }
        is BitSetComputedAnswer -> when (wrappedExpression) {
            is BitSetPathExpression -> wrappedExpression.findAnswers(answer)
                .mapNotNull(::bitSetAnswerToBoolean)
                .mapNotNull(Option<Boolean>::orNull)
                .left()
            is RelativeBitSetPathExpression -> wrappedExpression.findAnswers(answer)
                .mapNotNull(::bitSetAnswerToBoolean)
                .mapNotNull(Option<Boolean>::orNull)
                .left()
            else -> {
                // Bit-set results always come back as a Left list. Any bit-set expression other
                // than the two path types logs an error and yields an empty list.
                FormsLog.logError(
                    "ToBooleanFunction",
                    "computeAnswers()",
                    "An unsupported expression wrapped in conversion function: " +
                        wrappedExpression::class.java.canonicalName
                )
                emptyList<Boolean>().left()
            }
        }
        is NumericComputedAnswer -> when (val result = wrappedExpression.computeAnswers(answer)) {
            is Either.Right -> toBooleanAnswer(result.b).toEither { emptyList() }
            is Either.Left -> result.a
                .map(::toBooleanAnswer)
                .mapNotNull(Option<Boolean>::orNull)
                .left()
        }
        else -> {
            FormsLog.logWarning(
                "ToBooleanFunction",
                "computeAnswers()",
                "An unsupported expression wrapped in conversion function: " +
                    wrappedExpression::class.java.canonicalName
            )
            // This uses the same string-based fallback as computeAnswer and keeps the wrapped
            // result's single-or-list shape.
            when (val result = wrappedExpression.computeAnswers(answer)) {
                is Either.Right -> toBooleanAnswer("${result.b}").toEither { emptyList() }
                is Either.Left -> result.a
                    .map { value -> toBooleanAnswer("$value") } // convert to String
                    .mapNotNull(Option<Boolean>::orNull)
                    .left()
            }
        }
    }
}
