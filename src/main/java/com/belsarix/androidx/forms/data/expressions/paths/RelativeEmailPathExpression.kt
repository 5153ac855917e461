/*
 * Specializes the relative scalar path expression for email questions: the answer found at the
 * static path is read as an EmailAnswer and its emailValue String becomes this
 * TextComputedAnswer's value.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right

import com.belsarix.androidx.forms.data.answers.EmailAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.EmailQuestion

/**
 * The extractor is wrapped in Right, as in every String-valued sibling here, and EmailAnswer's
 * class travels as a runtime token because the generic type argument is erased.
 */
class RelativeEmailPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: EmailQuestion
) : RelativeScalarPathExpression<String, EmailAnswer>(
    answer,
    path,
    questionAtPath,
    EmailAnswer::emailValue.right(),
    EmailAnswer::class.java
), TextComputedAnswer
