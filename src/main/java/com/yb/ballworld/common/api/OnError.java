/*
 * Lets a lambda that takes ErrorInfo serve as RxJava's error Consumer. accept wraps each Throwable
 * before onError runs, which is why call sites cast such lambdas to OnError.
 */
package com.yb.ballworld.common.api;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a request: the Throwable reaches onError as an ErrorInfo.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
