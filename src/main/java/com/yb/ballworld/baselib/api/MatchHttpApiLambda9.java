package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Adapts the error callback to MatchHttpApi's rank-player error handler, passing along the
 * captured callback unchanged.
 */
public final class MatchHttpApiLambda9 implements OnError {
    public final ScopeCallback callback;

    public MatchHttpApiLambda9(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi._lambda$getRankPlayer$198(this.callback, errorInfo);
    }
}
