/*
 * Implements OnError for the password change request. Each ErrorInfo is passed, together with the
 * stored callback, to UserHttpApi.onAmendPasswordError.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

// Hands errors of the password change on to the callback.
public final class AmendPasswordErrorHandler implements OnError {
    /**
     * Holds a LifecycleCallback rather than an ApiCallback, so the static handler it feeds takes
     * that type.
     */
    public final LifecycleCallback callback;

    public AmendPasswordErrorHandler(LifecycleCallback callback) {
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
        UserHttpApi.onAmendPasswordError(this.callback, errorInfo);
    }
}
