/*
 * Stand-in for com.roughike:bottom-bar (not served): a row of tabs read from an XML resource
 * (<tabs><tab id="@+id/..." title="..."/></tabs>), one of them selected, the selected one in the active colour.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, tabs here are plain text views built from each tab's id and title only, with
 * no icons. Every selection reaches the select listener, including a click on the tab already
 * selected, which the library passes to a separate reselection listener instead.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private int activeTabColor = Color.BLACK;
    private int inactiveTabColor = Color.GRAY;
    private int currentTabId;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int attr = getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
            int xml = values.getResourceId(0, 0);
            values.recycle();
            if (xml != 0) {
                setItems(xml);
            }
        }
    }

    private void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue(null, "id", 0);
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    String title = titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title");
                    BottomBarTab tab = new BottomBarTab(getContext(), id, title);
                    tab.setOnClickListener(v -> selectTabWithId(id));
                    tabs.add(tab);
                    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the tabs of the bottom bar", e);
        }
        if (!tabs.isEmpty()) {
            selectTabWithId(tabs.get(0).getId());
        }
    }

    /** The listener hears of the tab selected now, then of each selection. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentTabId != 0) {
            listener.onTabSelected(currentTabId);
        }
    }

    public void selectTabWithId(int tabId) {
        currentTabId = tabId;
        selectTabColors();
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabId);
        }
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : tabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        selectTabColors();
    }

    private void selectTabColors() {
        for (BottomBarTab tab : tabs) {
            tab.setTextColor(tab.getId() == currentTabId ? activeTabColor : inactiveTabColor);
        }
    }
}
