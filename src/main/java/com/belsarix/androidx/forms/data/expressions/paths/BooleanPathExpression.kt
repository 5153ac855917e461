/*
 * Exposes a boolean question's answer at a static path as a computed boolean, passing
 * BooleanAnswer::booleanValue to the scalar base wrapped in Left, along with the BooleanAnswer
 * class.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import com.belsarix.androidx.forms.data.answers.BooleanAnswer
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.questions.BooleanQuestion

class BooleanPathExpression(
    path: StaticPath,
    questionAtPath: BooleanQuestion
) : ScalarPathExpression<Boolean, BooleanAnswer>(
    path, questionAtPath, BooleanAnswer::booleanValue.left(),
    BooleanAnswer::class.java
), BooleanComputedAnswer
