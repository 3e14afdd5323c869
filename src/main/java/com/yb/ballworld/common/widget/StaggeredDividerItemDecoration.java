/*
 * Sets item offsets for a RecyclerView staggered grid. The column comes from the span index in
 * each child's StaggeredGridLayoutManager.LayoutParams. Children with any other layout params get
 * half the space on every side.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps between the cells of a two-column staggered grid: space between columns and rows,
 * half of it at the outer edges.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public StaggeredDividerItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
            return;
        }
        // With space 20, a span-0 cell gets left 20 and right 10, and the next column gets left 10
        // and right 20. Columns are 20 apart and have 20 at the outer edges. Only span 0 is
        // treated as the left column.
        int span = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        outRect.left = span == 0 ? space : space / 2;
        outRect.right = span == 0 ? space / 2 : space;
        // Top and bottom halves add up, so consecutive rows end up a full space apart.
        outRect.top = space / 2;
        outRect.bottom = space / 2;
    }
}
