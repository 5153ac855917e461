/*
 * Computed temporal answer whose values are threeten LocalDateTime values.
 */
package com.belsarix.androidx.forms.data.answers

import org.threeten.bp.LocalDateTime

interface DateTimeComputedAnswer : TemporalComputedAnswer<LocalDateTime>
