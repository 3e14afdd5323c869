/*
 * Both execute overloads wrap the work in Observable.fromCallable, subscribe on the io scheduler
 * and return the Disposable. Disposing it drops a result that is still pending. Only the second
 * overload adds observeOn to the main thread before delivering.
 */
package com.yb.ballworld.common.baserx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on the io scheduler and hands results to the main thread.
 */
public class RxScheduler {

    /**
     * Runs the task on a background thread; errors are printed.
     */
    public static Disposable execute(Runnable task) {
        return Observable.fromCallable(() -> {
            task.run();
            // fromCallable may not emit null, so the Runnable version returns a placeholder TRUE.
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).subscribe(b -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Runs sub on a background thread and passes its result (which may be null) to main on the
     * main thread. A failure of sub is printed and main is not called.
     */
    public static <T> Disposable execute(OnRxSubListener<T> sub, OnRxMainListener<T> main) {
        // The result goes into a one-element array because RxJava 2 rejects null items, which lets
        // a null result still reach main.
        return Observable.fromCallable(() -> new Object[]{sub.onSubThread()})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> {
                    if (main != null) {
                        @SuppressWarnings("unchecked") T data = (T) holder[0];
                        main.onMainThread(data);
                    }
                }, Throwable::printStackTrace);
    }
}
