/*
 * Deprecated callback that receives the id of a clicked filter option.
 */
package com.belsarix.androidx.forms.presentation.listeners;

@Deprecated
public interface OnFormFilterClickedListener {
    void onFilterOptionClicked(int filterOptionId);
}
