package com.belsarix.androidx.forms.presentation.viewmodels;

/**
 * The enumeration containing the different types of BooleanButtons.
 */
public enum BooleanButtonType {

    /**
     * The false boolean button.
     */
    No,

    /**
     * The true boolean button.
     */
    Yes,

    /**
     * The boolean button which represent no answer.
     */
    NoAnswer

}
