/*
 * Exposes the phone number string of the answer at a fixed path as a computed text answer, through
 * the ScalarPathExpression base.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right

import com.belsarix.androidx.forms.data.answers.PhoneNumberAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.questions.PhoneNumberQuestion

/**
 * This constructor is public, whereas the password and location expressions have internal ones;
 * phoneValue is passed wrapped as Right.
 */
class PhoneNumberPathExpression(path: StaticPath, questionAtPath: PhoneNumberQuestion) :
    ScalarPathExpression<String, PhoneNumberAnswer>(
        path,
        questionAtPath,
        PhoneNumberAnswer::phoneValue.right(),
        PhoneNumberAnswer::class.java
    ), TextComputedAnswer
