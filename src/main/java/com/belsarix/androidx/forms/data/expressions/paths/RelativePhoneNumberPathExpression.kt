/*
 * Specializes the relative scalar path expression for phone number questions, reading the String
 * phoneValue from the PhoneNumberAnswer at the static path and exposing it as a
 * TextComputedAnswer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right

import com.belsarix.androidx.forms.data.answers.PhoneNumberAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.PhoneNumberQuestion

/**
 * The value stays a plain String, because phoneValue is handed over as is, and the extractor goes
 * in Right like the other text-valued variants.
 */
class RelativePhoneNumberPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: PhoneNumberQuestion
) : RelativeScalarPathExpression<String, PhoneNumberAnswer>(
    answer,
    path,
    questionAtPath,
    PhoneNumberAnswer::phoneValue.right(),
    PhoneNumberAnswer::class.java
), TextComputedAnswer
