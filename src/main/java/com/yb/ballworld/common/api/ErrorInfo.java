/*
 * Extends RxHttp's ErrorInfo so the app's callbacks can get a failure's code and message from a
 * Throwable; the mapping itself comes from the parent class.
 */
package com.yb.ballworld.common.api;

/**
 * Why a request failed: the envelope's code and msg for a business error, the HTTP status for an
 * HTTP error, -1 for network and parse failures.
 */
public class ErrorInfo extends rxhttp.wrapper.entity.ErrorInfo {

    public ErrorInfo(Throwable throwable) {
        super(throwable);
    }
}
