/*
 * Temporal answer whose values are threeten LocalDate calendar dates.
 */
package com.belsarix.androidx.forms.data.answers

import org.threeten.bp.LocalDate

interface DateAnswer : TemporalAnswer<LocalDate, DateAnswer>
