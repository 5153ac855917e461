/*
 * Specializes the relative scalar path expression for plain text questions, reading textValue from
 * the TextAnswer at the static path and exposing it as a TextComputedAnswer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right

import com.belsarix.androidx.forms.data.answers.TextAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.TextQuestion

/**
 * The extractor is a lambda, not a property reference. Its own parameter, also named answer,
 * shadows the constructor's answer, so it reads the TextAnswer passed to it.
 */
class RelativeTextPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: TextQuestion
) : RelativeScalarPathExpression<String, TextAnswer>(
    answer,
    path,
    questionAtPath,
    { answer: TextAnswer -> answer.textValue }.right(),
    TextAnswer::class.java
), TextComputedAnswer
