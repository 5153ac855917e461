/* Stand-in for com.roughike:bottom-bar (not served): told when a tab is selected. */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
