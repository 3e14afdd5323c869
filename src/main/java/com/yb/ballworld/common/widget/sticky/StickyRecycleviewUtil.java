/*
 * Installs the given layout manager and a sticky-header decoration of the given height on a list.
 */
package com.yb.ballworld.common.widget.sticky;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;

/**
 * Sets up a list with sticky group headers.
 */
public class StickyRecycleviewUtil {

    public static void initStickRy(RecyclerView recyclerView, int groupHeight, RecyclerView.LayoutManager layoutManager, PowerGroupListener listener) {
        recyclerView.setLayoutManager(layoutManager);
        // Caching is off, so headers are fetched from the listener on every draw and always match
        // the current data.
        recyclerView.addItemDecoration(PowerfulStickyDecoration.Builder.init(listener)
                .setGroupHeight(groupHeight)
                .setCacheEnable(false)
                .build());
    }
}
