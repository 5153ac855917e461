/*
 * An AppEvent carrying one int tab id, with value semantics: equality and hash code depend only on
 * that id, so two events for the same tab compare equal.
 */
package com.belsarix.androidx.forms.events;

public final class BottomBarTabChangeEvent implements AppEvent {
    public final int tabId;

    public BottomBarTabChangeEvent(int tabId) {
        this.tabId = tabId;
    }

    public final int getTabId() {
        return this.tabId;
    }

    public final String toString() {
        return "BottomBarTabChangeEvent(tabId=" + this.tabId + ")";
    }

    public final int hashCode() {
        return this.tabId;
    }

    /**
     * The same instance returns true at once; null or any other type fails the instanceof check
     * and returns false.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof BottomBarTabChangeEvent)) {
                BottomBarTabChangeEvent otherEvent = (BottomBarTabChangeEvent) other;
                if (this.tabId == otherEvent.tabId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
