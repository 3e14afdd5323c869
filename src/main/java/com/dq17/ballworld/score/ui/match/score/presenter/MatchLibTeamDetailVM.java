/*
 * Team-detail view model that builds a query map for each request, keyed by teamId and adding
 * seasonIdArray, year or hostGuestType where the request needs them. It passes that map, a request
 * path and a result class to the inherited getEntity, getEntityList or post helpers. Each result
 * goes to one of the public LiveDataWrap fields, and the UI observes those fields panel by panel.
 * Most paths are written against the soccer data bank and pass through getUrlWithSportType, which
 * moves them to the basketball bank when sportType is 2. A few basketball-only methods use fixed
 * basketball paths, and postAppointment alone goes through MatchHttpApi with a callback supplied
 * by the caller.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.Coach;
import com.yb.ballworld.baselib.api.data.LineupPlayer;
import com.yb.ballworld.baselib.api.data.MatchLibTeamBaseInfo;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchLibTeamTabSelect;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.PlayerTransfer;
import com.yb.ballworld.baselib.api.data.PlayerTransferSurvery;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.TeamBasketSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamData;
import com.yb.ballworld.baselib.api.data.TeamDataBasketPlayer;
import com.yb.ballworld.baselib.api.data.TeamDataPlayer;
import com.yb.ballworld.baselib.api.data.TeamSoccerSurveyInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.yb.ballworld.common.api.ErrorInfo;

public class MatchLibTeamDetailVM extends BaseViewModel {

    /**
     * Only postAppointment uses this client; every other request goes through the base class
     * helpers with a path string.
     */
    private MatchHttpApi httpApi=new MatchHttpApi();
    public LiveDataWrap<List<MatchLibTeamSeason>> seasons = new LiveDataWrap<>();
    public LiveDataWrap<MatchLibTeamBaseInfo> baseInfo = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchPlanBean>> matchPlan = new LiveDataWrap<>();
    public LiveDataWrap<SoccerSurveyDigital> soccerSurveryDigital = new LiveDataWrap<>();
    public LiveDataWrap<TeamSoccerSurveyInfo> soccerSurveryInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamTabSelect>> tabSelect = new LiveDataWrap<>();
    public LiveDataWrap<List<ScheduleMatch>> scheduleMatch = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransfer> playerTransfer = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransferSurvery> playerTransferShort = new LiveDataWrap<>();
    /**
     * Filled by getPlayerSelectList, whose elements are decoded as plain Integer values rather
     * than data objects.
     */
    public LiveDataWrap<List<Integer>> playerTransferYears = new LiveDataWrap<>();
    public LiveDataWrap<TeamData> teamData = new LiveDataWrap<>();

    /**
     * Filled only by infoBaskball, which info reaches when sportType is 2; for any other sportType
     * the survey result goes to soccerSurveryInfo instead.
     */
    public LiveDataWrap<TeamBasketSurveyInfo> teamBasketSurveyInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamDataPlayer>> teamDataPlayer = new LiveDataWrap<>();

    //阵容
    public LiveDataWrap<List<TeamDataBasketPlayer>> teamDataBasketPlayer = new LiveDataWrap<>();
    //教练
    public LiveDataWrap<Coach> coach = new LiveDataWrap<>();
    //首发
    public LiveDataWrap<List<LineupPlayer>> lineupPlayers = new LiveDataWrap<>();
    //出勤
    public LiveDataWrap<List<MatchLibTeamSeason>> lineupSelect = new LiveDataWrap<>();

    /**
     * This lineup list and the count in baskballPlayersSize come from two separate requests, so
     * each field updates on its own.
     */
    public LiveDataWrap<List<LineupPlayer>> baskballPlayers = new LiveDataWrap<>();

    public LiveDataWrap<Integer> baskballPlayersSize = new LiveDataWrap<>();

    public MatchLibTeamDetailVM(Application application, LifecycleOwner owner, FragmentManager f) {
        super(application);
    }


    //根据赛事类型 转换接口地址
    String getUrlWithSportType(String url, int sportType) {
        // Only sportType 2 rewrites the path, for example
        // "/qiutx-score/data/bank/soccer/team/baseInfo" becomes
        // "/qiutx-score/data/bank/basketball/team/baseInfo". Any other value, including 1 or 0,
        // returns the soccer path unchanged, so a new sport would need its own branch here.
        if (sportType == 2) {
            url = url.replace("/qiutx-score/data/bank/soccer", "/qiutx-score/data/bank/basketball");
        }
        return url;
    }

    //赛季选择
    public void getSeasonList(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        // The response is a list, so getEntityList is used with MatchLibTeamSeason as the element
        // type and seasons as the target.
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/timeSelect", sportType), seasons, MatchLibTeamSeason.class);
    }

    //球员年份选择
    public void getPlayerSelectList(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/addendum/playerTransfer/select", sportType), playerTransferYears, Integer.class);
    }

    //球队基本信息
    public void getBaweInfo(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/baseInfo", sportType), baseInfo, MatchLibTeamBaseInfo.class);
    }

    //球员转会
    public void getPlayerTransfer(int teamId, int year, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        // Here year goes into the map as an int, while getPlayerTransferShort puts it in as a
        // String; each is sent exactly as the caller passes it.
        map.put("year", year);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/addendum/playerTransfer", sportType), playerTransfer, PlayerTransfer.class);
    }

    //球员转会-简
    public void getPlayerTransferShort(int teamId, String year, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("year", year);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/playerTransfer", sportType), playerTransferShort, PlayerTransferSurvery.class);
    }

    //篮球概况-球员阵容
    public void getBasketBall_Survery_PlayerLineup(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        // The path is fixed to the basketball bank and not passed through getUrlWithSportType, so
        // this request goes to basketball whatever sportType is.
        getEntityList(map, "/qiutx-score/data/bank/basketball/team/survey/playerLineup", baskballPlayers, LineupPlayer.class);
    }

    //篮球概况-球员阵容人数
    public void getBasketBall_Survery_PlayerLineupSize(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        // The response is decoded as a single Integer, the lineup size, and stored in
        // baskballPlayersSize.
        getEntity(map, "/qiutx-score/data/bank/basketball/team/survey/playerLineupSize", baskballPlayersSize, Integer.class);
    }

    //关注
    public void follow(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        // sportType is sent in the body and also chooses the soccer or basketball path. No
        // LiveDataWrap is passed, so no field in this class reflects the outcome of the follow.
        map.put("sportType", sportType);
        post(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/teamFollow", sportType));
    }

    //取消关注
    public void unfollow(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("sportType", sportType);
        // Mirrors follow with the unfollow path; as there, no field records whether the request
        // succeeded.
        post(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/teamUnFollow", sportType));
    }


    //比赛赛季
    public void schedule(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/schedule", sportType), matchPlan, MatchPlanBean.class);
    }


    //数据
    public void digital(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/digital", sportType), soccerSurveryDigital, SoccerSurveyDigital.class);
    }


    //概况
    public void info(int teamId, String seasonIdArray, int sportType) {
        // For basketball the response has a different shape, so the call is handed to
        // infoBaskball, which decodes into TeamBasketSurveyInfo. The early return keeps the soccer
        // request below from also being sent.
        if (sportType == 2) {
            infoBaskball(teamId, seasonIdArray, sportType);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/info", sportType), soccerSurveryInfo, TeamSoccerSurveyInfo.class);
    }

    //概况
    public void infoBaskball(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        // The path is the same as in the soccer branch of info. Called through info with sportType
        // 2, it is rewritten to the basketball bank before the request is made.
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/info", sportType), teamBasketSurveyInfo, TeamBasketSurveyInfo.class);
    }

    //设置预约
    public void postAppointment(boolean isCancel, String teamId, LifecycleCallback<String> callback) {
        // isCancel picks between the cancel and add endpoints; the same callback receives the
        // response either way.
        if (isCancel) {
            httpApi.postAppointmentCancel(teamId, callback);
        } else {
            httpApi.postAppointmentAdd(teamId, callback);
        }
    }

    //球队tab切换
    public void tabSelect(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/tabSelect", sportType), tabSelect, MatchLibTeamTabSelect.class);
    }


    /**
     * 赛程
     */
    public void getScheduleMatchList(int teamId, String seasonIdArray, int hostGuestType, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        map.put("hostGuestType", hostGuestType);

        // Unlike the other requests, this one passes its own success and error handlers instead of
        // a LiveDataWrap field, and publishes to scheduleMatch itself.
        Function1<List<ScheduleMatch>, Unit> onSuccess = (data) -> {
            for (int i = 0; i < data.size(); i++) {
                String asiaRateStr = data.get(i).getAsiaRate2ndStr();
                data.get(i).setAsiaRate2ndStr(asiaRateStr);

                String asiaRate = data.get(i).getAsiaRateStr();
                data.get(i).setAsiaRateStr(asiaRate);
            }
            // The list goes to scheduleMatch only after every element has been visited by the loop
            // above.
            scheduleMatch.setData(data);
            // Java lambdas standing in for Kotlin Function1 with a Unit result must return
            // something, and null is accepted for Unit here.
            return null;
        };
        Function1<ErrorInfo, Unit> onError = (errorInfo) -> {
            // Forwards the error code and message unchanged, so observers of scheduleMatch get the
            // same error details the request produced.
            scheduleMatch.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
            return null;
        };
        // This overload of getEntityList takes the two handlers in place of a target field; the
        // element class ScheduleMatch still drives decoding.
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/schedule/detail", sportType), onSuccess, onError, ScheduleMatch.class);
    }

    //数据-赛季
    public void getTeamData(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/data/stat", sportType), teamData, TeamData.class);
    }

    //教练
    public void getCoach(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/lineup/coach", sportType), coach, Coach.class);
    }

    //首发
    public void getLineupPlayers(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/lineup/player", sportType), lineupPlayers, LineupPlayer.class);
    }


    //数据-赛季 球员
    public void getDataPlayer(int teamId, String seasonIdArray) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        // There is no sportType parameter, and the path is fixed to the basketball bank for player
        // statistics.
        getEntityList(map, "/qiutx-score/data/bank/basketball/team/player/data/stat", teamDataPlayer, TeamDataPlayer.class);
    }

    //阵容
    public void getLineupBasketBallPlayer(int teamId, String seasonIdArray) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        // This is a basketball-only lineup request with a fixed path; it fills
        // teamDataBasketPlayer, not lineupPlayers, which getLineupPlayers fills.
        getEntityList(map, "/qiutx-score/data/bank/basketball/team/lineup/player", teamDataBasketPlayer, TeamDataBasketPlayer.class);
    }

}
