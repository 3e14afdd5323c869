/*
 * Loads the sections of a player detail screen (profile, career stats, match list, season choices,
 * ability and transfer record), each through one MatchHttpApi call passed to onScopeStart. Every
 * public method writes only to its own LiveData field, so the calls are independent and can be
 * made in any order. Observers tell success from failure by whether the LiveDataResult holds data
 * or an error. A null response body is treated like a failure, and every failure is published with
 * code -1, whatever code the callback received.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class BasketBallPlayerDetailVM extends BaseViewModel {

    private MatchHttpApi api;
    /**
     * Each LiveData is created once in the constructor and reused, so a new request replaces the
     * previous value and observers attached once keep receiving updates.
     */
    public MutableLiveData<LiveDataResult<BasketBallPlayerInfo>> playerInfo;
    public MutableLiveData<LiveDataResult<FootballPlayerAbility>> playerAbility;
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerCareerStat>>> playerCareerStat;
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerMatch>>> playerMatch;
    public MutableLiveData<LiveDataResult<FootballPlayerTransferRecord>> playerTransfer;
    /**
     * Filled only by getPlayerCarrerTimeSelect with the list of team seasons.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibTeamSeason>>> timeSlect;

    public BasketBallPlayerDetailVM(Application application) {
        super(application);
        api = new MatchHttpApi();
        playerInfo = new MutableLiveData<>();
        playerAbility = new MutableLiveData<>();
        playerCareerStat = new MutableLiveData<>();
        playerMatch = new MutableLiveData<>();
        playerTransfer = new MutableLiveData<>();
        timeSlect = new MutableLiveData<>();
    }

    /**
     * Requests the player profile; isCache is forwarded unchanged to the api.
     */
    public void getBasketBallPlayerInfo(String playerId, boolean isCache) {
        onScopeStart(api.getBasketBallPlayerInfo(playerId, isCache, new ScopeCallback<BasketBallPlayerInfo>(this) {
            @Override
            public void onSuccess(BasketBallPlayerInfo basketBallPlayerInfo) {
                // A null body would otherwise leave observers with neither data nor error, so it
                // is rerouted to onFailed with an empty message, which then becomes the fallback
                // text.
                if (basketBallPlayerInfo != null) {
                    LiveDataResult<BasketBallPlayerInfo> result = new LiveDataResult<>();
                    result.setData(basketBallPlayerInfo);
                    playerInfo.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<BasketBallPlayerInfo> result = new LiveDataResult<>();
                // The incoming code is discarded and -1 is stored. An empty or null message is
                // replaced by the fixed network error text, since TextUtils.isEmpty treats null as
                // empty.
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                playerInfo.setValue(result);
            }
        }));
    }

    /**
     * Here seasonId is an int and comes last, unlike getBasketBallPlayerMatch, where it is a
     * String and comes first; callers must keep each method's own argument order.
     */
    public void getBasketBallPlayerCareerStat(String playerId, boolean isCache, int seasonId) {
        onScopeStart(api.getBasketBallPlayerCareerStat(playerId, isCache, seasonId,new ScopeCallback<List<BasketBallPlayerCareerStat>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> basketBallPlayerCareerStats) {
                // Only null is rerouted; an empty list is published as data, so observers must
                // handle a zero-length result themselves.
                if (basketBallPlayerCareerStats != null) {
                    LiveDataResult<List<BasketBallPlayerCareerStat>> result = new LiveDataResult<>();
                    result.setData(basketBallPlayerCareerStats);
                    playerCareerStat.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<BasketBallPlayerCareerStat>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                playerCareerStat.setValue(result);
            }
        }));
    }

    /**
     * The arguments are passed to the api in the same order: seasonId, then playerId, then
     * isCache.
     */
    public void getBasketBallPlayerMatch(String seasonId, String playerId, boolean isCache) {
        onScopeStart(api.getBasketBallPlayerMatch(seasonId, playerId, isCache, new ScopeCallback<List<BasketBallPlayerMatch>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerMatch> basketBallPlayerMatches) {
                if (basketBallPlayerMatches != null) {
                    LiveDataResult<List<BasketBallPlayerMatch>> result = new LiveDataResult<>();
                    result.setData(basketBallPlayerMatches);
                    playerMatch.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<BasketBallPlayerMatch>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                playerMatch.setValue(result);
            }
        }));
    }

    /**
     * The single String is the only argument sent to the ability endpoint, and no cache flag is
     * taken; the result goes to playerAbility.
     */
    public void getFootballPlayerability(String seasonId){
        onScopeStart(api.getFootballPlayerability(seasonId,new ScopeCallback<FootballPlayerAbility>(this) {
            @Override
            public void onSuccess(FootballPlayerAbility ability) {
                    if (ability != null) {
                        LiveDataResult<FootballPlayerAbility> result = new LiveDataResult<>();
                        result.setData(ability);
                        playerAbility.setValue(result);
                    } else {
                        onFailed(-1, "");
                    }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<FootballPlayerAbility> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                playerAbility.setValue(result);
            }
        }));
    }
    /**
     * Publishes the player's season list to timeSlect, with the same null and error handling as
     * the other loaders.
     */
    public void getPlayerCarrerTimeSelect(String playerId, boolean isCache) {
        onScopeStart(api.getPlayerCarrerTimeSelect(playerId, isCache,new ScopeCallback<List<MatchLibTeamSeason>>(this) {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> data) {
                if (data != null) {
                    LiveDataResult<List<MatchLibTeamSeason>> result = new LiveDataResult<>();
                    result.setData(data);
                    timeSlect.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchLibTeamSeason>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                timeSlect.setValue(result);
            }
        }));
    }

    /**
     * Like getFootballPlayerability, this takes one String and no cache flag, and it publishes to
     * playerTransfer.
     */
    public void getFootballPlayerTransfer(String seasonId){
        onScopeStart(api.getFootballPlayerTransfer(seasonId,new ScopeCallback<FootballPlayerTransferRecord>(this) {
            @Override
            public void onSuccess(FootballPlayerTransferRecord data) {
                if (data != null) {
                    LiveDataResult<FootballPlayerTransferRecord> result = new LiveDataResult<>();
                    result.setData(data);
                    playerTransfer.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<FootballPlayerTransferRecord> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                playerTransfer.setValue(result);
            }
        }));
    }
}
