// Replaces RxLife of RxLife (com.rxjava.rxlife); a replacement written from the app's calls.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.BaseObservable;

/**
 * Converters for Observable.as(...): the subscription is disposed when the LifecycleOwner reaches
 * ON_DESTROY, or is handed to the Scope (onScopeStart, onScopeEnd when it terminates). The asOnMain
 * forms also deliver on the main thread. The result is an rxhttp.BaseObservable, whose extra
 * subscribe overload hands errors to the app's ErrorInfo callbacks.
 */
public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, BaseObservable<T>> as(LifecycleOwner owner) {
        return up -> bind(up, owner, null);
    }

    public static <T> ObservableConverter<T, BaseObservable<T>> asOnMain(LifecycleOwner owner) {
        return up -> bind(up.observeOn(AndroidSchedulers.mainThread()), owner, null);
    }

    public static <T> ObservableConverter<T, BaseObservable<T>> as(Scope scope) {
        return up -> bind(up, null, scope);
    }

    public static <T> ObservableConverter<T, BaseObservable<T>> asOnMain(Scope scope) {
        return up -> bind(up.observeOn(AndroidSchedulers.mainThread()), null, scope);
    }

    private static <T> BaseObservable<T> bind(Observable<T> up, LifecycleOwner owner, Scope scope) {
        return new BaseObservable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> down) {
                up.subscribe(new LifeObserver<>(down, owner, scope));
            }
        };
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> down;
        private final LifecycleOwner owner;
        private final Scope scope;
        private final AtomicBoolean done = new AtomicBoolean();
        private Disposable upstream;

        LifeObserver(Observer<? super T> down, LifecycleOwner owner, Scope scope) {
            this.down = down;
            this.owner = owner;
            this.scope = scope;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            if (scope != null) scope.onScopeStart(this);
            down.onSubscribe(this);
            if (owner != null) AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (done.get()) return;
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) dispose();
                else owner.getLifecycle().addObserver(this);
            });
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }

        @Override
        public void onNext(T t) {
            if (!done.get()) down.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (end()) down.onError(e);
        }

        @Override
        public void onComplete() {
            if (end()) down.onComplete();
        }

        /** Marks the end once; true for the first caller. */
        private boolean end() {
            if (!done.compareAndSet(false, true)) return false;
            if (owner != null) AndroidSchedulers.mainThread().scheduleDirect(() -> owner.getLifecycle().removeObserver(this));
            if (scope != null) scope.onScopeEnd();
            return true;
        }

        @Override
        public void dispose() {
            if (end()) upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return done.get();
        }
    }
}
