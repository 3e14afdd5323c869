/*
 * Fetches three rank datasets for one season: extension info, player ranks and FIFA ranks. Each
 * method sends one MatchHttpApi request with the stored seasonId and posts a LiveDataResult or an
 * error into its own LiveDataWrap. The season must be set through setParams or setSeasonId before
 * any fetch, because each request reads the field when it is sent. The two finish flags are only
 * stored and returned here, so callers can track which lists have loaded.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchLibRankVM extends BaseViewModel {

    private MatchHttpApi api;

    /**
     * setParams passes the value through DefaultV.stringV, while setSeasonId stores it as given.
     */
    private String seasonId;
    /**
     * Only its setter changes this flag; no request in this class updates it.
     */
    private boolean fifaRankFinish;

    public void setFifaRankFinish(boolean fifaRankFinish) {
        this.fifaRankFinish = fifaRankFinish;
    }

    public void setPlayerRankFinish(boolean playerRankFinish) {
        this.playerRankFinish = playerRankFinish;
    }

    private boolean playerRankFinish;

    public boolean isFifaRankFinish() {
        return fifaRankFinish;
    }

    public boolean isPlayerRankFinish() {
        return playerRankFinish;
    }

    public LiveDataWrap<List<MatchLibRankData.FifaRank>> fifaRankLiveDataWrap = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchLibRankData.PlayerRank>> playerRankDataWrap  = new LiveDataWrap<>();

    public void setParams(String seasonId) {
        this.seasonId = DefaultV.stringV(seasonId);
    }

    public LiveDataWrap<MatchLibRankData.Extend> extend = new LiveDataWrap<>();

    public MatchLibRankVM(@NonNull Application application) {
        super(application);
        api = new MatchHttpApi();
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void getExtend() {
        api.getRankExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend bean) {
                LiveDataResult<MatchLibRankData.Extend> ltd = new LiveDataResult<>();
                // The bean is posted as received, even if null, so observers must handle null data
                // inside a successful result.
                ltd.setData(bean);
                extend.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                // The error goes straight onto the wrap through setError instead of inside a
                // LiveDataResult, after an empty message has been replaced.
                extend.setError(errCode, errMsg);
            }
        });
    }

    public void getRankPlayer() {
        // Follows the same pattern as getExtend; the list in a successful result may be null or
        // empty.
        api.getRankPlayer(seasonId, new ScopeCallback<List<MatchLibRankData.PlayerRank>>(this) {
            @Override

            public void onSuccess(List<MatchLibRankData.PlayerRank> bean) {
                LiveDataResult<List<MatchLibRankData.PlayerRank>> ltd = new LiveDataResult<>();
                ltd.setData(bean);
                playerRankDataWrap.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                playerRankDataWrap.setError(errCode, errMsg);
            }
        });
    }

    public void getRankFifa() {
        api.getRankFifa(seasonId, new ScopeCallback<List<MatchLibRankData.FifaRank>>(this) {

            @Override

            public void onSuccess(List<MatchLibRankData.FifaRank> bean) {
                LiveDataResult<List<MatchLibRankData.FifaRank>> ltd = new LiveDataResult<>();
                ltd.setData(bean);
                fifaRankLiveDataWrap.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                fifaRankLiveDataWrap.setError(errCode, errMsg);
            }
        });
    }
}
