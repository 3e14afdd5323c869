/*
 * Collects menu buttons in insertion order and drops null items.
 */
package com.yb.ballworld.common.widget.swiperecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons on one side of a row's swipe menu.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        if (item != null) items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    /**
     * Total pixel width of all buttons; 0 for an empty menu, which SwipeRecyclerView treats as no
     * menu at all.
     */
    int getWidth() {
        int w = 0;
        for (SwipeMenuItem item : items) w += item.getWidth();
        return w;
    }
}
