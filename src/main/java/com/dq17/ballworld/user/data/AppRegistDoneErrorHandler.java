/*
 * Implements OnError for the registration completion request. Unlike most of these handlers, it
 * carries an ApiCallback, which it passes with each ErrorInfo to UserHttpApi.onAppRegistDoneError.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

// Hands errors of the registration completion on to the callback.
public final class AppRegistDoneErrorHandler implements OnError {
    /**
     * Kept final so the same callback instance created with the request receives its error,
     * however many times this handler is invoked.
     */
    public final ApiCallback callback;

    public AppRegistDoneErrorHandler(ApiCallback callback) {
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
        UserHttpApi.onAppRegistDoneError(this.callback, errorInfo);
    }
}
