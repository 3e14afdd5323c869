/*
 * Backs the lineup and people screens of a match. Each method sends one MatchHttpApi request and
 * puts the result, or the error, into its own LiveDataWrap. The football calls cover the lineup, a
 * player, the player's current-match data, the coach and the referees; the basketball calls cover
 * player stats and a team's stat detail. Most callbacks store the response as it arrives. The team
 * stat detail call instead gets raw JSON text and reads its code and data fields itself, and the
 * coach and referee calls patch the response with a value the caller supplies.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballStatDetail;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.R;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class MatchBattleArrayVM extends BaseViewModel {

    MatchHttpApi matchHttpApi = new MatchHttpApi();

    /**
     * 阵容
     */
    private LiveDataWrap<MatchLineup> matchLineup = new LiveDataWrap<>();

    /**
     * 运动员
     */
    public LiveDataWrap<FootballPlayerInfo> footballPlayerInfo = new LiveDataWrap<>();
    /**
     * Current-match figures for a player, filled by getFootballCurrentMatchPlayerInfo and kept
     * apart from the general profile in footballPlayerInfo.
     */
    public LiveDataWrap<FootballPlayerInfoDetail> footballPlayerInfoDetail = new LiveDataWrap<>();

    /**
     * 教练员
     */
    public LiveDataWrap<FootballCoachInfo> footballCoachInfo = new LiveDataWrap<>();

    /**
     * 裁判
     */
    public LiveDataWrap<FootballJudgeInfo> footballJudgeInfo = new LiveDataWrap<>();


    /**
     * 篮球
     **/
    private LiveDataWrap<BasketballPlayerStatBean> playerStat = new LiveDataWrap<>();// 球员数据

    /**
     * Team stat detail map, parsed from the response's data object.
     */
    private LiveDataWrap<Map<String, BasketballStatDetail>> statDetail = new LiveDataWrap<>();

    public MatchBattleArrayVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<MatchLineup> getMatchLineup() {
        return matchLineup;
    }

    public LiveDataWrap<BasketballPlayerStatBean> getPlayerStat() {
        return playerStat;
    }

    public LiveDataWrap<Map<String, BasketballStatDetail>> getStatDetail() {
        return statDetail;
    }

    /**
     * Success and failure both land on matchLineup, so one observer handles both outcomes.
     */
    public void loadMatchLineup(int matchId) {
        matchHttpApi.getMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup data) {
                matchLineup.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchLineup.setError(code, msg);
            }
        });
    }

    public void loadBasketballPlayerStat(int matchId) {
        matchHttpApi.getBasketballPlayerStat(matchId, new ScopeCallback<BasketballPlayerStatBean>(this) {
            @Override
            public void onSuccess(BasketballPlayerStatBean data) {
                playerStat.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                playerStat.setError(code, msg);
            }
        });
    }

    /**
     * The response arrives as a raw string, so its envelope is checked here. A code of 200 leads
     * to parsing data into a map; any other code becomes an error carrying the server's code and
     * msg.
     */
    public void loadBasketballTeamStatDetail(int matchId, String teamId, boolean isHome) {
        matchHttpApi.getBasketballTeamStatDetail(matchId, teamId, isHome, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject o = new JSONObject(data);
                        // optInt gives 0 when code is missing, so such a response is reported as
                        // an error with code 0.
                        if (200 == o.optInt("code")) {
                            String json = o.optString("data");
                            if (json != null) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<Map<String, BasketballStatDetail>>() {
                                }.getType();
                                // A missing data field reads as an empty string, for which Gson
                                // returns null, so statDetail can receive null data.
                                Map<String, BasketballStatDetail> map = gson.fromJson(json, type);
                                statDetail.setData(map);
                            } else {
                                statDetail.setData(null);
                            }
                        } else {
                            statDetail.setError(o.optInt("code"), o.optString("msg"));
                        }
                    } else {
                        // An empty body is reported as a server error with code -1.
                        statDetail.setError(-1, AppUtils.getString(R.string.score_server_exception));
                    }
                } catch (Exception e) {
                    // Any JSON or Gson failure, such as a data value that is not an object, is
                    // reported as a parse error with code -1.
                    statDetail.setError(-1, AppUtils.getString(R.string.score_data_parse_exception));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                statDetail.setError(code, msg);
            }
        });
    }

    /**
     * 获取球员信息(足球)
     */
    public void getFootballPlayerInfo(int matchId, int teamId, int personId, int magicId) {
        matchHttpApi.getPlayerInfo(matchId, teamId, personId, magicId, new ScopeCallback<FootballPlayerInfo>(this) {
            @Override
            public void onSuccess(FootballPlayerInfo data) {
                footballPlayerInfo.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballPlayerInfo.setError(code, msg);
            }
        });
    }

    /**
     * 获取本场球员的信息(足球)
     */
    public void getFootballCurrentMatchPlayerInfo(int matchId, int teamId, int personId, int magicId) {
        matchHttpApi.getCurrentMatchPlayerInfo(matchId, teamId, personId, magicId, new ScopeCallback<FootballPlayerInfoDetail>(this) {
            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                footballPlayerInfoDetail.setData(data);
            }


            @Override
            public void onFailed(int code, String msg) {
                footballPlayerInfoDetail.setError(code, msg);
            }
        });
    }

    /**
     * 根据本场比赛id，球队id，教练id获取教练信息(足球)
     */
    public void getFootballCoachInfo(int matchId, int teamId, int coachId, String teamLogo) {
        matchHttpApi.getCoachInfo(matchId, teamId, coachId, new ScopeCallback<FootballCoachInfo>(this) {
            @Override
            public void onSuccess(FootballCoachInfo data) {
                // The caller's team logo is written onto the response before it is published, so
                // observers see it with the coach data.
                data.setTeamLogo(teamLogo);
                footballCoachInfo.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballCoachInfo.setError(code, msg);
            }
        });
    }

    /**
     * 根据本场比赛id获取裁判信息(足球)
     */
    public void getFootballJudgeInfo(int matchId, int refereeId, int assistant1Id, String referreName) {
        matchHttpApi.getJudgeInfo(matchId, refereeId, assistant1Id, new ScopeCallback<FootballJudgeInfo>(this) {
            @Override
            public void onSuccess(FootballJudgeInfo data) {
                // When the server sends a blank name, the referee name passed in by the caller is
                // used instead.
                if (TextUtils.isEmpty(data.getName())) {
                    data.setName(referreName);
                }
                footballJudgeInfo.setData(data);
            }


            @Override
            public void onFailed(int code, String msg) {
                footballJudgeInfo.setError(code, msg);
            }
        });
    }


}
