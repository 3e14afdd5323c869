/*
 * Runs an RxAsyncTask's background step on an RxJava scheduler and then hands its result to the
 * main thread.
 */
package com.yb.ballworld.rxjava;

import com.yb.ballworld.rxjava.exception.RxExceptionHandler;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 异步任务：doInThread 在后台线程跑，结果（可为 null）交给主线程的 doInUIThread
 */
public final class RxJavaUtils {

    /**
     * 在单一后台线程上按提交顺序执行
     */
    public static <T, R> Disposable executeAsyncSingleTask(RxAsyncTask<T, R> task) {
        return execute(task, Schedulers.single());
    }

    /**
     * 在 IO 线程池上执行
     */
    public static <T, R> Disposable executeAsyncIOTask(RxAsyncTask<T, R> task) {
        return execute(task, Schedulers.io());
    }

    /**
     * The returned Disposable covers only the background runnable; once doInUIThread has been
     * posted to the main thread, disposing no longer stops it.
     */
    private static <T, R> Disposable execute(RxAsyncTask<T, R> task, Scheduler scheduler) {
        return scheduler.scheduleDirect(() -> {
            try {
                R result = task.doInThread(task.getInData());
                AndroidSchedulers.mainThread().scheduleDirect(() -> task.doInUIThread(result));
            } catch (Throwable e) {
                // A throw from doInThread skips doInUIThread entirely and is only printed; a throw
                // inside doInUIThread happens later on the main thread and is not caught here.
                RxExceptionHandler.handleException(e).printStackTrace();
            }
        });
    }
}
