/* Stand-in for com.roughike:bottom-bar (not served): one tab of a BottomBar, with an optional badge count. */
package com.roughike.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarTab extends TextView {
    private final String title;
    private int badgeCount;

    BottomBarTab(Context context, int id, String title) {
        super(context);
        this.title = title;
        setId(id);
        setGravity(Gravity.CENTER);
        setText(title);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        setText(count > 0 ? title + " (" + count + ")" : title);
    }

    public void removeBadge() {
        setBadgeCount(0);
    }
}
