/*
 * Same shape as LifecycleCallback, but bound to an rxlife Scope instead of a LifecycleOwner: it
 * holds the scope and a free tag and leaves both callbacks abstract.
 */
package com.yb.ballworld.common.callback;

import com.rxjava.rxlife.Scope;

public abstract class ScopeCallback<T> implements ApiCallback<T> {

    protected Object tag;
    protected Scope owner;

    public ScopeCallback(Scope owner) {
        this.owner = owner;
    }

    public Scope getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
