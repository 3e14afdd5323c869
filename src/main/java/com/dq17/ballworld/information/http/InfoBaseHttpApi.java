/*
 * Subscribes each request observable and hands its value or error to an ApiCallback on the main
 * thread; subclasses build the request and route it through sub.
 */
package com.dq17.ballworld.information.http;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;

import capture.utils.SchedulersUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shared base of the information APIs: delivers a request's result to an ApiCallback on the main
 * thread, bound to the callback owner's lifecycle when it has one.
 */
public class InfoBaseHttpApi extends BaseHttpApi {
    /** error handler of background cache fills, which fail silently */
    protected static final OnError IGNORE = e -> {
    };

    /**
     * The callback decides the path: a LifecycleCallback or ScopeCallback with an owner gets an
     * RxLife binding that observes on the main thread and ends with the owner, while any other
     * callback gets an explicit background subscribe and main-thread observe with no automatic
     * disposal, leaving that to whoever keeps the returned Disposable.
     */
    protected <T> Disposable sub(Observable<T> o, ApiCallback<? super T> cb) {
        Consumer<T> ok = cb::onSuccess;
        OnError err = e -> cb.onFailed(e.getErrorCode(), e.getErrorMsg());
        if (cb instanceof LifecycleCallback && ((LifecycleCallback<?>) cb).getOwner() != null) {
            return o.as(RxLife.asOnMain(((LifecycleCallback<?>) cb).getOwner())).subscribe(ok, err);
        }
        if (cb instanceof ScopeCallback && ((ScopeCallback<?>) cb).getOwner() != null) {
            return o.as(RxLife.asOnMain(((ScopeCallback<?>) cb).getOwner())).subscribe(ok, err);
        }
        return o.subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(ok, err);
    }
}
