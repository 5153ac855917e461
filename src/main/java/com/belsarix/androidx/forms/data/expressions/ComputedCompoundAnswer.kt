/*
 * Marks computed answers whose value is a whole CompoundAnswer.
 */
package com.belsarix.androidx.forms.data.expressions

import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.ComputedAnswer

interface ComputedCompoundAnswer : ComputedAnswer<CompoundAnswer>
