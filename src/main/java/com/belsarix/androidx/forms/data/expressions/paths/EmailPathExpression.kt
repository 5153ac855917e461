/*
 * Exposes an email question's answer at a static path as computed text; unlike the other scalar
 * paths here, its emailValue extractor is wrapped in Right.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right
import com.belsarix.androidx.forms.data.answers.EmailAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.questions.EmailQuestion

class EmailPathExpression(
    path: StaticPath,
    questionAtPath: EmailQuestion
) : ScalarPathExpression<String, EmailAnswer>(
    path, questionAtPath, EmailAnswer::emailValue.right(),
    EmailAnswer::class.java
), TextComputedAnswer
