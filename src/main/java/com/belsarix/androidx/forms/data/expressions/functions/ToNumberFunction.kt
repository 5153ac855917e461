/*
 * Turns the value of any wrapped expression into a Number so it can act as a numeric operand.
 * computeAnswer gives one optional result, and computeAnswers gives either one value (Right) or a
 * list (Left); both choose a conversion from the runtime type of the wrapped expression. Booleans
 * become 1 or 0 and timestamps become epoch seconds. Text and bit-set answers are read as strings
 * and passed through parseNumericString, which trims the ends and then tries Kotlin parsers
 * followed by the default locales' number formats. The Factory decides whether an expression needs
 * wrapping, and it holds no mutable state.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import androidx.core.os.LocaleListCompat
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.left
import arrow.core.none
import arrow.core.orElse
import arrow.core.right
import arrow.core.toOption
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.answers.BitSetAnswer
import com.belsarix.androidx.forms.data.answers.BitSetComputedAnswer
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.TimestampComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.paths.BitSetPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.RelativeBitSetPathExpression
import java.math.MathContext
import java.text.NumberFormat
import java.text.ParseException

/**
 * Is itself a NumericComputedAnswer, so an instance can be used anywhere a numeric answer is
 * expected, whatever the wrapped type.
 */
class ToNumberFunction(
    val wrappedExpression: Expression<*>
) : Expression<Number>(), NumericComputedAnswer {

    /**
     * The branches are tested in order, so an expression that implements several answer interfaces
     * is converted by the first match, and the numeric branch is reached only after the others
     * fail. The result is None when the wrapped answer is absent or its text does not parse.
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> {
        return when (wrappedExpression) {
            is BooleanComputedAnswer -> {
                wrappedExpression
                    .computeAnswer(answer)
                    .map {
                        if (it) 1 else 0
                    }
            }
            is TimestampComputedAnswer -> {
                wrappedExpression
                    .computeAnswer(answer)
                    .map {
                        // Uses the value's epochSecond, a Long, so any fraction of a second is
                        // dropped.
                        it.epochSecond
                    }
            }
            is TextComputedAnswer -> {
                wrappedExpression
                    .computeAnswer(answer)
                    .flatMap { string ->
                        string.parseNumericString()
                    }
            }
            is BitSetComputedAnswer -> {
                // Bit-set values are read from the underlying BitSetAnswer through findAnswer
                // instead of being computed, so only these two path types are supported.
                when (wrappedExpression) {
                    is BitSetPathExpression -> {
                        wrappedExpression
                            .findAnswer(answer)
                            .bitSetAnswerToNumber()
                    }
                    is RelativeBitSetPathExpression -> {
                        wrappedExpression
                            .findAnswer(answer)
                            .bitSetAnswerToNumber()
                    }
                    else -> {
                        FormsLog.logError("ToNumberFunction", "computeAnswer()", "An unsupported expression wrapped in conversion function: ${wrappedExpression.javaClass.canonicalName}")
                        none()
                    }
                }
            }
            is NumericComputedAnswer -> {
                FormsLog.logWarning("ToNumberFunction", "computeAnswer()", "A numeric expression wrapped in conversion function is not necessary")
                // The value passes through unchanged; the warning is the only effect.
                wrappedExpression.computeAnswer(answer)
            }
            else -> {
                FormsLog.logWarning("ToNumberFunction", "computeAnswer()", "An unsupported expression wrapped in conversion function: ${wrappedExpression.javaClass.canonicalName}")
                // Falls back to the value's toString, so any type whose string form parses still
                // yields a number.
                wrappedExpression
                    .computeAnswer(answer)
                    .flatMap { value ->
                        value.toString().parseNumericString()
                    }
            }
        }
    }

    /**
     * Keeps the shape of the wrapped result, with Right for a single value and Left for a list.
     * One exception is bit-set paths, which always return a Left list. Failed conversions are
     * dropped rather than reported, so an output list can be shorter than its input: Left([" 3",
     * "x", "4 "]) becomes Left([3, 4]).
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswers(answer: ContextAnswerT): Either<List<Number>, Number> {
        return when (wrappedExpression) {
            is BooleanComputedAnswer -> {
                when (val booleanResults = wrappedExpression.computeAnswers(answer)) {
                    is Either.Right -> {
                        val value = booleanResults.b

                        if (value) {
                            1
                        }
                        else {
                            0
                        }
                            .right()
                    }
                    is Either.Left -> {
                        val results = booleanResults.a
                            .map { booleanResult ->
                                if (booleanResult) {
                                    1
                                }
                                else {
                                    0
                                }
                            }

                        results
                            .left()
                    }
                }
            }
            is TimestampComputedAnswer -> {
                when (val results = wrappedExpression.computeAnswers(answer)) {
                    is Either.Right -> {
                        val resultValue = results.b

                        resultValue
                            .epochSecond
                            .right()
                    }
                    is Either.Left -> {
                        val resultValues = results.a

                        resultValues
                            .map { resultValue ->
                                resultValue.epochSecond
                            }
                            .left()
                    }
                }
            }
            is TextComputedAnswer -> {
                when (val results = wrappedExpression.computeAnswers(answer)) {
                    is Either.Right -> {
                        val resultValue = results.b

                        // A single text that does not parse becomes an empty Left list, not a
                        // Right, so callers see "no values" instead of a missing single value.
                        resultValue.parseNumericString().toEither(ifEmpty = { emptyList() })
                    }
                    is Either.Left -> {
                        val resultValues = results.a

                        // The !! cannot throw here, because the filter has already removed every
                        // undefined result.
                        resultValues.map { resultValue ->
                            resultValue.parseNumericString()
                        }.filter { resultValue ->
                            resultValue.isDefined()
                        }.map { resultValue ->
                            resultValue.orNull()!!
                        }
                            .left()
                    }
                }
            }
            is BitSetComputedAnswer -> {
                when (wrappedExpression) {
                    is BitSetPathExpression -> {
                        // Always builds a list from findAnswers, even when there is only one
                        // answer; bit-set answers that do not parse are dropped.
                        wrappedExpression
                            .findAnswers(answer)
                            .map { answer -> answer.bitSetAnswerToNumber() }
                            .filter { answer -> answer.isDefined() }
                            .map { answer -> answer.orNull()!! }
                            .left()
                    }
                    is RelativeBitSetPathExpression -> {
                        wrappedExpression
                            .findAnswers(answer)
                            .map { answer -> answer.bitSetAnswerToNumber() }
                            .filter { answer -> answer.isDefined() }
                            .map { answer -> answer.orNull()!! }
                            .left()
                    }
                    else -> {
                        FormsLog.logError("ToNumberFunction", "computeAnswers()", "An unsupported expression wrapped in conversion function: ${wrappedExpression.javaClass.canonicalName}")
                        // An unsupported bit-set expression yields an empty list instead of
                        // throwing.
                        emptyList<Number>().left()
                    }
                }
            }
            is NumericComputedAnswer -> {
                FormsLog.logWarning("ToNumberFunction", "computeAnswers()", "A numeric expression wrapped in conversion function is not necessary")
                wrappedExpression.computeAnswers(answer)
            }
            else -> {
                FormsLog.logWarning("ToNumberFunction", "computeAnswers()", "An unsupported expression wrapped in conversion function: ${wrappedExpression.javaClass.canonicalName}")
                when (val results = wrappedExpression.computeAnswers(answer)) {
                    is Either.Right -> {
                        val resultValue = results.b

                        // Follows the same rules as the text branch, applied to the value's
                        // toString.
                        resultValue.toString().parseNumericString().toEither(ifEmpty = { emptyList() })
                    }
                    is Either.Left -> {
                        val resultValues = results.a

                        resultValues.map { resultValue ->
                            resultValue.toString().parseNumericString()
                        }.filter { resultValue ->
                            resultValue.isDefined()
                        }.map { resultValue ->
                            resultValue.orNull()!!
                        }
                            .left()
                    }
                }
            }
        }
    }

    companion object Factory {
        /**
         * The distinct JVM name keeps this function from clashing with the String extension below,
         * which compiles to a method with the same name and parameter type.
         */
        @JvmName("parseNumericStringValue")
        fun parseNumericString(value: String): Option<Number> = value.parseNumericString()

        /**
         * Trims in two phases. First startIndex moves past leading whitespace and currency symbols
         * until a character that should be kept appears. Then endIndex moves back past trailing
         * ones. Example: " $12.50 " skips ' ' and '$' to reach '1', then drops the trailing ' '
         * and stops at '0', so "12.50" is parsed. Characters inside the string are never removed,
         * so "1 2" stays as it is.
         */
        fun String.parseNumericString(): Option<Number> {
            var startIndex = 0
            var startChecked = false

            var endIndex = length - 1

            // trim from the start first, then from the end
            while (startIndex <= endIndex) {
                // Once the start is fixed, the same loop inspects the end character instead.
                val char = this[if (startChecked) endIndex else startIndex]

                // whitespaces and currency symbols like $ or £
                val isNonDigit = char.isWhitespace() || char in USUAL_CURRENCY_SYMBOLS

                if (!startChecked) {
                    // trim whitespaces and custom symbols when needed
                    if (isNonDigit) {
                        startIndex++
                    }
                    else {
                        startChecked = true
                    }
                }
                else {
                    if (isNonDigit) {
                        endIndex--
                    }
                    else {
                        // Stops at the first character from the end that should be kept.
                        break
                    }
                }
            }

            // The end of substring is exclusive, hence endIndex + 1.
            return substring(startIndex, endIndex + 1).toNumericValue()
        }

        /**
         * Never throws: any non-numeric expression is wrapped, and unsupported kinds later take
         * computeAnswer's fallback branch with a warning.
         */
        fun wrapIfNeeded(expression: Expression<*>): NumericComputedAnswer {
            return when (expression) {
                is NumericComputedAnswer -> {
                    expression
                }
                else -> {
                    ToNumberFunction(expression)
                }
            }
        }

        /**
         * Unlike wrapIfNeeded, accepts only the four convertible kinds and throws
         * IllegalArgumentException for anything else.
         */
        fun wrapOrThrow(expression: Expression<*>): NumericComputedAnswer {
            return when (expression) {
                is NumericComputedAnswer -> {
                    expression
                }
                is BooleanComputedAnswer -> {
                    ToNumberFunction(expression)
                }
                is TimestampComputedAnswer -> {
                    ToNumberFunction(expression)
                }
                is TextComputedAnswer -> {
                    ToNumberFunction(expression)
                }
                is BitSetComputedAnswer -> {
                    ToNumberFunction(expression)
                }
                else -> {
                    throw IllegalArgumentException("An unsupported expression wrapped in conversion function: ${expression.javaClass.canonicalName}")
                }
            }
        }

        /**
         * An absent answer stays None; a present one is converted by the BitSetAnswer overload.
         */
        internal fun Option<BitSetAnswer>.bitSetAnswerToNumber(): Option<Number> {
            return when (val value = this) {
                is Some -> {
                    value.t
                        .bitSetAnswerToNumber()
                }
                is None -> {
                    None
                }
            }
        }

        /**
         * Prefers the transient value when there is one. Otherwise it parses the serializable
         * string value, and if that fails it tries the presentable text, treating null as an empty
         * string.
         */
        internal fun BitSetAnswer.bitSetAnswerToNumber(): Option<Number> {
            return when (val value = getTransientValue()) {
                is Some -> {
                    val result = value.t

                    result
                        .parseNumericString()
                }
                is None -> {
                    val result = this

                    result
                        .evaluateSerializableStringValue()
                        .parseNumericString()
                        .orElse {
                            (result.evaluatePresentableTextValue() ?: "")
                                .parseNumericString()
                        }
                }
            }
        }

        /**
         * The sequence is lazy, so filterNotNull().firstOrNull() runs each later parser only when
         * all earlier ones returned null. Trying Int first keeps results in the narrowest type:
         * "42" gives Int 42, "3000000000" gives Long, and "1.5" gives Double 1.5.
         */
        fun String.toNumericValue(): Option<Number> = sequence<Number?> {
            // in order
            yield(toIntOrNull())
            yield(toLongOrNull())
            yield(toBigIntegerOrNull())
            yield(toDoubleOrNull())
            yield(toBigDecimalOrNull(MathContext.UNLIMITED))

            // then the number formats of the default locales
            val localeList = LocaleListCompat.getDefault()

            // With no default locales the loop does nothing, and the result comes from the parsers
            // above.
            for (index in 0 until localeList.size()) {
                try {
                    val format = NumberFormat.getNumberInstance(localeList[index])

                    // Throws ParseException when no number starts the text; the catch below then
                    // moves on to the next locale.
                    val value = format.parse(this@toNumericValue)

                    yield(value)
                }
                catch (ignored: ParseException) {
                    // ignore
                }
            }
        }
            .filterNotNull()
            .firstOrNull()
            .toOption()

        /**
         * Only these symbols are trimmed by parseNumericString, so other currency signs stay in
         * the text passed to the parsers.
         */
        internal val USUAL_CURRENCY_SYMBOLS = setOf(
            '$', // Dollar sign (US, Australia, Canada)
            '£', // Pound sign (United-Kingdom)
        )
    }
}
