/*
 * Implements OnError for the third-party code check. It carries an ApiCallback, which it passes
 * with each ErrorInfo to UserHttpApi.onCheckThirdCodeError.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

// Hands errors of the third-party code check on to the callback.
public final class CheckThirdCodeErrorHandler implements OnError {
    /**
     * Kept final so the same callback instance created with the request receives its error,
     * however many times this handler is invoked.
     */
    public final ApiCallback callback;

    public CheckThirdCodeErrorHandler(ApiCallback callback) {
        // Stored as given; a null callback is not checked here and is passed on as it is.
        this.callback = callback;
    }

    /**
     * Declares throws Exception, so anything the static handler throws goes back to the caller
     * unchanged.
     */
    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Only forwards to the shared static handler; error translation and callback signalling
        // live there, not in this class.
        UserHttpApi.onCheckThirdCodeError(this.callback, errorInfo);
    }
}
