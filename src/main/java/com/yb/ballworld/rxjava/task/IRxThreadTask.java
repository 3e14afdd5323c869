/*
 * Contract for a task that maps an input T to a result R.
 */
package com.yb.ballworld.rxjava.task;

/**
 * 子线程
 */
public interface IRxThreadTask<T,R> {
    R doInThread(T data);
}
