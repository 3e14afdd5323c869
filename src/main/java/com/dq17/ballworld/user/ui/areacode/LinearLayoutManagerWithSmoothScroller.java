/*
 * LinearLayoutManager whose smooth scrolls move fast and stop with the target row aligned to the
 * top, and whose instant scrollToPosition does nothing.
 */
package com.dq17.ballworld.user.ui.areacode;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {


    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }


    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is built for each call, aimed at the requested position.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    // 不执行直接跳转
    @Override
    public void scrollToPosition(int position) {
    }


    /**
     * 平滑滚动，并将目标项对齐到顶部
     */
    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        /**
         * calculateSpeedPerPixel returns milliseconds per pixel, so this means 2 ms per inch of
         * travel. At 480 dpi a 1000 px scroll takes 1000 × 2/480 ≈ 4.2 ms, rounded up to 5.
         */
        private static final float SPEED = 2f;

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
            return SPEED / displayMetrics.densityDpi;
        }

        /**
         * The scroller asks the outer manager for the direction toward the target, which lets it
         * head toward rows that are not yet laid out.
         */
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
