/*
 * Backs a league library detail screen. Each public method starts one request on MatchHttpApi and
 * reports the outcome by setting a new LiveDataResult on one of the public MutableLiveData fields,
 * which the screen observes. Every callback follows the same pattern. If a success arrives with
 * null data, it is turned into a failure through onFailed. A failure carries the error code plus
 * either the server message or a fallback network-error text. Some fields are shared between
 * requests: football and basketball archive requests both publish to the team or player archive
 * fields, and both stat requests publish to the team or player best-list fields. An observer
 * therefore sees whichever shared response was set last.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.utils.YaPanTransformation;

import java.util.List;

public class MatchLibDetailVM extends BaseViewModel {
    /**
     * One client instance is created per view model and used by every request below.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();
    //球队历史档案列表数据
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> teamArchiveListResult = new MutableLiveData<>();
    //人员历史档案列表数据
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> playerArchiveListResult = new MutableLiveData<>();
    //球队排行榜列表数据
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> teamBestListResult = new MutableLiveData<>();
    //人员排行榜列表数据
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> playerBestListResult = new MutableLiveData<>();
    /**
     * Season list for a league, filled by getSeasonList after the season names have been shortened
     * in place.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibSeason>>> seasonListResult = new MutableLiveData<>();
    //联赛信息
    public MutableLiveData<LiveDataResult<LeagueInfo>> leagueInfoResult = new MutableLiveData<>();
    //赛程信息
    public MutableLiveData<LiveDataResult<RoundInfoResponse>> roundInfoResult = new MutableLiveData<>();
    //轮次赛事列表
    public MutableLiveData<LiveDataResult<ScheduleMatchResponse>> scheduleMatchResponseResult = new MutableLiveData<>();
    //收藏联赛
    public MutableLiveData<LiveDataResult<AttentionResultBean>> addLeagueAttentionResult = new MutableLiveData<>();
    //取消收藏联赛
    public MutableLiveData<LiveDataResult<AttentionResultBean>> removeLeagueAttentionResult = new MutableLiveData<>();

    /**
     * Only forwards the application to BaseViewModel. The LiveData fields start without a value,
     * so an observer receives nothing until the matching request has finished.
     */
    public MatchLibDetailVM(Application application) {
        super(application);
    }

    /**
     * 获取历史档案列表数据，球队，人员
     * @param tabType //1-球队列表，2-人员列表
     * @param sportType 1-足球，2-篮球
     */
    public void getArchiveList(int tabType,int sportType) {
        //足球
        if (sportType == 1){
            // sportType 1 routes to the football archive request and 2 to basketball; any other
            // value starts no request and updates no field. tabType is passed through as the
            // archive type, so 1 fills teamArchiveListResult and 2 fills playerArchiveListResult.
            getFootballBankBest(tabType);
            //篮球
        } else if (sportType == 2){
            getBasketballBankBest(tabType);
        }
    }

    /**
     * 获取排行榜列表数据，球队，人员
     * @param seasonId 赛季ID
     * @param statType or bestType 获取不同的榜单 详看接口
     * @param type 1-足球，2-篮球
     * @param tabType //1-球队列表，2-人员列表
     */
    public void getFootballBestList(String seasonId, int statType, int type, int tabType,int arcType) {
        //足球
        getFootballStatBest(seasonId,statType, tabType,arcType);
    }

    /**
     * 根据leagueId联赛ID获取相关赛季
     * @param leagueId
     */
    public void getSeasonList(String leagueId){
        // Each response produces a fresh LiveDataResult set on seasonListResult, rather than an
        // update to a previous result object.
        httpApi.getSeasonList(leagueId, new ScopeCallback<MatchLibSeasonResponse>(this) {
            @Override
            public void onSuccess(MatchLibSeasonResponse data) {
            // A missing body or missing season list is reported as a failure with code -1; the
            // empty message makes onFailed fall back to the network-error text.
            if (data == null || data.getSeasons() == null ){
                onFailed(-1,"");
                return;
            }
                LiveDataResult<List<MatchLibSeason>>result = new LiveDataResult<>();
                for (MatchLibSeason matchLibSeason : data.getSeasons()){
                    // Only names that contain a hyphen are rewritten; names without one are
                    // published unchanged.
                    if (!TextUtils.isEmpty(matchLibSeason.getSeasonName()) && matchLibSeason.getSeasonName().contains("-")){
                        String[] seasons = matchLibSeason.getSeasonName().split("-");
                        String end = "";
                        // Example: "2019-2020" splits into "2019" and "2020". The second part is
                        // longer than two characters, so substring(2) keeps "20" and the name
                        // becomes "2019-20".
                        if (seasons.length >1 && !TextUtils.isEmpty(seasons[1]) && seasons[1].length()>2){
                            end = seasons[1].substring(2);
                        }
                        // The rename changes the MatchLibSeason objects inside the response, so
                        // the list published below already holds the shortened names.
                        matchLibSeason.setSeasonName(seasons[0]+"-"+end);
                    }
                }
                result.setData(data.getSeasons());
                result.setSuccessed(true);
                seasonListResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<List<MatchLibSeason>>result = new LiveDataResult<>();
                // TextUtils.isEmpty treats null and "" alike, so either one is replaced by the
                // generic network-error text and the error result always has a non-empty message.
                result.setError(errCode, TextUtils.isEmpty(error)?"网络异常,请稍后再试":error);
                seasonListResult.setValue(result);
            }
        });
    }

    public void getLeagueDetail(String leagueId){
        String userId;
        // A logged-in user is identified by the uid turned into a string; otherwise the value from
        // AppUtils.getDeviceId32 is sent in its place. addLeagueAttention and
        // removeLeagueAttention use the same rule.
        if (LoginManager.isLogin()){
            userId = String.valueOf(LoginManager.getUid());
        }else {
            userId = AppUtils.getDeviceId32();
        }
        // A null body becomes a failure with the fallback text; otherwise the LeagueInfo is
        // published as received.
        httpApi.getLeagueDetail(leagueId, userId,new ScopeCallback<LeagueInfo>(this) {
            @Override
            public void onSuccess(LeagueInfo data) {
                if (data == null){
                    onFailed(-1,"");
                    return;
                }
                LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                leagueInfoResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(error)?"网络异常,请稍后再试":error);
                leagueInfoResult.setValue(result);
            }
        });
    }

    public void getRoundInfoList(String seasonId, int roundInfo){
        // roundInfo is passed unchanged to getRoundList, and the response object is published
        // without any transformation.
        httpApi.getRoundList(seasonId, roundInfo, new ScopeCallback<RoundInfoResponse>(this) {
            @Override
            public void onSuccess(RoundInfoResponse data) {
                if (data == null){
                    // Unlike the season, league and attention requests, a null body here reports
                    // "暂无数据" (no data) as the message, so the network-error fallback is not used.
                    onFailed(-1,"暂无数据");
                    return;
                }
                LiveDataResult<RoundInfoResponse>result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                roundInfoResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<RoundInfoResponse>result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(error)?"网络异常,请稍后再试":error);
                roundInfoResult.setValue(result);
            }
        });
    }

    /**
     * 轮次赛事列表
     * @param seasonId 赛季ｉｄ
     * @param selectRound  selectRound]
     * @param totalRoundNum totalRoundNum]
     * @param section section 0-上赛季全部轮次，1-第几轮，2-下赛季全部轮次, 3-对阵赛程
     */
    public void getScheduleMatchList(String seasonId, String selectRound,String totalRoundNum,String arcRoundNum ,int section){
        httpApi.getScheduleMatchList(seasonId, selectRound,totalRoundNum, arcRoundNum,section, new ScopeCallback<ScheduleMatchResponse>(this) {
            @Override
            public void onSuccess(ScheduleMatchResponse data) {
                if (data == null){
                    onFailed(-1,"暂无数据");
                    return;
                }
                for (int i = 0;i < data.getMatches().size();i++){
                    // Each match's asiaRate2ndStr is replaced in place by
                    // YaPanTransformation.getValue of its current value before the response is
                    // published, so observers only see converted values.
                    data.getMatches().get(i).setAsiaRate2ndStr(YaPanTransformation.getValue(data.getMatches().get(i).getAsiaRate2ndStr()));
                }
                LiveDataResult<ScheduleMatchResponse>result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                scheduleMatchResponseResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<ScheduleMatchResponse>result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(error)?"网络异常,请稍后再试":error);
                scheduleMatchResponseResult.setValue(result);
            }
        });
    }

    /**
     * 收藏联赛
     * @param leagueId 联赛Id
     * @param isAll 1-全部收藏，0-非全部收藏
     */
    public void addLeagueAttention(String leagueId, int isAll){
        String userId;
        if (LoginManager.isLogin()){
            userId = String.valueOf(LoginManager.getUid());
        }else {
            userId = AppUtils.getDeviceId32();
        }
        // isAll is sent unchanged with the league id and the resolved user id; the outcome goes
        // only to addLeagueAttentionResult.
        httpApi.addLeagueAttention(leagueId,userId, isAll,new ScopeCallback<AttentionResultBean>(this) {
            @Override
            public void onSuccess(AttentionResultBean data) {
                if (data == null){
                    onFailed(-1,"");
                    return;
                }
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                addLeagueAttentionResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(error)?"网络异常,请稍后再试":error);
                addLeagueAttentionResult.setValue(result);
            }
        });

    }
    //移出收藏
    public void removeLeagueAttention(String leagueId, int isAll){
        // Identical in shape to addLeagueAttention; only the endpoint and the target field
        // removeLeagueAttentionResult differ, so the add and remove outcomes can be observed
        // separately.
        String userId;
        if (LoginManager.isLogin()){
            userId = String.valueOf(LoginManager.getUid());
        }else {
            userId = AppUtils.getDeviceId32();
        }
        httpApi.removeLeagueAttention(leagueId,userId,isAll,new ScopeCallback<AttentionResultBean>(this) {
            @Override
            public void onSuccess(AttentionResultBean data) {
                if (data == null){
                    onFailed(-1,"");
                    return;
                }
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                removeLeagueAttentionResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(error)?"网络异常,请稍后再试":error);
                removeLeagueAttentionResult.setValue(result);
            }
        });
    }

    /**
     *
     * @param teamBestType team_bank.type
     */
    public void getFootballBankBest(int teamBestType) {
        // The handle returned by this request is passed to onScopeStart. The season, league,
        // round, schedule and attention requests do not do this.
        onScopeStart(httpApi.getFootballBankBest(teamBestType, new ScopeCallback<List<TeamArchive>>(this) {
            @Override
            public void onSuccess(List<TeamArchive> data) {
                if (data == null ) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<List<TeamArchive>>();
                result.setData(data);
                result.setSuccessed(true);
                // teamBestType chooses the target field: 1 publishes to teamArchiveListResult and
                // 2 to playerArchiveListResult. For any other value the result is built but never
                // published, on success and on failure alike.
                if (teamBestType==1){
                    teamArchiveListResult.setValue(result);
                }else if (teamBestType==2){
                    playerArchiveListResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<List<TeamArchive>>();
                result.setError(errCode, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                if (teamBestType==1){
                    teamArchiveListResult.setValue(result);
                }else if (teamBestType==2){
                    playerArchiveListResult.setValue(result);
                }
            }
        }));
    }

    /**
     *
     * @param seasonId 赛季ID
     * @param teamBestType //1-积分 2-射手榜 3-助攻 4-实力 5-金手套
     * @param tabType 1-球队列表，2-人员列表
     */
    public void getFootballStatBest(String seasonId,int teamBestType, int tabType,int arcType) {
        // getFootballBestList forwards here, passing its statType as teamBestType together with
        // its tabType and arcType.
        onScopeStart(httpApi.getFootballStatBest(seasonId,teamBestType, tabType,arcType, new ScopeCallback<List<MatchLibBest>>(this) {
            @Override
            public void onSuccess(List<MatchLibBest> data) {
                if (data == null ) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<List<MatchLibBest>>();
                result.setData(data);
                result.setSuccessed(true);
                // The stat type is stored as the result's tag on both success and failure, because
                // all ranking boards share one field per tab. Example: teamBestType 2 with tabType
                // 2 lands in playerBestListResult tagged 2, and the observer can tell it apart
                // from a board tagged 1.
                result.setTag(teamBestType);
                // tabType, not the stat type, chooses the field: 1 for teamBestListResult and 2
                // for playerBestListResult. Other values publish nothing.
                if (tabType==1){
                    teamBestListResult.setValue(result);
                }else if (tabType==2){
                    playerBestListResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<List<MatchLibBest>>();
                result.setError(errCode, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                result.setTag(teamBestType);
                if (tabType==1){
                    teamBestListResult.setValue(result);
                }else if (tabType==2){
                    playerBestListResult.setValue(result);
                }
            }
        }));
    }

    /**
     *
     * @param teamBestType team_bank.type
     */
    public void getBasketballBankBest(int teamBestType) {
        // Same flow as getFootballBankBest against the basketball endpoint, writing to the same
        // archive fields. A football response and a basketball response with the same type
        // therefore replace each other's value.
        onScopeStart(httpApi.getBasketballBankBest(teamBestType, new ScopeCallback<List<TeamArchive>>(this) {
            @Override
            public void onSuccess(List<TeamArchive> data) {
                if (data == null ) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<List<TeamArchive>>();
                result.setData(data);
                result.setSuccessed(true);
                if (teamBestType==1){
                    teamArchiveListResult.setValue(result);
                }else if (teamBestType==2){
                    playerArchiveListResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<List<TeamArchive>>();
                result.setError(errCode, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                if (teamBestType==1){
                    teamArchiveListResult.setValue(result);
                }else if (teamBestType==2){
                    playerArchiveListResult.setValue(result);
                }
            }
        }));
    }

    public void getBasketballStatBest(String seasonId, int statType, int tabType) {
        // Basketball counterpart of getFootballStatBest. It sends no arcType, but it tags and
        // routes results to the same team and player best-list fields by the same tabType rule.
        onScopeStart(httpApi.getBasketballStatBest(seasonId, statType, tabType,new ScopeCallback<List<MatchLibBest>>(this) {
            @Override
            public void onSuccess(List<MatchLibBest> data) {
                if (data == null ) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<List<MatchLibBest>>();
                result.setData(data);
                result.setSuccessed(true);
                // Tagging with statType lets an observer of the shared best-list fields match this
                // result to the board that was requested, as in the football method.
                result.setTag(statType);
                if (tabType==1){
                    teamBestListResult.setValue(result);
                }else if (tabType==2){
                    playerBestListResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String error) {
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<List<MatchLibBest>>();
                result.setError(errCode, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                result.setTag(statType);
                if (tabType==1){
                    teamBestListResult.setValue(result);
                }else if (tabType==2){
                    playerBestListResult.setValue(result);
                }
            }
        }));
    }

}
