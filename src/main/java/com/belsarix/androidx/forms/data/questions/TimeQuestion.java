package com.belsarix.androidx.forms.data.questions;

/**
 * Extends the raw ScalarQuestion, so answer and value types are not checked here.
 */
public interface TimeQuestion extends ScalarQuestion {
}
