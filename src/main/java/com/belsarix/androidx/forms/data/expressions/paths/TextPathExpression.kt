package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right

import com.belsarix.androidx.forms.data.answers.TextAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.questions.TextQuestion

/**
 * Exposes a text question's answer at a static path through its text value.
 */
class TextPathExpression(
    path: StaticPath,
    questionAtPath: TextQuestion
) : ScalarPathExpression<String, TextAnswer>(
    path,
    questionAtPath,
    { answer: TextAnswer -> answer.textValue }.right(),
    TextAnswer::class.java
), TextComputedAnswer
