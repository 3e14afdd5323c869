/*
 * Wraps any throwable with an int code; the message is copied from the cause, or is null when
 * there is no cause.
 */
package com.yb.ballworld.rxjava.exception;

/**
 * Rx 任务的统一错误：原始错误加错误码
 */
public class RxException extends Exception {

    private final int code;

    public RxException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
