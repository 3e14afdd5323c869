/*
 * Base for two-step tasks run by RxJavaUtils: the input is held here, doInThread computes in the
 * background and doInUIThread consumes the result.
 */
package com.yb.ballworld.rxjava.task;

/**
 * 先在子线程 doInThread(输入)，再把结果交给 UI 线程 doInUIThread
 */
public abstract class RxAsyncTask<T, R> implements IRxThreadTask<T, R>, IRxUITask<R> {

    /**
     * Read by RxJavaUtils when the background step starts, so setInData before execution changes
     * what doInThread gets.
     */
    private T InData;

    public RxAsyncTask(T inData) {
        this.InData = inData;
    }

    public T getInData() {
        return InData;
    }

    public RxAsyncTask<T, R> setInData(T inData) {
        InData = inData;
        return this;
    }

    /**
     * Empty by default, so a subclass that needs no UI step overrides only doInThread.
     */
    @Override
    public void doInUIThread(R data) {
    }
}
