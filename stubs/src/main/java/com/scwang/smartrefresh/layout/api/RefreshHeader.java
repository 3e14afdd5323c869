// Replaces RefreshHeader of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); a replacement written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Header of a RefreshLayout: shown above the content while pulling down and refreshing. */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** Refresh ended; returns how long (ms) the header stays before it hides. */
    int onFinish(RefreshLayout layout, boolean success);
}
