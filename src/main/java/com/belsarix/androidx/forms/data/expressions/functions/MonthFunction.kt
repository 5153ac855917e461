/*
 * Asks TemporalAccessorFunction to read ChronoField.MONTH_OF_YEAR, 1 to 12, from the temporal
 * input.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import org.threeten.bp.temporal.ChronoField

internal class MonthFunction(input: TemporalComputedAnswer<*>) : TemporalAccessorFunction(input, ChronoField.MONTH_OF_YEAR)
