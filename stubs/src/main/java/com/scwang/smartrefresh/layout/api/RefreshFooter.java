// Replaces RefreshFooter of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); a replacement written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Footer of a RefreshLayout: shown below the content while pulling up and loading more. */
public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** Loading ended; returns how long (ms) the footer stays before it hides. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Shows (or stops showing) that there is nothing more to load. */
    boolean setNoMoreData(boolean noMoreData);
}
