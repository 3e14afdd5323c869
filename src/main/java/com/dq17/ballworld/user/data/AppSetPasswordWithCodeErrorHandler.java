/*
 * Implements OnError for the password-setting request that carries a code. Each ErrorInfo is
 * passed, together with the stored callback, to UserHttpApi.onAppSetPasswordWithCodeError.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

// Hands errors of the second password-setting request on to the callback.
public final class AppSetPasswordWithCodeErrorHandler implements OnError {
    /**
     * Holds a LifecycleCallback rather than an ApiCallback, so the static handler it feeds takes
     * that type.
     */
    public final LifecycleCallback callback;

    public AppSetPasswordWithCodeErrorHandler(LifecycleCallback callback) {
        // Stored as given; a null callback is not checked here and is passed on as it is.
        this.callback = callback;
    }

    /**
     * Declares throws Exception, so anything the static handler throws goes back to the caller
     * unchanged.
     */
    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Uses a handler distinct from the other password-setting one, so the two requests must
        // not share this class.
        UserHttpApi.onAppSetPasswordWithCodeError(this.callback, errorInfo);
    }
}
