/*
 * Factory methods that each return a new RecyclerView layout manager fixed to one orientation. A
 * layout manager can serve only one RecyclerView, so every call builds a fresh one.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yb.ballworld.baselib.widget.SmoothScrollLayoutManager;
import com.yb.ballworld.common.widget.WrapContentLinearLayoutManager;

public class RecyclerViewLayoutManagerUtil {

    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int spanCount) {
        // This is a vertical staggered grid where spanCount is the number of columns.
        return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    public static LinearLayoutManager getVerticalLinearLayoutManager(Context context) {
        // Vertical orientation, with reverseLayout false so items start at the top.
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    public static WrapContentLinearLayoutManager getWrapContentLinearLayoutManager(Context context) {
        // Same orientation and reverse flag as the plain vertical manager, but built as a
        // WrapContentLinearLayoutManager.
        return new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    public static LinearLayoutManager getHorizontalLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount) {
        // This constructor lays items out vertically with spanCount columns.
        return new GridLayoutManager(context, spanCount);
    }


    public static LinearLayoutManager getVerticalLinearLayoutManagerSmooth(Context context) {
        // Orientation is set after construction because this constructor takes only a context.
        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(context);
        smoothScrollLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return smoothScrollLayoutManager;
    }

    public static LinearLayoutManager getHorizontalLinearLayoutManagerSmooth(Context context) {
        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(context);
        smoothScrollLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return smoothScrollLayoutManager;
    }
}
