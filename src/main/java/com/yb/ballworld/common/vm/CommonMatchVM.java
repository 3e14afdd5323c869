/*
 * A view model that sends match-related HTTP requests and publishes each result or error into its
 * own LiveDataWrap field for observers. Every method builds an RxHttp call through getRxHttp, runs
 * it off the main thread, switches back to the main thread and hands the subscription to
 * onScopeStart. getMatchInfo also rewrites the server's battle id list into a contiguous numeric
 * range before publishing. The methods share no state besides these output fields, so they can be
 * called in any order, and each result lands only in the field tied to its method.
 */
package com.yb.ballworld.common.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.MatchSurvey;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonMatchVM extends BaseViewModel {
    /**
     * Receives getMatchInfo values and errors, each tagged with the isTimerRefresh flag of the
     * call that produced it.
     */
    public LiveDataWrap<MatchInfo> getMatchInfoResult=new LiveDataWrap<>();
    /**
     * Holds the vote type that was submitted, not anything the server returned.
     */
    public LiveDataWrap<Integer> voteLiveData=new LiveDataWrap<>();
    public LiveDataWrap<MatchSurvey> matchSurveyLiveData=new LiveDataWrap<>();
    /**
     * Both addCollection and cancelCollection publish the matchId they were given, so observers
     * can tell which match changed.
     */
    public LiveDataWrap<String> addCollectionResult=new LiveDataWrap<>();
    public LiveDataWrap<String> cancelCollectionResult=new LiveDataWrap<>();
    /**
     * Receives the string parsed from either the team follow-add or follow-cancel response; both
     * directions share this field.
     */
    public LiveDataWrap<String> getCompetitionTeamCollectResult=new LiveDataWrap<>();
    /**
     * Receives the string parsed from either the player follow-add or follow-cancel response; both
     * directions share this field.
     */
    public LiveDataWrap<String> getPlayerCollectResult=new LiveDataWrap<>();

    public CommonMatchVM(Application application) {
        super(application);
    }

    /**
     * Treats the load as a normal request, not a timer refresh.
     */
    public void getMatchInfo(String matchId){
        getMatchInfo(matchId,false);
    }

    /**
     * The map step runs on the background scheduler, so battle id rewriting happens off the main
     * thread. The flag is stored on the MatchInfo and also passed to setData and setError.
     */
    public void getMatchInfo(String matchId,boolean isTimerRefresh){
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl()+"/dqiu-esport-score/data/api/v1/matche"))
                .add("matchId",matchId)
                .asParser(new ResponseParser<MatchInfo>() {})
                .map(new Function<MatchInfo, MatchInfo>() {
                    @Override
                    public MatchInfo apply(MatchInfo res) {
                        // Sets the shared static LiveHttpApi.liveType on every response before the
                        // null check, so other readers of that static see the change even for an
                        // empty body.
                        LiveHttpApi.liveType = 7;
                        // A null body becomes an empty MatchInfo, so the subscriber still gets a
                        // value.
                        if (res == null) {
                            return new MatchInfo();
                        }
                        // Ensures battleIds is never null after this step, even when the server
                        // sends none.
                        if (res.getBattleIds() == null) {
                            res.setBattleIds(new ArrayList<>());
                        }
                        List<String> battleIds = res.getBattleIds();
                        List<Long> battleExtList = new ArrayList<>();
                        // Ids are parsed to numbers so they sort numerically, which puts 12310
                        // after 1239, the opposite of string order.
                        for (String id : battleIds) {
                            long l = StringParser.toLong(id);
                            battleExtList.add(l);
                        }
                        // With no ids the list stays empty and no range is built.
                        if (!battleExtList.isEmpty()) {
                            Collections.sort(battleExtList, new Comparator<Long>() {
                                @Override
                                public int compare(Long o1, Long o2) {
                                    return Long.compare(o1, o2);
                                }
                            });
                            //按 matchId+"1" 到最大的 battleId 重新生成连续的 battleIds
                            long beginBoId = StringParser.toLong(res.getMatchId() + "1");
                            // Only the largest id is used as the end of the range. For example,
                            // matchId "123" with ids ["1233","1231"] sorts to [1231,1233]; begin
                            // is 1231 and end is 1233, giving ["1231","1232","1233"].
                            long endBoId = battleExtList.get(battleExtList.size() - 1);

                            List<String> newList = new ArrayList<>();
                            // If the largest id is below the start value, the loop never runs and
                            // battleIds ends up empty.
                            while (beginBoId <= endBoId) {
                                newList.add(String.valueOf(beginBoId));
                                beginBoId += 1;
                            }
                            res.setBattleIds(newList);
                        }
                        return res;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchInfo->{
                    Logan.w2("getMatchInfo", matchInfo);
                    if(matchInfo!=null){
                        matchInfo.setTimeRefresh(isTimerRefresh);
                    }
                    getMatchInfoResult.setData(matchInfo,isTimerRefresh);
                },(OnError) info->{
                    Logan.w2("getMatchInfo", info);
                    getMatchInfoResult.setError(info.getErrorCode(),info.getErrorMsg(),isTimerRefresh);
                }));
    }

    /**
     * Publishes the parsed MatchSurvey, even though the lambda parameter is named aLong.
     */
    public void getMatchSurvey(String matchId){
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl()+"/qiutx-score/match/getMatchSurvey"))
                .add("matchId",matchId)
                .asResponse(MatchSurvey.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong->{
                    matchSurveyLiveData.setData(aLong);
                },(OnError) info->{
                    matchSurveyLiveData.setError(info.getErrorCode(),info.getErrorMsg());
                }));
    }

    /**
     * Sends LoginManager's uid with the vote. On success it publishes the requested type and
     * ignores the response body.
     */
    public void vote(String matchId,int type){
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl()+"/qiutx-score/match/setMatchSurveyVote"))
                .add("matchId",matchId)
                .add("userId",LoginManager.getUid())
                .add("type",type)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong->{
                    voteLiveData.setData(type);
                },(OnError) info->{
                    voteLiveData.setError(info.getErrorCode(),info.getErrorMsg());
                }));
    }

    /**
     * isAddFlag picks the follow or unfollow endpoint, but both report into
     * getPlayerCollectResult, so the value alone does not show which direction ran. The request
     * runs on Schedulers.io() rather than SchedulersUtils' scheduler.
     */
    public void playerCollectionReq(String id, int sportId, boolean isAddFlag) {
        String baseUrl = BaseHttpApi.getBaseUrl();
        String url = isAddFlag ? baseUrl + "/dqiu-esport-score/data/api/v1/player/follow/add"
                : baseUrl + "/dqiu-esport-score/data/api/v1/player/follow/cancel";
        onScopeStart(getRxHttp(RxHttp.postJson(url))
                .add("id", id)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    getPlayerCollectResult.setData(s);
                }, (OnError) info -> {
                    getPlayerCollectResult.setError(info.getErrorCode(), info.getErrorMsg());
                }));
    }

    /**
     * Same flow as playerCollectionReq, but id is an int and results go to
     * getCompetitionTeamCollectResult.
     */
    public void competitionTeamCollectionReq(int id, int sportId, boolean isAddFlag) {
        String baseUrl = BaseHttpApi.getBaseUrl();
        String url = isAddFlag ? baseUrl + "/dqiu-esport-score/data/api/v1/team/follow/add"
                : baseUrl + "/dqiu-esport-score/data/api/v1/team/follow/cancel";
        onScopeStart(getRxHttp(RxHttp.postJson(url))
                .add("id", id)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    getCompetitionTeamCollectResult.setData(s);
                }, (OnError) info -> {
                    getCompetitionTeamCollectResult.setError(info.getErrorCode(), info.getErrorMsg());
                }));
    }



    /**
     * matchType is sent as "game". On success it publishes the matchId passed in and ignores the
     * response body.
     */
    public void addCollection(int matchType,String matchId) {
         onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl()+"/dqiu-esport-score/data/api/v1/follow/add"))
                .add("game",matchType)
                .add("matchId",matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s->{
                    addCollectionResult.setData(matchId);
                },(OnError) info->{
                    addCollectionResult.setError(info.getErrorCode(),info.getErrorMsg());
                }));
    }

    /**
     * Same flow as addCollection, but against the cancel endpoint and reporting into
     * cancelCollectionResult.
     */
    public void cancelCollection(int matchType, String matchId) {
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl()+"/dqiu-esport-score/data/api/v1/follow/cancel"))
                .add("game",matchType)
                .add("matchId",matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s->{
                    cancelCollectionResult.setData(matchId);
                },(OnError) info->{
                    cancelCollectionResult.setError(info.getErrorCode(),info.getErrorMsg());
                }));
    }
}
