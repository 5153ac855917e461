/*
 * Marks computed answers whose value type is Number.
 */
package com.belsarix.androidx.forms.data.answers

interface NumericComputedAnswer : ComputedAnswer<Number>
