/*
 * Contract for a callback that consumes a value T and returns nothing.
 */
package com.yb.ballworld.rxjava.task;

/**
 * UI线程
 */
public interface IRxUITask<T>{
    void doInUIThread(T data);
}
