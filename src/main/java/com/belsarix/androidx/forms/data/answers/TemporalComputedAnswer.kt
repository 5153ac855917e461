/*
 * Marks computed answers whose value type is a Temporal.
 */
package com.belsarix.androidx.forms.data.answers

import org.threeten.bp.temporal.Temporal

interface TemporalComputedAnswer<T : Temporal> : ComputedAnswer<T>
