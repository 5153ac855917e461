/*
 * Computed answer whose value type is an android Location.
 */
package com.belsarix.androidx.forms.data.answers

import android.location.Location

interface LocationComputedAnswer : ComputedAnswer<Location>
