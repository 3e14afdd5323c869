/*
 * Single-method, so a lambda can be passed to RxScheduler.execute.
 */
package com.yb.ballworld.common.baserx;

/**
 * Receives, on the main thread, the result computed by an {@link OnRxSubListener}.
 */
public interface OnRxMainListener<T> {
    void onMainThread(T data);
}
