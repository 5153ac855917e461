/*
 * Callback that receives whether the window has just gained or lost focus.
 */
package com.belsarix.androidx.forms.presentation.listeners;

public interface OnWindowFocusChangedListener {
    void onWindowFocusChanged(boolean hasFocus);
}
