/*
 * Swaps a view's background between a selected and a normal edit-text drawable depending on
 * whether it has focus.
 */
package com.belsarix.androidx.forms.presentation.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belsarix.androidx.forms.R;

public class FocusedBoxedLayout {
    public static void onBackgroundFocus(boolean hasFocus, View view) {
        // The view's current background must be a GradientDrawable, otherwise this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable)view.getBackground();
        if (hasFocus) {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.edit_text_background_selected));
        } else {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.edit_text_background));
        }
    }
}
