/*
 * Exposes a decimal question's answer at a static path as a computed Number, reading numericValue
 * from NumericAnswer, the same answer type the integer variant uses.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import com.belsarix.androidx.forms.data.answers.NumericAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.questions.DecimalQuestion

class DecimalPathExpression(
    path: StaticPath,
    questionAtPath: DecimalQuestion
) : ScalarPathExpression<Number, NumericAnswer>(
    path, questionAtPath, NumericAnswer::numericValue.left(),
    NumericAnswer::class.java
), NumericComputedAnswer
