package com.yb.ballworld.baselib.api;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import cn.zensaro.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.Action1;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.utils.Constants;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Match, score, odds-company and data-bank requests. Each method returns the Disposable of its
 * subscription and reports the result through the callback's onSuccess or onFailed with the error
 * code and message. Most chains are bound to callback.getOwner() with RxLife.asOnMain, so results
 * arrive on the main thread and stop when that owner ends.
 */
public class MatchHttpApi extends BaseHttpApi {
    public Disposable getBasketballScoreDiff(final int matchId, final ScopeCallback<BasketballScoreDiff> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/score/diff/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScoreDiff.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(basketballScoreDiff -> callback.onSuccess(basketballScoreDiff), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * 根据赛程id，获取赛程热点
     */
    public Disposable getMatchItemWithTip(final int matchId, final LifecycleCallback<Integer> callback) {
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/%s", matchId)))
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(integer -> callback.onSuccess(integer), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 获取所有热点列表
     */
    public <T> Disposable getMatchTipsList(final int matchId, final ScopeCallback<List<MatchTipsBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/list/%S", matchId)))
                .asResponseList(MatchTipsBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /*
     *  我的数据源
     */
    public Disposable getMyBook(final ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    public Disposable resetBook(final ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/reset/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMoreCompany(final ScopeCallback<CusResDataBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/my/book"))
                .asResponse(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));


    }

    /**
     * Sends the user's chosen companies as {"list":[{bookId, isTop, addTime, isDefault}, ...]}.
     * The request is posted even if building the JSON stops part-way, in which case it carries
     * whatever was added before the exception.
     */
    public Disposable comitBook(ComitBookReqBody reqBody, final ScopeCallback<String> callback) {
        JSONObject object = new JSONObject();
        List<ComitBookBean> comitBookList = reqBody.getComitBookList();
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean bookBean : comitBookList) {
                JSONObject tempObj = new JSONObject();
                String bookId = bookBean.getBookId();
                boolean isTop = bookBean.isTop();
                // bookId is held as a String in the bean but sent as a number, converted with
                // StringParser.toInt.
                tempObj.put("bookId", StringParser.toInt(bookId));
                // The boolean isTop is sent as 1 or 0.
                tempObj.put("isTop", isTop ? 1 : 0);
                tempObj.put("addTime", bookBean.getAddTime());
                tempObj.put("isDefault", bookBean.getIsDefault());
                array.put(tempObj);
            }
            object.put("list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonString = object.toString();


        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/update/user/book"))
                .setJsonParams(jsonString).asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * @param date        时间
     * @param status      0-全部 1-滚球 2-今日赛果
     * @param filterType  1-有亮盘2-变盘
     */
    public Disposable getOddsFilter(String date, int status, int filterType, final ScopeCallback<FilterOddsAllBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/odds/filter/search"))
                .add("status", status == 0 ? "" : String.valueOf(status))
                .add("date", date)
                .add("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()))
                .asResponse(FilterOddsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 全部公司名称 筛选使用
     */
    public <T> void queryOddsBook(CompositeDisposable compositeDisposable, LifecycleCallback<List<QueryOddsBookBeen>> callback, Action1<List<QueryOddsBookBeen>> action1) {
        String string = SpUtil.getString("f_all_company_name");
        List<QueryOddsBookBeen> list = null;
        try {
            list = new Gson().fromJson(string, new TypeToken<List<QueryOddsBookBeen>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            if (action1 != null) {
                action1.call(list);
            }
        } else {
            compositeDisposable.add(queryOddsBook(callback));
        }
    }

    /**
     * 全部公司名称 筛选使用
     */
    public <T> Disposable queryOddsBook(LifecycleCallback<List<QueryOddsBookBeen>> callback) {
        return getApi(RxHttp.get(String.format("/qiutx-score/v9/queryOddsBook")))
                .asResponseList(QueryOddsBookBeen.class)
                .map(new Function<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(List<QueryOddsBookBeen> queryOddsBookBeens) throws Exception {
                        try {
                            SpUtil.put("f_all_company_name", new Gson().toJson(queryOddsBookBeens));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return queryOddsBookBeens;
                    }
                })
                .subscribe(list -> {
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }, (OnError) (ErrorInfo errorInfo) -> {
                    if (callback != null) {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getHotSearchKey(final ScopeCallback<List<String>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/hot"))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable search(String key, final ScopeCallback<List<MatchSearch>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/key"))
                .add("key", key)
                .asResponseList(MatchSearch.class)
                .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(List<MatchSearch> matchSearches) throws Exception {
                        if (matchSearches != null && !TextUtils.isEmpty(key)) {
                            for (MatchSearch search : matchSearches) {
                                if (search != null) {
                                    String cnName = search.getCnName();
                                    try {
                                        SpannableStringBuilder builder = highlight(cnName, key);
                                        search.setTintName(builder);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        search.setTintName(cnName);
                                    }
                                }
                            }
                        }
                        return matchSearches;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * isBasketBall picks the basketball or soccer detail endpoint. The result type is the same for
     * both sports.
     */
    public Disposable getBasketBallPlayerInfo(String playerId, boolean isBasketBall, final ScopeCallback<BasketBallPlayerInfo> callback) {
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/detail" : "/qiutx-score/app/data/bank/soccer/player/detail";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .asResponse(BasketBallPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getFootballPlayerability(String playerId, final ScopeCallback<FootballPlayerAbility> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/ability"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerAbility.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * isBasketBall picks the basketball or soccer endpoint for the seasons available to the
     * recent-match filter.
     */
    public Disposable getPlayerCarrerTimeSelect(String playerId, boolean isBasketBall, final ScopeCallback<List<MatchLibTeamSeason>> callback) {
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match/timeSelect" : "/qiutx-score/app/data/bank/soccer/player/recent/match/timeSelect";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .asResponseList(MatchLibTeamSeason.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getFootballPlayerTransfer(String playerId, final ScopeCallback<FootballPlayerTransferRecord> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/transfer"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerTransferRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Basketball and football send the same stageType value under different query names. The third
     * argument of add is the condition for including the parameter, so exactly one of the two is
     * sent.
     */
    public Disposable getBasketBallPlayerCareerStat(String playerId, boolean isBasketBall, int stageType, final ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/career/stat" : "/qiutx-score/app/data/bank/soccer/player/career/stat";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .add("stageType", stageType, isBasketBall)//篮球：0标识常规赛数据，1标识季后赛数据
                .add("tournamentType", stageType, !isBasketBall)//足球：0标识常规赛数据，1标识季后赛数据
                .asResponseList(BasketBallPlayerCareerStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * seasonIdArray is sent as a single string, exactly as the caller passes it.
     */
    public Disposable getBasketBallPlayerMatch(String playerId, String seasonIdArray, boolean isBasketBall, final ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match" : "/qiutx-score/app/data/bank/soccer/player/recent/match";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .add("seasonIdArray", seasonIdArray)
                .asResponseList(BasketBallPlayerMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    //改变输入字符颜色
    private static SpannableStringBuilder highlight(String text, String target) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        if (TextUtils.isEmpty(target)) {
            return spannable;
        }
        char[] c = target.toCharArray();
        // The set keeps one entry per distinct upper-cased character, so a repeated key character
        // such as "aa" is searched only once.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < c.length; i++) {
            set.add(("" + c[i]).toUpperCase());
        }
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String holder = it.next();
            // Pattern.quote keeps characters like '.' or '(' literal, and (?i) makes the match
            // ignore case, so both 'a' and 'A' in the text are coloured.
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(holder));
            Matcher m = p.matcher(text);
            while (m.find()) {
                try {
                    // A failing span is skipped so the other matches are still coloured.
                    spannable.setSpan(
                            new ForegroundColorSpan(AppUtils.getColor(com.yb.ballworld.baselib.R.color.color_ba9250)),
                            m.start(),
                            m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return spannable;
    }

    // 赛事库列表
    public Disposable getMatchLib(String type, String sportId, final ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/all"))
                .add("continent", type)
                .add("sportId", sportId)
                .asResponseList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // 电竞赛事库
    public Disposable getMatchTournamentList(int sportId, String type, final ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/dqiu-esport-score/data/api/v1/game/tournament/data/list"))
                .add("sportId", sportId)
                .add("type", type)
                .asResponseList(MatchLibGroup.class)
                .map(new Function<List<MatchLibGroup>, List<MatchLibGroup>>() {
                    @Override
                    public List<MatchLibGroup> apply(final List<MatchLibGroup> list) throws Exception {
                        if (list != null && !list.isEmpty()) {
                            List<MatchLibGroup> matchLibGroupList = new ArrayList<>();
                            for (MatchLibGroup matchLibGroup : list) {
                                matchLibGroup.isESport = true;
                                matchLibGroupList.add(matchLibGroup);
                            }
                            return matchLibGroupList;
                        }
                        return list;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }


    // 赛事库关注列表
    public Disposable getMatchLibFollow(String userId, final ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/list"))
                .add("userId", userId)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // 保存赛事库关注
    public Disposable saveMatchLibFollow(String userId, JSONArray list, final ScopeCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v10/followTournament/set"))
                .add("userId", userId)
                .add("list", list)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // 赛事库排行-根据球员类型找对应队友
    public Disposable getMatchLibArchiveList(int type, int sportType, final ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/bestStat/type"))
                .add("type", type)
                .add("sportType", sportType)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }


    // 赛事库排行-根据球队找球员数据
    public Disposable getMatchLibBestList(String seasonId, int statType, int sportType, int type, final ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/bestStat"))
                .add("seasonId", seasonId)
                .add("statType", statType)
                .add("sportType", sportType)
                .add("type", type)
                .add("page", 1)
                .add("limit", 50)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

}
