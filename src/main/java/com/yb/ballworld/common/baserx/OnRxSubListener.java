/*
 * Single-method, so a lambda works; it may throw any exception.
 */
package com.yb.ballworld.common.baserx;

/**
 * Work run on a background thread by {@link RxScheduler}; its result goes to the main thread.
 */
public interface OnRxSubListener<T> {
    T onSubThread() throws Exception;
}
