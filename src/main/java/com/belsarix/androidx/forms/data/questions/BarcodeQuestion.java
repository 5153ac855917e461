/*
 * Marks a scalar question whose BarcodeAnswer answers hold a String.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.BarcodeAnswer;

public interface BarcodeQuestion extends ScalarQuestion<BarcodeAnswer, String> {
}
