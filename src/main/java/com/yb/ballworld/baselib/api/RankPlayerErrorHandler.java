/*
 * The callback is public and final, set once in the constructor. onError lets any exception from
 * MatchHttpApi.onRankPlayerError propagate to its invoker.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Adapts the error callback to MatchHttpApi's rank-player error handler, passing along the
 * captured callback unchanged.
 */
public final class RankPlayerErrorHandler implements OnError {
    public final ScopeCallback callback;

    public RankPlayerErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi.onRankPlayerError(this.callback, errorInfo);
    }
}
