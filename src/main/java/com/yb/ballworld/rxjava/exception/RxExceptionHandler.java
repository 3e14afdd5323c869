/*
 * Sends errors through one static IExceptionHandler set by setExceptionHandler; if none is set,
 * handleException wraps the throwable in an RxException with code -1.
 */
package com.yb.ballworld.rxjava.exception;

public final class RxExceptionHandler {

    private static IExceptionHandler sIExceptionHandler;


    public static void setExceptionHandler(IExceptionHandler IExceptionHandler) {
        sIExceptionHandler = IExceptionHandler;
    }


    /**
     * @param throwable Error
     */
    public static RxException handleException(Throwable throwable) {
        if (sIExceptionHandler != null) {
            return sIExceptionHandler.handleException(throwable);
        }
        return new RxException(throwable, -1);
    }
}
