/*
 * Gets the year from a temporal answer by handing ChronoField.YEAR to TemporalAccessorFunction.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import org.threeten.bp.temporal.ChronoField

internal class YearFunction(input: TemporalComputedAnswer<*>) : TemporalAccessorFunction(input, ChronoField.YEAR)
