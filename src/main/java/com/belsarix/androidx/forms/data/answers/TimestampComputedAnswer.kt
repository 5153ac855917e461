/*
 * Marks computed answers whose value is an Instant.
 */
package com.belsarix.androidx.forms.data.answers

import org.threeten.bp.Instant

interface TimestampComputedAnswer : TemporalComputedAnswer<Instant>
