/*
 * Backs a match detail screen by fetching match data over HTTP and publishing each result or error
 * into LiveDataWrap holders that the UI observes. loadMatchInfo and refreshMatchInfo share one
 * endpoint: the first patches the result with newer cached push scores before publishing, while
 * the second publishes it unchanged. Other methods resolve a playable video URL, combine a tip
 * count with match details and the followed state, and load matches from a related league by
 * merging three request streams into RelateMatchConsumer. Each request is bound to this
 * ViewModel's lifetime through onScopeStart or RxLife.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.BaseScoreVM;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MatchListOddsResponseFunction;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MatchListPeriodAndStatsResponseFunction;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RelateMatchConsumer;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.constant.BaseAppConfig;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.response.MatchRelateResponse;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.utils.VidLiveUtil;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rxhttp.RxHttp;

public class MatchDetailVM extends BaseScoreVM {

    /**
     * One API client serves every request in this class.
     */
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Receives results from loadMatchInfo, which may carry merged push scores; dataRefresh below
     * receives the raw results of refreshMatchInfo.
     */
    private LiveDataWrap<MatchItemBean> data = new LiveDataWrap<>();
    private LiveDataWrap<MatchItemBean> dataRefresh = new LiveDataWrap<>();
    /**
     * Set either to the given stream URL or to the URL fetched from the video API, and set to an
     * empty value when that fetch fails.
     */
    public LiveDataWrap<String> videoUrlData = new LiveDataWrap<>();
    /**
     * getRelateMatchDataList reports its stream errors here.
     */
    public LiveDataWrap<String> relateLiveData = new LiveDataWrap<>();
    public MatchDetailVM(Application application) {
        super(application);
    }

    public LiveDataWrap<MatchItemBean> getDataRefresh() {
        return dataRefresh;
    }

    public LiveDataWrap<MatchItemBean> getData() {
        return data;
    }

    public LiveDataWrap<String> getVideoUrlData() {
        return videoUrlData;
    }

    /**
     * Publishes the server's match info as-is, with no push-cache reconciliation, so observers of
     * dataRefresh may see older scores than observers of data.
     */
    public void refreshMatchInfo(int matchId) {
        onScopeStart(matchHttpApi.getMatchPlayInfo(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean result) {
                dataRefresh.setData(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dataRefresh.setError(errorCode, errorMsg);
            }
        }));
    }

    /**
     * For football (sportId 1) and basketball (sportId 2), a cached push update wins only when it
     * is strictly newer. For example, a cached timestamp of 1700 against a server timestamp of
     * 1600 replaces the match time, time played and both scores. Equal timestamps keep the server
     * values.
     */
    public void loadMatchInfo(int matchId) {
        onScopeStart(matchHttpApi.getMatchPlayInfo(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean result) {
                if (result.sportId == 1) {
                    // Cache keys join a prefix with the match id, so match 42 is looked up as
                    // "PushScore_42".
                    Object obj = FootballDataManager.getInstance().getPushDataCache().get("PushScore_" + result.matchId);
                    if (obj != null && obj instanceof PushScore) {
                        PushScore data = (PushScore) obj;
                        Logan.i("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + data.updateTimestamp + ", bean.getUpdateTimestamp=" + result.getUpdateTimestamp() + ", matchId=" + data.matchId);
                        if (data != null && data.updateTimestamp > result.getUpdateTimestamp()) {
                            result.setMatchTime(data.matchTime);
                            result.setTimePlayed(data.timePlayed);
                            result.setHostTeamScore(data.getHostTeamScore());
                            result.setGuestTeamScore(data.getGuestTeamScore());
                        }
                    }
                } else if(result.sportId == 2){
                    Object obj = BasketballDataManager.getInstance().getPushDataCache().get("PushScore_" + result.matchId);
                    if (obj != null && obj instanceof PushScore) {
                        PushScore data = (PushScore) obj;
                        Logan.i("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + data.updateTimestamp + ", bean.getUpdateTimestamp=" + result.getUpdateTimestamp() + ", matchId=" + data.matchId);
                        if (data != null && data.updateTimestamp > result.getUpdateTimestamp()) {
                            result.setMatchTime(data.matchTime);
                            result.setTimePlayed(data.timePlayed);
                            result.setHostTeamScore(data.getHostTeamScore());
                            result.setGuestTeamScore(data.getGuestTeamScore());
                        }
                    }
                }
                else if(result.sportId == 5){
                }
                // Published for every sport, whether or not any fields were patched.
                data.setData(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                data.setError(errorCode, errorMsg);
            }
        }));
    }

    /**
     * A playM3u8 value that is non-empty and not the text "null" (in any letter case) is used
     * directly, with no request. Otherwise a signed request is built.
     */
    public void getVideoPlayUrl(String vid, String playM3u8) {
        if (!TextUtils.isEmpty(playM3u8)&&!"null".equalsIgnoreCase(playM3u8)) {
            videoUrlData.setData(playM3u8);
        } else {
            Map params = new HashMap();
            String appId = "YOUR_APP_ID";
            params.put("appid", appId);
            params.put("vid", vid);
            // The timestamp is in milliseconds, so each request signs a different string.
            params.put("time", String.valueOf(System.currentTimeMillis()));
            String toString = new VidLiveUtil().paramsMapToString(params);
            // The signature is computed over the parameters before "sign" is added. Moving the put
            // above this line would change the signed string.
            String sign = new VidLiveUtil().sign(toString);
            params.put("sign", sign);
            matchHttpApi.getApi(RxHttp.get(BaseAppConfig.getNo2VideoAPI()))
                    .add(params)
                    .asObject(String.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        Logan.d("getVideoPlayUrl s:" + s);
                        // The response body is parsed as LiveBean JSON, and only its URL is
                        // published.
                        VidLiveUtil.LiveBean bean = new Gson().fromJson(s, VidLiveUtil.LiveBean.class);
                        videoUrlData.setData(bean.getUrl());
                    }, throwable -> {
                        Logan.d("getVideoPlayUrl throwable:$throwable");
                        videoUrlData.setData("");
                    });

        }
    }

    /**
     * Filled by getMatchItemWithTip: the match item with its focus flag, the tip count, and a
     * completion signal.
     */
    public LiveDataWrap<MatchItemBean> matchItemSuccess = new LiveDataWrap<>();
    public LiveDataWrap<Integer> matchTipSuccess = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> reqAllComplete = new LiveDataWrap<>();
    /**
     * The two requests run merged, so their emissions can arrive in either order. A failed tip
     * request is turned into an empty stream and never raises an error. A failed match request
     * ends the merge through the error callback, so reqAllComplete is then not set.
     */
    public void getMatchItemWithTip(int matchId) {
        Observable<Integer> observable1 = matchHttpApi.getApi(RxHttp.get(String.format("/qiutx-score/v1/tips/%s", matchId))).asResponse(Integer.class)
                .onErrorResumeNext(Observable.empty());

        Observable<MatchItemBean> observable2 = matchHttpApi.getApi(RxHttp.get("/qiutx-score/v5/match/match"))
                .add("id", matchId)
                .add("userId", MatchHttpApi.loadUserId())
                .asResponse(MatchItemBean.class);
        Observable.merge(observable1, observable2).as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    if (o instanceof Integer) {
                        matchTipSuccess.setData((Integer) o);
                    } else if (o instanceof MatchItemBean) {
                        MatchItemBean matchItemBean = (MatchItemBean) o;
                        UserInfo userInfo = LoginManager.getUserInfo();
                        // The followed lookup uses the user id when logged in and the device id
                        // otherwise. Focus becomes 1 when a stored record exists, and 0 otherwise.
                        Object portalFollowed = null;
                        if (userInfo != null) {
                            portalFollowed = FollowedRepository.findFollowed4User(matchItemBean.getMatchId(), matchItemBean.sportId, String.valueOf(userInfo.getUid()));
                        } else {
                            portalFollowed = FollowedRepository.findFollowed4Device(matchItemBean.getMatchId(), matchItemBean.sportId, BaseHttpApi.getDeviceId());
                        }
                        if (portalFollowed==null) {
                            matchItemBean.setFocus(0);
                        } else {
                            matchItemBean.setFocus(1);
                        }
                        matchItemSuccess.setData(matchItemBean);
                        // Stores the sport id in a static field on LiveHttpApi, which persists
                        // beyond this ViewModel.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                    }
                }, throwable -> {
                    matchItemSuccess.setError(0, throwable.getMessage());
                }, () -> {
                    reqAllComplete.setData(true);
                });

    }


    /**
     * Builds the shared match-list parameters, then merges the period/stats, odds and
     * related-league streams into RelateMatchConsumer. A userId is added only for a positive uid.
     */
    public void getRelateMatchDataList(String leagueId, int mode,int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        String toDay = TimeUtil.dateToStr(new Date(), TimeUtil.dateFormatYMD);
        params.put("date", toDay);
        params.put("sportType", sportType);
        String bookId = String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id());
        params.put("bookId", bookId);
        Long uid = BaseHttpApi.getUid();
        if (uid != null && uid > 0L) {
            params.put("userId", uid);
        }
        params.put("isFormated", 1);

        String status = getStatus(params);
        // finish is true when the status from getStatus is empty or "0".
        boolean finish = "".equals(status) || status.equals("0");
        boolean complete = MatchListItemRepository.getCompleteTag(sportType);
        // The flag is inverted: isComplete is 1 when the stored complete tag is false, and 0 when
        // it is true.
        params.put("isComplete", !complete ? 1 : 0);

        // Stored finished match ids are sent only when the complete tag is set and the status
        // counts as finished.
        if (complete && finish) {
            java.util.List<String> matchListItems = MatchListItemRepository.findMatchListItems(sportType);
            // 完成的比赛集合
            params.put("finishMatchIds", matchListItems);
        }

        Observable<MatchRelateResponse> matchRelateResponseObservable = matchHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v2/app/getLeagueList")).add("leagueId",leagueId).asResponse(MatchRelateResponse.class)
                .subscribeOn(SchedulersUtils.getScheduler());
        Observable periodAndStatsResponseObservable = getPeriodObservable(params);
        Observable oddsResponseObservable = getOddsObservable(params);

        Observable merge;
        // Period and odds failures are swapped for empty results so they cannot end the merge.
        // Only a related-league failure reaches the onError callback below.
        merge = Observable.merge(periodAndStatsResponseObservable.onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.buildEmpty())),
                oddsResponseObservable.onErrorResumeNext(Observable.just(MatchListOddsResponseFunction.buildEmpty())),
                matchRelateResponseObservable);

        onScopeStart(merge.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RelateMatchConsumer(this, mode,sportType), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Logan.d("matchRelate--> onError, getThrowable=" + error.getThrowable());
                        relateLiveData.setError(error.getErrorCode(), error.getErrorMsg());
                    }
                }));

        // Events are loaded in addition, only when getSportType reports 1 for these parameters.
        if (getSportType(params) == 1) {

            getMatchDataListEvents(params, RefreshType.NO_LOADING);
        }


    }

    private int randomId;
    /**
     * Lazily fixed on first call and stable afterwards. Zero marks "not yet set". nextInt(899999)
     * yields 0 to 899998, so the id falls between 100000 and 999998.
     */
    public int getRandomId() {
        if (randomId == 0) {
            randomId = new Random().nextInt(899999) + 100000;
        }
        return randomId;
    }

}
