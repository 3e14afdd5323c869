/*
 * Requests a match's play info for the live room and publishes only its sport id, as an Integer,
 * through matchData; errors carry the server code and message.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.MatchItemBean;

/**
 * 直播间赛事信息
 */
public class LiveMatchDetailVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Observers receive the sport id, not the full match bean.
     */
    public LiveDataWrap <Integer> matchData = new LiveDataWrap<>();

    public LiveMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchInfo(String matchId) {
        onScopeStart(liveHttpApi.getMatchPlayInfo(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                // Only the sport id is kept; the rest of MatchItemBean is dropped.
                matchData.setData(Integer.valueOf(data.getSportId()));
            }

            @Override
            public void onFailed(int code, String msg) {
                matchData.setError(code, msg);
            }
        }));
    }

}
