package com.belsarix.androidx.forms.data.questions;

/**
 * A numeric question answered with a decimal number.
 */
public interface DecimalQuestion extends NumericQuestion {
}
