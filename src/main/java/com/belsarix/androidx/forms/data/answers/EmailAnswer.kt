/*
 * Scalar answer holding its email address as a plain, non-optional String.
 */
package com.belsarix.androidx.forms.data.answers

interface EmailAnswer : ScalarVariableAnswer<EmailAnswer, String> {
    var emailValue: String
}
