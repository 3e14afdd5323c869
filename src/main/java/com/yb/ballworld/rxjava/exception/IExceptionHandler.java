package com.yb.ballworld.rxjava.exception;

/**
 * Converts any raised error into the app's RxException type so subscribers see one error shape.
 */
public interface IExceptionHandler {
    /**
     * @param throwable Error
     * @return RxException
     */
    RxException handleException(Throwable throwable);
}
