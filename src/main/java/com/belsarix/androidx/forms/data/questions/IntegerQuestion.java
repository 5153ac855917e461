package com.belsarix.androidx.forms.data.questions;

/**
 * A numeric question answered with a whole number.
 */
public interface IntegerQuestion extends NumericQuestion {
}
