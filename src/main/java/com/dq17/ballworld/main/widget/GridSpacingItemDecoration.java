/*
 * Computes each cell's offsets from its column in the grid. Every column ends up with the same
 * total width of spacing, so all cells keep the same width.
 */
package com.dq17.ballworld.main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid. spacing is in dp; includeEdge also pads the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount, spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Converts dp to px; for example, spacing 10 at density 3 gives 30.
        int s = (int) (spacing * view.getResources().getDisplayMetrics().density);
        if (includeEdge) {
            // With edges, spanCount 2 and s 30: column 0 gets left 30 and right 15, and column 1
            // gets left 15 and right 30. The outer margins and the middle gap are all 30.
            outRect.left = s - column * s / spanCount;
            outRect.right = (column + 1) * s / spanCount;
            // Only the first row gets top spacing, while every cell gets bottom spacing, so rows
            // end up s apart.
            if (position < spanCount) outRect.top = s;
            outRect.bottom = s;
        } else {
            // Without edges, spanCount 2 and s 30: column 0 gets left 0 and right 15, and column 1
            // gets left 15 and right 0.
            outRect.left = column * s / spanCount;
            outRect.right = s - (column + 1) * s / spanCount;
            // Every row after the first gets s above it, and the outer sides get nothing.
            if (position >= spanCount) outRect.top = s;
        }
    }
}
