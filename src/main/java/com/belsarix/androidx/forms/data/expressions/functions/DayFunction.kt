/*
 * Asks TemporalAccessorFunction to read ChronoField.DAY_OF_MONTH, 1 to 31, from the temporal
 * input.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import org.threeten.bp.temporal.ChronoField

internal class DayFunction(input: TemporalComputedAnswer<*>) : TemporalAccessorFunction(input, ChronoField.DAY_OF_MONTH)
