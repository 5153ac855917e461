/*
 * Computed answer whose value type is a java.util.BitSet.
 */
package com.belsarix.androidx.forms.data.answers

import java.util.BitSet

interface BitSetComputedAnswer : ComputedAnswer<BitSet>
