/*
 * Computed temporal answer whose values are threeten LocalDate dates.
 */
package com.belsarix.androidx.forms.data.answers

import org.threeten.bp.LocalDate

interface DateComputedAnswer : TemporalComputedAnswer<LocalDate>
