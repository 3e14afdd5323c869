/*
 * Fetches the anchor application result for a result screen and publishes it through applyResult:
 * the server's string on success, or its error code and message on failure.
 */
package com.dq17.ballworld.main.anchor.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

public class AnchorApplyResultVM extends BaseViewModel {
    public LiveDataWrap<String> applyResult = new LiveDataWrap<>();

    public AnchorApplyResultVM(@NonNull Application application) {
        super(application);
    }

    public void getApplyResult() {
        // Each call starts a new request through onScopeStart, with the callback scoped to this
        // view model.
        onScopeStart(new LiveHttpApi().getAnchorApplyResult(new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                applyResult.setData(s);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                applyResult.setError(errorCode, errorMsg);
            }
        }));
    }
}
