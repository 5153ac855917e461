/*
 * Callbacks reporting how a change of application state ended.
 */
package com.belsarix.androidx.forms.presentation.views;

public interface ApplicationStateDialogListener {
    void stateChangeSucceeded();

    void stateChangeFailed();

    void settingsActivityStarted();
}
