/*
 * Exposes the password string of the answer at a fixed path as a computed text answer, through the
 * ScalarPathExpression base.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.right

import com.belsarix.androidx.forms.data.answers.PasswordAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.questions.PasswordQuestion

/**
 * Unlike the location expression, the passwordValue accessor is passed wrapped as Right;
 * PasswordAnswer is the type expected at the path.
 */
class PasswordPathExpression internal constructor(path: StaticPath, questionAtPath: PasswordQuestion) :
    ScalarPathExpression<String, PasswordAnswer>(
        path,
        questionAtPath,
        PasswordAnswer::passwordValue.right(),
        PasswordAnswer::class.java
    ), TextComputedAnswer
