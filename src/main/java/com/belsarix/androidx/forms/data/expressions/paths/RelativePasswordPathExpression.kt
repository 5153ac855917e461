/*
 * Specializes the relative scalar path expression for password questions, reading the String
 * passwordValue from the PasswordAnswer at the static path and exposing it as a
 * TextComputedAnswer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right

import com.belsarix.androidx.forms.data.answers.PasswordAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.PasswordQuestion

/**
 * Like the email, phone and text variants, it puts its String extractor in Right, so it shares the
 * TextComputedAnswer contract with them.
 */
class RelativePasswordPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: PasswordQuestion
) : RelativeScalarPathExpression<String, PasswordAnswer>(
    answer,
    path,
    questionAtPath,
    PasswordAnswer::passwordValue.right(),
    PasswordAnswer::class.java
), TextComputedAnswer
