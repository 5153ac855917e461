/*
 * Deprecated callback with a single no-argument refresh hook.
 */
package com.belsarix.androidx.forms.presentation.listeners;

@Deprecated
public interface OnFormStoreRefreshListener {
    void onRefresh();
}
