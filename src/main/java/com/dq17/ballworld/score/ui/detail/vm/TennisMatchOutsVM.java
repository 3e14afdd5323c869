/*
 * Loads three kinds of tennis match detail by match id: score, statistics comparison and events
 * grouped by key into string-keyed lists. Each load writes either the response as data, possibly
 * null, or the failure code and message into its own LiveDataWrap, which observers read through
 * the getters or the public tennisEvents field.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;

import java.util.List;
import java.util.Map;

public class TennisMatchOutsVM extends BaseViewModel {
    MatchHttpApi matchHttpApi = new MatchHttpApi();
    private LiveDataWrap<TennisMatchScore> matchScore = new LiveDataWrap<>();
    private LiveDataWrap<TennisStat> matchContrast = new LiveDataWrap<>();
    public LiveDataWrap<Map<String, List<TennisMatchEventBean>>> tennisEvents = new LiveDataWrap<>();

    public TennisMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The wrappers are exposed instead of being created per call, so observers attach once and
     * then receive every later load.
     */
    public LiveDataWrap<TennisMatchScore> getMatchScore() {
        return matchScore;
    }

    public LiveDataWrap<TennisStat> getMatchContrast() {
        return matchContrast;
    }

    public void loadMatchScore(int id) {
        matchHttpApi.getMatchTennisScore(id, new ScopeCallback<TennisMatchScore>(this) {
            @Override
            public void onSuccess(@Nullable TennisMatchScore data) {
                // Null data is stored as it is, so observers have to handle an empty score.
                matchScore.setData(data);
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                matchScore.setError(i,s);
            }
        });
    }
    public void loadMatchContrast(int id) {
        matchHttpApi.getMatchTennisContrast(id, new ScopeCallback<TennisStat>(this) {
            @Override
            public void onSuccess(@Nullable TennisStat data) {
                matchContrast.setData(data);
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                matchContrast.setError(i,s);
            }
        });
    }

    /**
     * Events arrive as a map from a string key to its event list and are published without
     * changes.
     */
    public void getMatchTennisEvent(int matchId) {
        matchHttpApi.getMatchTennisEvent(matchId, new ScopeCallback<Map<String, List<TennisMatchEventBean>>>(this) {

            @Override
            public void onSuccess(@androidx.annotation.Nullable Map<String, List<TennisMatchEventBean>> data) {
                tennisEvents.setData(data);
            }

            @Override
            public void onFailed(int code, @androidx.annotation.Nullable String msg) {
                tennisEvents.setError(code,msg);
            }
        });
    }
}
