/*
 * Receives one call per edge, each carrying a duration in milliseconds.
 */
package com.yb.ballworld.common.widget.refresh;

/**
 * Pulls of a HorizontalRefreshLayout past its left or right edge, with how long the pull was
 * held (ms).
 */
public interface RefreshCallBack {

    void onLeftRefreshing(long timerMillis);

    void onRightRefreshing(long timerMillis);
}
