/*
 * Base task that keeps one input value for its doInThread step and returns Void; setInData returns
 * this so calls can chain.
 */
package com.yb.ballworld.rxjava.task;

public abstract class RxThreadTask<T> implements IRxThreadTask<T,Void> {

    private T InData;
    public RxThreadTask(T data){
        this.InData = data;
    }

    public T getInData() {
        return InData;
    }
    public RxThreadTask setInData(T inData) {
        InData = inData;
        return this;
    }
}
