/*
 * Exposes an integer question's answer at a static path as a computed Number, reading numericValue
 * from NumericAnswer just as the decimal variant does.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import com.belsarix.androidx.forms.data.answers.NumericAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.questions.IntegerQuestion

class IntegerPathExpression(
    path: StaticPath,
    questionAtPath: IntegerQuestion
) : ScalarPathExpression<Number, NumericAnswer>(
    path, questionAtPath, NumericAnswer::numericValue.left(),
    NumericAnswer::class.java
),
    NumericComputedAnswer
