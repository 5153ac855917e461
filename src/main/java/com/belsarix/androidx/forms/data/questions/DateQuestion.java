package com.belsarix.androidx.forms.data.questions;

/**
 * This extends the raw ScalarQuestion type, so answer and value types are not checked at compile
 * time.
 */
public interface DateQuestion extends ScalarQuestion {

}
