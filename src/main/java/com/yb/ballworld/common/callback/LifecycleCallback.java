/*
 * Abstract ApiCallback that keeps the LifecycleOwner given at construction and an optional
 * caller-set tag, leaving onSuccess and onFailed to subclasses.
 */
package com.yb.ballworld.common.callback;

import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleCallback<T> implements ApiCallback<T> {

    protected Object tag;
    protected LifecycleOwner owner;
    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
