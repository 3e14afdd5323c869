// Replaces Scope of RxLife (com.rxjava.rxlife); a replacement written from the app's calls.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

/** Something that owns subscriptions: told when one starts and when it ends. */
public interface Scope {
    void onScopeStart(Disposable disposable);

    void onScopeEnd();
}
