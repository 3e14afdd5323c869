/*
 * The callback is public and final, set once in the constructor. onError lets any exception thrown
 * by MatchHttpApi.onBasketBallPlayerMatchError propagate to whoever invoked it.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Adapts the error callback to MatchHttpApi's basketball player-match error handler, passing along
 * the captured callback unchanged.
 */
public final class BasketBallPlayerMatchErrorHandler implements OnError {
    public final ScopeCallback callback;

    public BasketBallPlayerMatchErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi.onBasketBallPlayerMatchError(this.callback, errorInfo);
    }
}
