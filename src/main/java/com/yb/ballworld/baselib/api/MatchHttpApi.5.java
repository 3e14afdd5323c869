package com.yb.ballworld.baselib.api;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.utils.YaPanTransformation;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {
    public Disposable getSeasonList(String leagueId, ScopeCallback<MatchLibSeasonResponse> callback) {
        // Every request here is bound with RxLife.asOnMain to the callback's owner, so results
        // arrive on the main thread and are dropped once that owner ends.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/seasons"))
                .add("leagueId", leagueId)
                .asResponse(MatchLibSeasonResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        // Errors are unpacked into a code and a message, so callers never see the
                        // ErrorInfo object itself.
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getLeagueDetail(String leagueId, String userId, ScopeCallback<LeagueInfo> callback) {
        // The userId is sent along with leagueId, which lets the response reflect that user's data
        // for the league.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/league/info"))
                .add("leagueId", leagueId)
                .add("userId", userId)
                .asResponse(LeagueInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * @param sportType 1 足球  2 篮球
     */
    public Disposable getRoundList(String seasonId, int sportType, ScopeCallback<RoundInfoResponse> callback) {
        // The path stays empty unless sportType is 1 or 2, and the request then goes to the bare
        // base URL.
        String url = "";
        // Soccer and basketball use separate round endpoints that take the same seasonId
        // parameter.
        if (sportType == 1) {
            url = "/qiutx-score/data/bank/soccer/schedule/round/select";
        } else if (sportType == 2) {
            url = "/qiutx-score/data/bank/basketball/schedule/round/select";
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .asResponse(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * @param sportType 1 足球  2 篮球
     */
    public Disposable getScheduleMatchList(String seasonId, String groupId, String round, String bo, int sportType, ScopeCallback<ScheduleMatchResponse> callback) {
        String url;
        // Any sportType other than 1 falls back to the basketball path, unlike getRoundList, which
        // only accepts 1 or 2.
        if (sportType == 1) {
            url = "/qiutx-score/data/bank/soccer/schedule/round/detail";
        } else {
            url = "/qiutx-score/data/bank/basketball/schedule/round/detail";
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .add("bo", bo)
                .add("groupId", groupId)
                .add("round", round)
                .asResponse(ScheduleMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse rateResp) throws Exception {
                        // Both the main and the second-half Asian rate strings are converted
                        // before onSuccess, so the callback only ever sees the transformed form.
                        for (int i = 0; i < rateResp.getMatches().size(); i++) {
                            ScheduleMatch match = rateResp.getMatches().get(i);
                            match.setAsiaRateStr(YaPanTransformation.getValue(match.getAsiaRateStr()));
                            match.setAsiaRate2ndStr(YaPanTransformation.getValue(match.getAsiaRate2ndStr()));
                        }
                        callback.onSuccess(rateResp);
                    }

                }, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable addLeagueAttention(String leagueId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        // Following a league is a JSON POST in which leagueId is sent under the key
        // "tournamentId".
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/add/follow/hot/tournament"))
                .add("tournamentId", leagueId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable removeLeagueAttention(String leagueId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        // Unfollowing mirrors addLeagueAttention, with the same body keys on the remove path.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/remove/follow/hot/tournament"))
                .add("tournamentId", leagueId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchDataList(Map<String, String> map, int statType, ScopeCallback<List<MatchLibData>> callback) {
        // The caller's map supplies the filter parameters, and statType is added after it as a
        // string.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/data/stat"))
                .add(map)
                .add("statType", statType + "")
                .asResponseList(MatchLibData.class)
                .map(new Function<List<MatchLibData>, List<MatchLibData>>() {
                    @Override
                    public List<MatchLibData> apply(List<MatchLibData> matchLibData) {
                        // The call to getHeaderList runs only when rows came back; the list passed
                        // on is whatever DefaultV.listV returns for the server value.
                        if (matchLibData != null && !matchLibData.isEmpty()) {
                            MatchDataParamsUtils.getHeaderList(statType);
                        }

                        // Passing the server list through DefaultV.listV keeps the callback's
                        // contract of a List result even when the body was null.
                        return DefaultV.listV(matchLibData);
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchDataTab(int sportType, ScopeCallback<List<MatchLibDataTab>> callback) {
        // The path contains "soccer", yet sportType is still sent, so the server chooses the tabs
        // by that parameter.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/data/type"))
                .add("sportType", sportType)
                .asResponseList(MatchLibDataTab.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }


    /**
     * 描      述：资料库详情请求
     */
    public Disposable getMatchLibDetailInfo(String seasonId, ScopeCallback<MatchLibInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 资料库-柱状图请求
     */
    public Disposable getMatchLibDetailInfoBarStat(String seasonId, BaseMatchLibInfoVM.MatchTask task, ScopeCallback<List<List<BarInfo>>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/stat"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(MatchLibInfoBarStat libInfoBarStat) throws Exception {
                        // This is the fallback value returned when the task or the parsed stats
                        // are missing.
                        List<List<BarInfo>> barInfos = new ArrayList<>();
                        // Without a task, or without a body, the callback receives an empty list
                        // instead of null, so chart code can iterate without checks.
                        if (null != task && libInfoBarStat != null) {
                            // The task decides how the bar stats are grouped into the nested list;
                            // this method only supplies the parsed response.
                            barInfos = task.doTask(libInfoBarStat);
                        }
                        return barInfos;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchLibDetailInfoSeasonSurveyBest(String seasonId, ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/best"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        // Anchor lookups use the live base URL rather than the score base URL used by the other
        // calls here.
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/match/live"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorGroup -> callback.onSuccess(anchorGroup), new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getESportMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        // The e-sports variant differs from getMatchAnchors only in its path and returns the same
        // MatchAnchorGroup type.
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/esport/match/live"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorGroup -> callback.onSuccess(anchorGroup), new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 数据主表 同赔数据
     */
    public Disposable getIndexHistory(Map<String, String> map, ScopeCallback<IndexHistoryData> callback) {
        // The type is read from the same map that is sent as query parameters, so the conversion
        // rules below always match the request that produced the data.
        String type = map.get("type");
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd"))
                .add(map)
                .asResponse(IndexHistoryData.class)
                .map(indexHistoryData -> {
                    // Nothing is transformed when the body or its list is null or empty; the
                    // response is still passed through unchanged to onSuccess.
                    if (indexHistoryData != null && indexHistoryData.list != null && !indexHistoryData.list.isEmpty()) {
                        // Only the first row receives a back reference to the whole response,
                        // which gives that row access to the shared summary fields.
                        IndexHistoryItem item = indexHistoryData.list.get(0);
                        if (item != null) {
                            item.setIndexHistory(indexHistoryData);
                        }
                        // Only these four type codes get their headline value rewritten through
                        // YaPanTransformation; any other code leaves valuex exactly as the server
                        // sent it.
                        if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
                            indexHistoryData.setValuex(YaPanTransformation.getValue(indexHistoryData.getValuex()));
                        }
                        for (int i = 0; i < indexHistoryData.list.size(); i++) {
                            IndexHistoryItem item1 = indexHistoryData.list.get(i);
                            if (item1 != null) {
                                // The per-row ovalue is rewritten only for type "1", a narrower
                                // set than the headline check above, so codes 121, 13 and 132
                                // convert valuex but leave every row's ovalue untouched.
                                if (type.equals("1"))
                                    item1.setOvalue(YaPanTransformation.getValue(item1.getOvalue()));
                            }
                        }
                    }
                    return indexHistoryData;
                }).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(indexHistoryData -> callback.onSuccess(indexHistoryData), new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getIndexHistoryAll(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> callback) {
        // The combined history list is passed through with no rate conversion, unlike
        // getIndexHistory.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd/info"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("type", type)
                .asResponseList(IndexHistoryTotal.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(indexHistoryTotals -> callback.onSuccess(indexHistoryTotals), new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getIndexDetail(String matchId, String bookId, String oddsType, ScopeCallback<List<MatchIndex>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOddsLog"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("typeId", oddsType)
                .asResponseList(MatchIndex.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(indexs -> {
                    // This conversion runs in the subscriber on the main thread, after RxLife has
                    // switched threads, so it edits the list in place just before it is handed to
                    // the callback.
                    for (int i = 0; i < indexs.size(); i++) {
                        MatchIndex index = indexs.get(i);
                        // Only odds rows with type id "1" or "121" have both slash values
                        // converted; rows of other types reach the callback as received.
                        if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                            index.setOvalueSlash(YaPanTransformation.getValue(index.getOvalueSlash()));
                            index.setOvalue0Slash(YaPanTransformation.getValue(index.getOvalue0Slash()));
                        }
                    }
                    callback.onSuccess(indexs);
                }, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * The body is fetched as a raw String and parsing is left to the caller's function, which runs
     * before the switch to the main thread.
     */
    public Disposable getIndex(String matchId, String uesrId, Function<String, Map<String, List<MatchIndex>>> function, ScopeCallback<Map<String, List<MatchIndex>>> callback) {
        // The query key is "userId" even though the parameter name is spelled differently.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOdds"))
                .add("matchId", matchId)
                .add("userId", uesrId)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result), new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 最近交锋
     */
    public Disposable getFBRecent(Map<String, String> map, ScopeCallback<RecentHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords"))
                .add(map)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(recentHistory -> {
                    for (int i = 0; i < recentHistory.getMatches().size(); i++) {
                        // A match without a rate detail, or without its get_$1 entry, is skipped
                        // rather than failing the whole response.
                        if (recentHistory.getMatches().get(i) != null
                                && recentHistory.getMatches().get(i).getRateDetail() != null
                                && recentHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = recentHistory.getMatches().get(i).getRateDetail().get_$1();
                            // The four type ids here are the same set used by getIndexHistory for
                            // valuex; both ovalueNum and ovalue0Slash are converted together so
                            // the two stay in the same notation.
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(recentHistory);
                }, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getBBRecent(Map<String, String> map, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords/basketball"))
                .add(map)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(analysisHistory -> {
                    for (int i = 0; i < analysisHistory.getMatches().size(); i++) {
                        if (analysisHistory.getMatches().get(i) != null
                                && analysisHistory.getMatches().get(i).getRateDetail() != null
                                && analysisHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = analysisHistory.getMatches().get(i).getRateDetail().get_$1();
                            // Same conversion rule as getFBRecent, applied to the basketball
                            // response type.
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(analysisHistory);
                }, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 主客场
     */
    public Disposable getFBHistory(Map<String, String> map, ScopeCallback<AnalysisFbHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(map)
                .asResponse(AnalysisFbHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(analysisFbHistory -> {
                    for (int i = 0; i < analysisFbHistory.getMatches().size(); i++) {
                        if (analysisFbHistory.getMatches().get(i) != null
                                && analysisFbHistory.getMatches().get(i).getRateDetail() != null
                                && analysisFbHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = analysisFbHistory.getMatches().get(i).getRateDetail().get_$1();
                            // Same conversion rule as getFBRecent, applied to the host and guest
                            // response.
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(analysisFbHistory);
                }, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getBBHistory(Map<String, String> map, ScopeCallback<AnalysisHistory> callback) {
        // The path is the same as in getFBHistory; which sport is returned depends on the
        // parameters in the map.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(map)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(analysisHistory -> {
                    for (int i = 0; i < analysisHistory.getMatches().size(); i++) {
                        if (analysisHistory.getMatches().get(i) != null
                                && analysisHistory.getMatches().get(i).getRateDetail() != null
                                && analysisHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = analysisHistory.getMatches().get(i).getRateDetail().get_$1();
                            // Same conversion rule as getFBRecent; this shares its endpoint with
                            // getFBHistory and differs only in the response class it parses into.
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(analysisHistory);
                }, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

}
