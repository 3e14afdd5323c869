/*
 * Spaces grid items a fixed dp interval apart: half the interval on the left and right of every
 * item, so neighbours end up one interval apart, plus a full interval under each row.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutDividerItemDecoration extends RecyclerView.ItemDecoration {


    private Context context;
    private int interval;

    public GridLayoutDividerItemDecoration(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // This cast needs the RecyclerView to use a GridLayoutManager; params from another layout
        // manager throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        int unit = 1;
        // Unit 1 is COMPLEX_UNIT_DIP, so an interval of 8 at density 2 becomes 16px, giving 8px
        // per side.
        int interval = (int) TypedValue.applyDimension(unit, this.interval, context.getResources().getDisplayMetrics());
        outRect.left = outRect.right = (int)(1f * interval / 2);
        outRect.bottom = interval;
    }
}
