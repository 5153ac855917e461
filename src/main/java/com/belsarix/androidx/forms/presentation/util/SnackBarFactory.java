/*
 * Builds long-duration snackbars with a black background, from either a string resource or a ready
 * message. Both overloads style the snackbar's view the same way and return it unshown, so callers
 * may add actions before calling show.
 */
package com.belsarix.androidx.forms.presentation.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarFactory {
    /**
     * Creates a snackbar for use across the application.
     */
    public static Snackbar createSnackbar(Context scopeContext, View parentView, int messageResourceId) {
        // The context is used both to resolve the text and, below, to resolve the background
        // color.
        String message = scopeContext.getString(messageResourceId);

        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        // The background is set on the snackbar's root view, so it replaces any themed background.
        snackbarView.setBackgroundColor(ContextCompat.getColor(scopeContext, android.R.color.black));

        return snackbar;
    }

    /**
     * Creates a snackbar for use across the application.
     */
    public static Snackbar createSnackbar(Context scopeContext, View parentView, String message) {
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(scopeContext, android.R.color.black));

        return snackbar;
    }
}
