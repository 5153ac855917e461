package com.belsarix.androidx.forms.presentation.viewmodels;

import android.view.View;
import android.widget.TextView;

/**
 * This is the model which stores the different states of a boolean button.
 */
public class BooleanButtonModel {

    /**
     * Root View for the button.
     */
    public View parentLayout;

    /**
     * Text View in the button.
     */
    public TextView button;

    /**
     * Circle view within the button.
     */
    public View circle;

    /**
     * The three views are stored as given, with no null checks.
     */
    public BooleanButtonModel(TextView button, View circle, View parentLayout,
                              BooleanButtonType type) {

        this.button = button;
        this.circle = circle;
        this.parentLayout = parentLayout;
    }

    /**
     * Leaves every view null, so the getters return null until the fields are assigned.
     */
    public BooleanButtonModel() {
    }

    public TextView getButton() {
        return button;
    }

    public View getParentLayout() {
        return parentLayout;
    }

    public View getCircle() {
        return circle;
    }
}
