/*
 * Loads the daily or weekly contribution ranking for one anchor, pads it to ten rows with
 * placeholder entries and publishes it through anchorContribution, which the view reaches via its
 * getter. rankType 0 selects the daily request and any other value selects the weekly one; both
 * branches share the same padding and error handling. follow and cancelFollow relay the server
 * outcome to the caller's LifecycleCallback.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class AnchorRankVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Holds either the padded ranking or the error code and message from the failed request.
     */
    private LiveDataWrap<List<AnchorContribution>> anchorContribution = new LiveDataWrap<>();

    public AnchorRankVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<AnchorContribution>> getAnchorContribution() {
        return anchorContribution;
    }

    public void loadAnchorContribution(String anchorId, int rankType) {
        // Only 0 means daily; 1, -1 or any other value falls through to the weekly list.
        if (rankType == 0){
            //日榜
            onScopeStart(httpApi.getLiveAnchorContributionDay(anchorId, new ScopeCallback<List<AnchorContribution>>(this) {
                @Override
                public void onSuccess(List<AnchorContribution> data) {
                    // Example: 4 contributors give c = 6, so six placeholders are appended; ten or
                    // more leave the list as returned. The list is changed in place.
                    if (data.size() < 10){
                        int c = 10 - data.size();
                        for (int i = 0; i < c; i++) {
                            AnchorContribution contribution = new AnchorContribution();
                            // Placeholders differ from real rows only by this fixed user id text,
                            // since no other field is set.
                            contribution.setUserId("没有用户,占位置用的");
                            data.add(contribution);
                        }
                    }
                    anchorContribution.setData(data);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Unlike the recharge ranking, the server's own code and message are passed
                    // through unchanged.
                    anchorContribution.setError(code, msg);
                }
            }));
        }else {
            //周榜
            onScopeStart(httpApi.getLiveAnchorContributionWeek(anchorId, new ScopeCallback<List<AnchorContribution>>(this) {
                @Override
                public void onSuccess(List<AnchorContribution> data) {
                    // Same padding rule as the daily branch: the list always ends up with at least
                    // ten rows.
                    if (data.size() < 10){
                        int c = 10 - data.size();
                        for (int i = 0; i < c; i++) {
                            AnchorContribution contribution = new AnchorContribution();
                            contribution.setUserId("没有用户,占位置用的");
                            data.add(contribution);
                        }
                    }
                    anchorContribution.setData(data);
                }

                @Override
                public void onFailed(int code, String msg) {
                    anchorContribution.setError(code, msg);
                }
            }));
        }
    }

    /**
     * The caller's callback receives the raw server outcome. No toast or follow-state event is
     * sent here, so the caller must update the UI itself.
     */
    public void follow(String followUserId, LifecycleCallback callback) {
        httpApi.followUser(followUserId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }

    public void cancelFollow(String followUserId, LifecycleCallback callback) {
        // Mirror of follow using the unfollow request; the results go straight to callback.
        httpApi.unfollowUser(followUserId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }
        });
    }
}
