/*
 * Loads the contribution list for one anchor and publishes it through anchorContribution, which
 * the view reaches via its getter.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 主播贡献
 **/
public class LiveAnchorContributionVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();
    private LiveDataWrap<List<AnchorContribution>> anchorContribution = new LiveDataWrap<>();

    public LiveAnchorContributionVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<AnchorContribution>> getAnchorContribution() {
        return anchorContribution;
    }

    public void loadAnchorContribution(String anchorId) {
        onScopeStart(httpApi.getLiveAnchorContribution(anchorId, new ScopeCallback<List<AnchorContribution>>(this) {
            @Override
            public void onSuccess(List<AnchorContribution> data) {
                // The list is passed on as returned, with no padding, unlike the ranking view
                // models.
                anchorContribution.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Server code and message are passed through unchanged.
                anchorContribution.setError(code, msg);
            }
        }));
    }

}
