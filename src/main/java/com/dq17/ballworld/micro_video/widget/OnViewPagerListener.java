package com.dq17.ballworld.micro_video.widget;

import android.view.View;

/**
 * Page events of PagerLayoutManager.
 */
public interface OnViewPagerListener {
    /** The first page is laid out. */
    void onInitComplete(View view);

    /** A page left the screen; isNext when the list moved forward. */
    void onPageRelease(boolean isNext, int position, View view);

    /** A page settled on screen; isBottom when it is the last item. */
    void onPageSelected(int position, boolean isBottom, View view);
}
