/*
 * Marks computed answers whose value is a LocalTime.
 */
package com.belsarix.androidx.forms.data.answers

import org.threeten.bp.LocalTime

interface TimeComputedAnswer : TemporalComputedAnswer<LocalTime>
