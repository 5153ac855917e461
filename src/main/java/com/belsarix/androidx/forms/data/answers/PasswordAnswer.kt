/*
 * Scalar answer whose value is a password held as a String.
 */
package com.belsarix.androidx.forms.data.answers

interface PasswordAnswer : ScalarVariableAnswer<PasswordAnswer, String> {
    var passwordValue: String
}
