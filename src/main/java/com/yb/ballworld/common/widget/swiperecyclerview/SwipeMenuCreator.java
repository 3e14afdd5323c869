/*
 * Called with two empty menus to fill; SwipeRecyclerView shows only the right one.
 */
package com.yb.ballworld.common.widget.swiperecyclerview;

/**
 * Fills the swipe menus of a row of the given view type.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
