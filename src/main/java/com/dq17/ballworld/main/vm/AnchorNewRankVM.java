/*
 * Loads an anchor's contribution ranking and relays follow or unfollow actions.
 * loadAnchorContribution picks the daily or weekly endpoint, and both publish into the same
 * anchorContribution wrapper, so the view observes one stream whichever period was requested.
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

public class AnchorNewRankVM extends BaseViewModel {

    private LiveHttpApi httpApi;
    private LiveDataWrap<List<AnchorContribution>> anchorContribution;

    public AnchorNewRankVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
        anchorContribution = new LiveDataWrap<>();
    }

    public LiveDataWrap<List<AnchorContribution>> getAnchorContribution() {
        return anchorContribution;
    }

    /**
     * type 0 selects the daily list; any other value, including negative numbers, selects the
     * weekly list. Because both write to one wrapper, when requests for the two periods overlap,
     * whichever response is set last wins.
     */
    public void loadAnchorContribution(String anchorId, int type) {
        if (type == 0) {
            onScopeStart(httpApi.getLiveAnchorContributionDay(anchorId, new ScopeCallback<List<AnchorContribution>>(AnchorNewRankVM.this) {
                @Override
                public void onSuccess(List<AnchorContribution> data) {
                    anchorContribution.setData(data);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    anchorContribution.setError(errorCode, errorMsg);
                }
            }));
        } else {
            onScopeStart(httpApi.getLiveAnchorContributionWeek(anchorId, new ScopeCallback<List<AnchorContribution>>(AnchorNewRankVM.this) {
                @Override
                public void onSuccess(List<AnchorContribution> data) {
                    anchorContribution.setData(data);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    anchorContribution.setError(errorCode, errorMsg);
                }
            }));
        }
    }

    /**
     * Unlike the ranking load, this publishes nothing into LiveData: the caller's callback
     * receives the follow or unfollow result directly. true follows and false unfollows.
     */
    public void attentionAction(String anchorId, boolean isAttention, ScopeCallback callback) {
        if (isAttention) {
            httpApi.followUser(anchorId, callback);
        } else {
            httpApi.unfollowUser(anchorId, callback);
        }
    }
}
