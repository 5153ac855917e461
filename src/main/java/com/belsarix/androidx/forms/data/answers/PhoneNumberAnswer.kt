/*
 * Scalar answer whose value is a phone number String.
 */
package com.belsarix.androidx.forms.data.answers

interface PhoneNumberAnswer : ScalarVariableAnswer<PhoneNumberAnswer, String> {
    var phoneValue: String
}
