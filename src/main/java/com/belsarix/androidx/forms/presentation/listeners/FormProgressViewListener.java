/*
 * Callbacks for submitting the form and for the progress view closing.
 */
package com.belsarix.androidx.forms.presentation.listeners;

public interface FormProgressViewListener {
    void submitForm();

    void progressViewClosed();
}
