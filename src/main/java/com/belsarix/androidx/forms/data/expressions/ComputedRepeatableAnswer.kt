/*
 * Marks computed answers whose value is a whole RepeatableAnswer.
 */
package com.belsarix.androidx.forms.data.expressions

import com.belsarix.androidx.forms.data.answers.ComputedAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer

interface ComputedRepeatableAnswer : ComputedAnswer<RepeatableAnswer>
