/*
 * Turns the result of a wrapped expression into text, choosing the route by the expression's type.
 * Selection paths are read answer by answer and each answer becomes its transient value or
 * presentable text; any other expression is evaluated and each value goes through valueToString. A
 * single result stays single and a list stays a list, and computeAnswer then narrows a list to its
 * first element. wrapIfNeeded lets callers wrap an expression only when it is not already text.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import android.location.Location
import arrow.core.Either
import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.right

import com.belsarix.androidx.forms.data.answers.BitSetAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.paths.BitSetPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.RelativeBitSetPathExpression

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import java.io.File
import java.math.BigDecimal

/**
 * Converts the value of any expression to text. Numbers print without trailing zeros, temporals
 * in ISO format, selections as their chosen item values (joined with commas).
 */
class ToStringFunction(val wrappedExpression: Expression<*>) : Expression<String>(), TextComputedAnswer {

    /**
     * Selection paths skip their own computeAnswers and read each BitSetAnswer through
     * findAnswers, so that branch always gives Left; other expressions keep their shape, Right for
     * one value, Left with each element converted in order.
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswers(answer: ContextAnswerT): Either<List<String>, String> =
        when (wrappedExpression) {
            is BitSetPathExpression -> wrappedExpression.findAnswers(answer).map { it.bitSetAnswerToString() }.left()
            is RelativeBitSetPathExpression -> wrappedExpression.findAnswers(answer).map { it.bitSetAnswerToString() }.left()
            else -> when (val results = wrappedExpression.computeAnswers(answer)) {
                is Either.Right -> valueToString(results.b).right()
                is Either.Left -> results.a.map { valueToString(it) }.left()
            }
        }

    /**
     * A list result becomes its first element, or None when the list is empty; a single result
     * becomes Some.
     */
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<String> =
        computeAnswers(answer).fold({ Option.fromNullable(it.firstOrNull()) }, { Option.just(it) })

    companion object Factory {
        /**
         * Text expressions are returned as they are; anything else is wrapped.
         */
        fun wrapIfNeeded(expression: Expression<*>): TextComputedAnswer =
            when (expression) {
                is TextComputedAnswer -> expression
                else -> ToStringFunction(expression)
            }

        // The transient value wins; without one the presentable text is used, and a null there
        // becomes an empty string.
        internal fun BitSetAnswer.bitSetAnswerToString(): String =
            getTransientValue().getOrElse { evaluatePresentableTextValue() ?: "" }

        // Doubles and Floats go through their own toString before BigDecimal, so 0.1f prints as
        // 0.1 and not its binary expansion; 100.0 gives 100 because toPlainString avoids 1E+2, and
        // NaN or infinity keep toString since BigDecimal cannot parse them.
        internal fun valueToString(value: Any?): String =
            when (value) {
                // A null value prints as empty text rather than "null".
                null -> ""
                is BigDecimal -> value.stripTrailingZeros().toPlainString()
                is Double -> if (value.isNaN() || value.isInfinite()) value.toString()
                        else BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
                is Float -> if (value.isNaN() || value.isInfinite()) value.toString()
                        else BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
                is LocalDate -> DateTimeFormatter.ISO_LOCAL_DATE.format(value)
                is LocalDateTime -> DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
                is LocalTime -> DateTimeFormatter.ISO_LOCAL_TIME.format(value)
                is Instant -> DateTimeFormatter.ISO_INSTANT.format(value)
                is Location -> "${value.latitude} ${value.longitude}"
                is File -> value.absolutePath
                else -> value.toString()
            }
    }
}
