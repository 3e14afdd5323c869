/*
 * Sets each grid cell's offsets from its adapter position alone, assuming every item takes exactly
 * one column.
 */
package com.yb.ballworld.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a grid: rowSpacing above every row but the first, columnSpacing between columns
 * (split so that all cells keep the same width).
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Left grows and right shrinks with the column so every cell loses the same width; e.g. 3
        // columns and spacing 30 give lefts 0, 10, 20, rights 20, 10, 0 and a gap of 30 between
        // neighbours.
        outRect.left = columnSpacing * column / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // The first spanCount positions form the first row and get no top gap.
        if (position >= spanCount) outRect.top = rowSpacing;
    }
}
