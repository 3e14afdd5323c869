package com.yb.ballworld.baselib.api;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.utils.YaPanTransformation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {

    //足球积分榜
    public Disposable getFBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> callback) {
        // Football and basketball rankings share the same response type and differ only by path.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    //篮球积分榜
    public Disposable getBBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank/basketball"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getFBDistribution(Map<String, String> params, ScopeCallback<List<Distribution>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryGoalStat"))
                .add(params)
                .asResponseList(Distribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getFBGoalNum(Map<String, String> params, ScopeCallback<BaseGoalInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/queryGoalStatRate"))
                .add(params)
                .asResponse(BaseGoalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * The raw body is fetched as a String and the caller-supplied parse function turns it into
     * trends; an exception thrown by parse is delivered through onFailed.
     */
    public Disposable getFBTrends(Map<String, String> params, Function<String, List<Trend>> parse, ScopeCallback<List<Trend>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend"))
                .add(params)
                .asResponse(String.class)
                .map(parse)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * As with trends, the response string is handed to the caller's parser, here yielding a list
     * of score groups.
     */
    public Disposable getFBHostScoreTopData(Map<String, String> params, Function<String, List<List<Bodan>>> parse, ScopeCallback<List<List<Bodan>>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryCorrectScoreStat"))
                .add(params)
                .asResponse(String.class)
                .map(parse)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    //球队未来赛事，并转换亚盘盘口的显示值
    public Disposable getFBFeature(Map<String, String> params, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/uncoming3"))
                .add(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> {
                    // getMatches() must not be null here; a null list throws inside the success
                    // consumer instead of reaching onFailed as a request error.
                    for (int i = 0; i < leaguePointGroup.getMatches().size(); i++) {
                        if (leaguePointGroup.getMatches().get(i) == null || leaguePointGroup.getMatches().get(i).getRateDetail() == null || leaguePointGroup.getMatches().get(i).getRateDetail().get_$1() == null) {
                            continue;
                        }
                        MatchTeamInfo.WanfaBean wan_fa_item = leaguePointGroup.getMatches().get(i).getRateDetail().get_$1();
                        // Only these four typeIds have their handicap values converted with
                        // YaPanTransformation; other types are passed on as the server sent them.
                        if (wan_fa_item.getTypeId() == 1 || wan_fa_item.getTypeId() == 121 || wan_fa_item.getTypeId() == 13 || wan_fa_item.getTypeId() == 132) {
                            wan_fa_item.setOvalueNum( YaPanTransformation.getValue(wan_fa_item.getOvalueNum()));
                            wan_fa_item.setOvalue0Slash( YaPanTransformation.getValue(wan_fa_item.getOvalue0Slash()));

                        }
                    }
                    // Conversion happens in place before delivery, so the callback always sees
                    // already converted values.
                    callback.onSuccess(leaguePointGroup);
                },
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * Pinned (unEditable) tags are moved to the front in server order, followed by editable tags,
     * with an "all hot" entry first; a null callback is ignored on both success and failure.
     */
    public Disposable getMatchHotScheduleList(final ApiCallback<List<HotSchedule>> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-score/v1/app/match/hotTag"))
                .asResponseList(HotSchedule.class)
                .map(new Function<List<HotSchedule>, List<HotSchedule>>() {
                    @Override
                    public List<HotSchedule> apply(List<HotSchedule> hotSchedules) throws Exception {
                        // A null response becomes an empty list, so the callback receives a list
                        // rather than null.
                        if (null == hotSchedules) return new ArrayList<>();
                        //删除ID为空或名称为空的标签
                        //并记录不可编辑的标签，稍后移到最前面
                        List<HotSchedule> editSchedules = new ArrayList<>();
                        // Walks backwards so that removing the element at idx never shifts the
                        // indices still to be visited; a forward loop would skip the element after
                        // each removal.
                        for (int idx = hotSchedules.size() - 1; idx >= 0; idx--) {
                            HotSchedule hotSchedule = hotSchedules.get(idx);
                            // Entries with an empty id or name are dropped before any ordering, so
                            // they never reach the pinned group or the callback.
                            if (TextUtils.isEmpty(hotSchedule.getId()) || TextUtils.isEmpty(hotSchedule.getName())) {
                                hotSchedules.remove(idx);
                                continue;
                            }

                            //取出不可编辑的标签
                            if (hotSchedule.getUnEditableFlag() == 1) {
                                editSchedules.add(hotSchedule);
                                hotSchedules.remove(idx);
                            }
                        }

                        //恢复原顺序后放到列表最前面
                        Collections.reverse(editSchedules);
                        // Pinned tags go in front of the editable ones, and the synthetic "all
                        // hot" entry added next lands ahead of both at index 0.
                        hotSchedules.addAll(0, editSchedules);
                        //强行添加一个全部热门进去
                        hotSchedules.add(0, new HotSchedule("0", "全部热门", -1, 1, 1));

                        // userSchedules is always null here, so the merge branch below never runs
                        // and only the else branch executes; the list it builds is local and is
                        // not returned, so only hotSchedules reaches the callback.
                        List<HotSchedule> userSchedules = null;
                        if (null != userSchedules && !userSchedules.isEmpty()) {
                            //以服务端数据更新本地标签，删除已失效的
                            for (int a = userSchedules.size() - 1; a >= 0; a--) {
                                HotSchedule localHot = userSchedules.get(a);
                                boolean found = false;
                                // Inner loop also runs backwards because it may remove server
                                // entries with an empty id or name while scanning.
                                for (int i = hotSchedules.size() - 1; i >= 0; i--) {
                                    HotSchedule serverHot = hotSchedules.get(i);
                                    String serverId = serverHot.getId();
                                    if (!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(serverHot.getName())) {
                                        if (serverId.equals(localHot.getId())) {
                                            localHot.setName(serverHot.getName());
                                            localHot.setSportId(serverHot.getSportId());
                                            localHot.setDefaultFlag(serverHot.getDefaultFlag());
                                            localHot.setUnEditableFlag(serverHot.getUnEditableFlag());
                                            found = true;
                                        }
                                    } else {
                                        hotSchedules.remove(i);
                                    }
                                }
                                if (!found) {
                                    userSchedules.remove(a);
                                }
                            }
                        } else {
                            userSchedules = new ArrayList<>();
                            for (HotSchedule hotSchedule : hotSchedules) {
                                if (hotSchedule.getDefaultFlag() != 1) continue;
                                userSchedules.add(hotSchedule);
                            }
                        }
                        return hotSchedules;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leaguePointGroup -> {
                    if (callback != null) {
                        callback.onSuccess(leaguePointGroup);
                    }
                }, ex -> {
                    if (callback != null) {
                        callback.onFailed(ex.getErrorCode(), ex.getErrorMsg());
                    }
                });
    }

    /**
     * Results are enriched with full team names and local followed flags, then sorted by match
     * time ascending.
     */
    public Disposable getHotSearch(String keyWords, ApiCallback<List<HotMatchScoreBean>> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/app/searchMatch"))
                .add("key", keyWords)
                .asResponseList(SearchScheduleListItemBean.class)
                .map(new Function<List<SearchScheduleListItemBean>, Object>() {
                    @Override
                    public Object apply(List<SearchScheduleListItemBean> scheduleListItemBeans) {
                        try {
                            List<HotMatchScoreBean> hotMatchs = new ArrayList<>();
                            // ids keeps response order and may contain duplicates; it feeds both
                            // the local match lookup and the followed lookup.
                            ArrayList<Integer> ids = new ArrayList<>();
                            if (scheduleListItemBeans != null) {
                                for (SearchScheduleListItemBean searchScheduleListItemBean : scheduleListItemBeans) {
                                    hotMatchs.add(new HotMatchScoreBean(searchScheduleListItemBean));
                                    ids.add(searchScheduleListItemBean.matchId);
                                }
                                //填充队伍全称
                                mergeDataResponse(scheduleListItemBeans, MatchListItemRepository.findMatchListItem(ids));
                            }
                            String uid = null;
                            String deviceId = null;
                            if (LoginManager.getUserInfo() != null) {
                                uid = getUidStr();
                            } else {
                                deviceId = getDeviceId();
                            }

                            // A logged-in user with a non-empty uid is looked up by uid; otherwise
                            // the lookup uses the device id, which stays null when a user object
                            // exists but the uid string is empty.
                            HashMap<Integer, FollowedEntity> hashMap = !TextUtils.isEmpty(uid) ? FollowedRepository.findFollowed4User(ids, uid) : FollowedRepository.findFollowed4Device(ids, deviceId);

                            for (HotMatchScoreBean hotMatchScoreBean : hotMatchs) {
                                if (hotMatchScoreBean.match != null) {
                                    // focus is set to 1 or 0 on every bean that has a match, so
                                    // stale values from the server are always overwritten by the
                                    // local followed state.
                                    FollowedEntity followedEntity = hashMap.get(hotMatchScoreBean.match.matchId);
                                    if (followedEntity != null) {
                                        hotMatchScoreBean.match.focus = 1;
                                    } else {
                                        hotMatchScoreBean.match.focus = 0;
                                    }
                                }
                            }
                            Collections.sort(hotMatchs, new Comparator<HotMatchScoreBean>() {
                                @Override
                                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                    // Casting the long difference to int can overflow when two
                                    // match times are far apart (for example about 25 days in
                                    // milliseconds exceeds Integer.MAX_VALUE), which flips the
                                    // sign of the result and makes the ordering inconsistent.
                                    return (int) (o1.getMatchTime() - o2.getMatchTime());
                                }
                            });
                            return hotMatchs;
                        } catch (Exception e) {
                            Log.d("tracer", "e:" + e.toString());
                        }
                        return null;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scheduleListItemBeans -> callback.onSuccess((List<HotMatchScoreBean>) scheduleListItemBeans), ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));

    }

    /**
     * 填充队伍全称
     *
     * @param searchScheduleListItemBeans
     * @param hashMap
     */
    public static void mergeDataResponse(List<SearchScheduleListItemBean> searchScheduleListItemBeans, HashMap<Integer, MatchListItemEntity> hashMap) {
        // Either input being null leaves the beans untouched; the later null check on the list is
        // then always true.
        if (searchScheduleListItemBeans == null || hashMap == null) {
            return;
        }
        if (searchScheduleListItemBeans != null) {
            for (SearchScheduleListItemBean searchScheduleListItemBean : searchScheduleListItemBeans) {
                if (searchScheduleListItemBean != null) {
                    MatchListItemEntity matchListItemEntity = hashMap.get(searchScheduleListItemBean.getMatchId());
                    if (matchListItemEntity != null) {
                        fillDataToMatchItem(matchListItemEntity, searchScheduleListItemBean);
                    }
                }
            }
        }
    }

    /**
     * match填充数据
     *
     * @param matchListItemEntity
     * @param searchScheduleListItemBean
     */
    public static void fillDataToMatchItem(MatchListItemEntity matchListItemEntity, SearchScheduleListItemBean searchScheduleListItemBean) {
        if (matchListItemEntity == null || searchScheduleListItemBean == null) {
            return;
        }
        // The lookup key and the entity id must agree; a mismatch leaves the bean unchanged rather
        // than copying another match's names.
        if (matchListItemEntity.matchId != searchScheduleListItemBean.matchId) {
            return;
        }
        searchScheduleListItemBean.guestTeamFullName = matchListItemEntity.getGuestTeamFullName();
        searchScheduleListItemBean.hostTeamFullName = matchListItemEntity.getHostTeamFullName();
    }


    /**
     * Logged-in users are identified by uid and anonymous ones by Android id, so settings stored
     * anonymously are sent under a different userId after login.
     */
    public Disposable querySettingPushList(int sportId, ScopeCallback<List<SettingData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/push/set/list"))
                .add("sportId", sportId)
                .add("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId())
                .asResponseList(SettingData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(messageData -> callback.onSuccess(messageData),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }


    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> map, ScopeCallback<String> callback) {

        JSONObject jsonObject = new JSONObject();
        try {

            JSONArray jsonArray = new JSONArray();
            // SimpleArrayMap is walked by index; each entry contributes only eventType and
            // isSelect, and the map keys are not sent.
            for (int i = 0; i < map.size(); i++) {
                SettingData entry = map.get(map.keyAt(i));
                JSONObject entryJsonObject = new JSONObject();
                entryJsonObject.put("eventType", entry.getEventType());
                entryJsonObject.put("isSelect", entry.getIsSelect());
                jsonArray.put(entryJsonObject);
            }
            jsonObject.put("sets", jsonArray);
            jsonObject.put("sportId", sportId);
            jsonObject.put("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/set/match/push"))
                .setJsonParams(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 赛事详情阵容
     *
     * @param matchId
     * @param playerId
     */
    public Disposable getPlayerInfo(int matchId, int playerId, int teamId, int position, final ScopeCallback<FootballPlayerInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getPlayerInfo"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 当前比赛的阵容信息
     *
     * @param matchId
     * @param playerId
     * @param teamId
     * @param position
     * @param callback
     * @return
     */
    public Disposable getCurrentMatchPlayerInfo(int matchId, int playerId, int teamId, int position, final ScopeCallback<FootballPlayerInfoDetail> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getMatchInfoDetails"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 教练信息
     *
     * @param coachId
     * @param callback
     * @return
     */
    public Disposable getCoachInfo(int coachId, int matchId, int teamId, final ScopeCallback<FootballCoachInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getCoachInfo"))
                .add("coachId", coachId)
                .add("matchId", matchId)
                .add("teamId", teamId)
                .asResponse(FootballCoachInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 裁判信息
     *
     * @param refereeId
     * @param callback
     * @return
     */
    public Disposable getJudgeInfo(int matchId, int refereeId, int teamId, final ScopeCallback<FootballJudgeInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getRefereeInfo"))
                .add("matchId", matchId)
                .add("refereeId", refereeId)
                .add("teamId", teamId)
                .asResponse(FootballJudgeInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 关联联赛
     *
     * @param leagueId
     * @param callback
     * @return
     */
    public Disposable getRelateLeagueList(String leagueId, final ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/app/getLeagueList"))
                .add("leagueId", leagueId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getMatchPlayPlaceInfo(String matchId, ScopeCallback<MatchItemBean> callback) {
        // reqId is the request start time in milliseconds and only tags the log lines written for
        // this request.
        String reqId = System.currentTimeMillis() + "";
        // Unlike the other calls this path has no getBaseUrl() prefix, so it depends on the http
        // client's configured default domain.
        return getApi(RxHttp.get("/qiutx-score/v5/match/match"))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The followed state is resolved locally from the user id and device id,
                        // replacing any focus value in the response.
                        if (FollowedRepository.findFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, loadUserId(), getDeviceId())) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        // Stores the sport of the last loaded match in a static field on
                        // LiveHttpApi, which other code reads as shared state.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                }).map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Logging runs only when the release log switch is on, and serialises the
                        // whole bean with Gson on each request.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null) {
                                AppendFile.writeToMatchDetailFile(reqId + ", end matchItemBean: is null" + "\n");
                            } else {
                                AppendFile.writeToMatchDetailFile(reqId + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> callback.onSuccess(matchItemBean),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

}
