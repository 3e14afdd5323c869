/*
 * Fetches one football match's analysis data and publishes each kind of result into its own
 * LiveDataWrap: goal-time distribution, goal counts, corner-kick rates, trends and common scores.
 * setInfo must run before any request, because every request reads the match id, league id and
 * team ids from info. Each request builds a string map holding the match id, a size or limit, the
 * "fixed" flag as "true"/"false", and a leagueId. The leagueId is the match's league when
 * isLocalLeague is true and an empty string otherwise. Results arrive through ScopeCallback
 * objects created with this view model; empty or unusable results are sent to onFailed, which
 * supplies a fallback message when the server message is empty.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.GoalInfo;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.R;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 足球分析的VM
 */
public class FBProAnaVM extends BaseViewModel {
    /**
     * Shared by every request below.
     */
    protected MatchHttpApi api = new MatchHttpApi();
    /**
     * Null until setInfo is called; calling any request method before that throws a
     * NullPointerException at info.getMatchId().
     */
    protected MatchTeamInfo info;
    /**
     * Each LiveDataWrap receives the result or error of exactly one request method below;
     * observers tell outcomes apart by setData versus setError.
     */
    public LiveDataWrap<List<Distribution>> successTimeLiveData = new LiveDataWrap<>();
    public LiveDataWrap<BaseGoalInfo> successNumLiveData = new LiveDataWrap<>();
    public LiveDataWrap<ArrayList<GoalInfo>> cornerGoalLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<Trend>> successTrendLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<List<Bodan>>> successHotScoreTopLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<HotScoreBottomData>> successHotScoreBottomLiveData = new LiveDataWrap<>();
    public FBProAnaVM(Application application) {
        super(application);
    }

    public void setInfo(MatchTeamInfo info) {
        this.info = info;
    }
    /**
     * The size argument is sent as "matchSize". On success, observers receive a two-element list,
     * host team first and guest team second, with every range value rewritten as an integer string
     * and totals filled in.
     */
    public void getDistribution(String size, boolean isLocalLeague, boolean isFixed) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        params.put("matchSize", size);
        params.put("fixed", String.valueOf(isFixed));
        if (isLocalLeague) {
            params.put("leagueId", info.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        api.getFBDistribution(params, new ScopeCallback<List<Distribution>>(this) {

            @Override
            public void onSuccess(List<Distribution> distributions) {
                // An empty or null response publishes neither data nor error, so observers get no
                // update at all for this call.
                if (distributions == null || distributions.isEmpty()) {
                    return;
                }
                Distribution homeDis = null;
                Distribution guestDis = null;

                String hostId = info.getHostTeamId();
                String guestId = info.getGuestTeamId();
                // Each entry is rewritten in place and then classified as the host or guest entry
                // by its team id; null entries are skipped.
                for (Distribution distribution : distributions) {
                    if (distribution == null) {
                        continue;
                    }
                    String teamId = distribution.getTeamId();
                    int homeGoalin15 = 0;
                    int homeGoalin30 = 0;
                    int homeGoalin45 = 0;
                    int homeGoalin60 = 0;
                    int homeGoalin75 = 0;
                    int homeGoalin90 = 0;
                    int guestGoalin15 = 0;
                    int guestGoalin30 = 0;
                    int guestGoalin45 = 0;
                    int guestGoalin60 = 0;
                    int guestGoalin75 = 0;
                    int guestGoalin90 = 0;
                    // With isFixed, an entry belonging to the guest team has its host and guest
                    // range values swapped. For example, guestRange15 "3" and hostRange15 "1"
                    // become hostRange15 "3" and guestRange15 "1". A host-team entry keeps its
                    // order. An entry matching neither team id leaves all twelve counters at 0.
                    if (isFixed) {
                        if (guestId.equals(teamId)) {
                            homeGoalin15 = StringParser.toInt(distribution.getGuestRange15());
                            homeGoalin30 = StringParser.toInt(distribution.getGuestRange30());
                            homeGoalin45 = StringParser.toInt(distribution.getGuestRange45());
                            homeGoalin60 = StringParser.toInt(distribution.getGuestRange60());
                            homeGoalin75 = StringParser.toInt(distribution.getGuestRange75());
                            homeGoalin90 = StringParser.toInt(distribution.getGuestRange90());

                            guestGoalin15 = StringParser.toInt(distribution.getHostRange15());
                            guestGoalin30 = StringParser.toInt(distribution.getHostRange30());
                            guestGoalin45 = StringParser.toInt(distribution.getHostRange45());
                            guestGoalin60 = StringParser.toInt(distribution.getHostRange60());
                            guestGoalin75 = StringParser.toInt(distribution.getHostRange75());
                            guestGoalin90 = StringParser.toInt(distribution.getHostRange90());

                        } else if (hostId.equals(teamId)) {
                            homeGoalin15 = StringParser.toInt(distribution.getHostRange15());
                            homeGoalin30 = StringParser.toInt(distribution.getHostRange30());
                            homeGoalin45 = StringParser.toInt(distribution.getHostRange45());
                            homeGoalin60 = StringParser.toInt(distribution.getHostRange60());
                            homeGoalin75 = StringParser.toInt(distribution.getHostRange75());
                            homeGoalin90 = StringParser.toInt(distribution.getHostRange90());

                            guestGoalin15 = StringParser.toInt(distribution.getGuestRange15());
                            guestGoalin30 = StringParser.toInt(distribution.getGuestRange30());
                            guestGoalin45 = StringParser.toInt(distribution.getGuestRange45());
                            guestGoalin60 = StringParser.toInt(distribution.getGuestRange60());
                            guestGoalin75 = StringParser.toInt(distribution.getGuestRange75());
                            guestGoalin90 = StringParser.toInt(distribution.getGuestRange90());

                        }
                    } else {
                        homeGoalin15 = StringParser.toInt(distribution.getHostRange15());
                        homeGoalin30 = StringParser.toInt(distribution.getHostRange30());
                        homeGoalin45 = StringParser.toInt(distribution.getHostRange45());
                        homeGoalin60 = StringParser.toInt(distribution.getHostRange60());
                        homeGoalin75 = StringParser.toInt(distribution.getHostRange75());
                        homeGoalin90 = StringParser.toInt(distribution.getHostRange90());

                        guestGoalin15 = StringParser.toInt(distribution.getGuestRange15());
                        guestGoalin30 = StringParser.toInt(distribution.getGuestRange30());
                        guestGoalin45 = StringParser.toInt(distribution.getGuestRange45());
                        guestGoalin60 = StringParser.toInt(distribution.getGuestRange60());
                        guestGoalin75 = StringParser.toInt(distribution.getGuestRange75());
                        guestGoalin90 = StringParser.toInt(distribution.getGuestRange90());
                    }

                    // Writes the parsed values back, so the observer always sees integer strings
                    // in the range fields.
                    distribution.setHostRange15(String.valueOf(homeGoalin15));
                    distribution.setHostRange30(String.valueOf(homeGoalin30));
                    distribution.setHostRange45(String.valueOf(homeGoalin45));
                    distribution.setHostRange60(String.valueOf(homeGoalin60));
                    distribution.setHostRange75(String.valueOf(homeGoalin75));
                    distribution.setHostRange90(String.valueOf(homeGoalin90));

                    distribution.setGuestRange15(String.valueOf(guestGoalin15));
                    distribution.setGuestRange30(String.valueOf(guestGoalin30));
                    distribution.setGuestRange45(String.valueOf(guestGoalin45));
                    distribution.setGuestRange60(String.valueOf(guestGoalin60));
                    distribution.setGuestRange75(String.valueOf(guestGoalin75));
                    distribution.setGuestRange90(String.valueOf(guestGoalin90));

                    // Each total is the sum of the six ranges for one side, for example host
                    // ranges 1,0,2,0,1,3 give winTotal "7".
                    String homeTotal = String.valueOf(homeGoalin15 + homeGoalin30 + homeGoalin45 + homeGoalin60 + homeGoalin75 + homeGoalin90);
                    String guestTotal = String.valueOf(guestGoalin15 + guestGoalin30 + guestGoalin45 + guestGoalin60 + guestGoalin75 + guestGoalin90);

                    distribution.setWinTotal(homeTotal);
                    distribution.setLostTotal(guestTotal);

                    // Any entry whose team id is not the host id is treated as the guest and gets
                    // the guest logo and name; if several such entries exist, the last one becomes
                    // guestDis.
                    if (hostId.equals(teamId)) {
                        distribution.setTeamLogo(info.getHostTeamLogo());
                        distribution.setTeamName(info.getHostTeamName());
                        homeDis = distribution;
                    } else {
                        distribution.setTeamLogo(info.getGuestTeamLogo());
                        distribution.setTeamName(info.getGuestTeamName());
                        guestDis = distribution;
                    }
                }
                // Publishes only when both a host and a guest entry were found; the response list
                // is cleared and refilled so it holds exactly [home, guest]. Otherwise it reports
                // an error with code Integer.MIN_VALUE.
                if (guestDis != null && homeDis != null) {
                    distributions.clear();
                    distributions.add(homeDis);
                    distributions.add(guestDis);
                    successTimeLiveData.setData(distributions);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                // Falls back to the generic connect-fail string when the server gives no message.
                successTimeLiveData.setError(errCode,
                        TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : errorMsg);
            }
        });
    }

    /**
     * Sends limit under "limit"; a null response or an empty goal-stat rate list is reported as an
     * error instead of data.
     */
    public void getGoalNum(String limit, boolean isFixed, boolean isLocalLeague) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        params.put("limit", limit);
        params.put("fixed", String.valueOf(isFixed));
        if (isLocalLeague) {
            params.put("leagueId", info.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        api.getFBGoalNum(params, new ScopeCallback<BaseGoalInfo>(this) {

            @Override
            public void onSuccess(BaseGoalInfo data) {
                if (data == null || data.getGoalStatRateVOS().isEmpty()) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    successNumLiveData.setData(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                successNumLiveData.setError(errCode,
                        TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : errorMsg);
            }
        });
    }

    /**
     * Uses the generic getRequest with an explicit path, so the response arrives as a raw string
     * and is parsed here.
     */
    public void getCornerGoal(String limit, boolean isFixed, boolean isLocalLeague) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        params.put("limit", limit);
        params.put("fixed", String.valueOf(isFixed));
        if (isLocalLeague) {
            params.put("leagueId", info.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        api.getRequest("/qiutx-score/v9/queryCornerKicksRate",
                params,
                String.class,
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        // Gson returns null for a null or empty body, which is the case handled
                        // below as an error.
                        ArrayList<GoalInfo> list = gson.fromJson(data, new TypeToken<List<GoalInfo>>() {
                        }.getType());
                        if (list == null) {
                            onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception));
                        } else {
                            cornerGoalLiveData.setData(list);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The fallback message here is score_net_exception, not the connect-fail
                        // string used by the other requests.
                        cornerGoalLiveData.setError(code,
                                TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception) : msg);
                    }
                });
    }

    /**
     * Sends the count under "size" rather than "limit". The Function converts the raw response
     * string into a list before the callback sees it.
     */
    public void getTrends(String limit, boolean isFixed, boolean isLocalLeague) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", info.getMatchId());
        map.put("size", limit);
        if (isLocalLeague) {
            map.put("leagueId", info.getLeagueId());
        } else {
            map.put("leagueId", "");
        }
        map.put("fixed", "" + isFixed);
        api.getFBTrends(map, new Function<String, List<Trend>>() {
            @Override
            public List<Trend> apply(String o) throws Exception {
                List<Trend> trends = new ArrayList<>();
                try {
                    // The response is a JSON object keyed by team id, each value a Trend.
                    // optString returns "" for a missing key, and Gson turns that into null.
                    JSONObject json = new JSONObject(o);
                    String hostData = json.optString(info.getHostTeamId());
                    String guestData = json.optString(info.getGuestTeamId());
                    Trend home, guest;
                    Gson g = new Gson();
                    home = g.fromJson(hostData, Trend.class);
                    guest = g.fromJson(guestData, Trend.class);
                    // The result is either empty, when neither team has data, or exactly [host,
                    // guest], with an empty Trend standing in for a missing side. An empty list
                    // still reaches onSuccess as data, not as an error.
                    if (home != null || guest != null) {
                        trends.add(home == null ? new Trend() : home);
                        trends.add(guest == null ? new Trend() : guest);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return trends;
            }
        }, new ScopeCallback<List<Trend>>(this) {
            @Override
            public void onSuccess(List<Trend> list) {
                successTrendLiveData.setData(list);
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                successTrendLiveData.setError(errCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : errorMsg);
            }
        });
    }

    /**
     * Starts two independent requests with no ordering between them; each one publishes to its own
     * LiveData, so one can fail while the other succeeds.
     */
    public void getHotScoreList(String limit, boolean isFixed, boolean isLocalLeague) {
        getHostScoreTopData(limit, isFixed, isLocalLeague);
        getHostScoreBottomData(limit, isFixed, isLocalLeague);
    }

    /**
     * Parses a JSON object keyed by team id into two lists of exactly three Bodan entries each,
     * host first.
     */
    private void getHostScoreTopData(String limit, boolean isFixed, boolean isLocalLeague) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", info.getMatchId());
        map.put("limit", limit);
        if (isLocalLeague) {
            map.put("leagueId", info.getLeagueId());
        } else {
            map.put("leagueId", "");
        }
        map.put("fixed", "" + isFixed);
        api.getFBHostScoreTopData(map, new Function<String, List<List<Bodan>>>() {

            @Override
            public List<List<Bodan>> apply(String data) throws Exception {
                final List<List<Bodan>> list = new ArrayList<>();
                try {

                    // Only JsonParseException is caught below; a JSONException from malformed JSON
                    // propagates out of apply.
                    JSONObject json = new JSONObject(data);
                    String hostData = json.optString(info.getHostTeamId());
                    String guestData = json.optString(info.getGuestTeamId());

                    Gson g = new Gson();
                    List<Bodan> home = g.fromJson(hostData, new TypeToken<List<Bodan>>() {
                    }.getType());
                    List<Bodan> guest = g.fromJson(guestData, new TypeToken<List<Bodan>>() {
                    }.getType());

                    // getBoDanList pads a missing or short team list, so even a team absent from
                    // the response yields three placeholder rows.
                    list.add(getBoDanList(home));
                    list.add(getBoDanList(guest));
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                return list;
            }
        }, new ScopeCallback<List<List<Bodan>>>(this) {

            @Override
            public void onSuccess(List<List<Bodan>> o) {
                successHotScoreTopLiveData.setData(o);
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                // On failure, it still hands observers two lists of three placeholders together
                // with the error, so the view can draw empty rows.
                List<List<Bodan>> list = new ArrayList<>();
                list.add(getBoDanList(null));
                list.add(getBoDanList(null));
                successHotScoreTopLiveData.setError(errCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : errorMsg, list);
            }
        });
    }

    /**
     * Always returns exactly three entries: items past the third are ignored, and missing or null
     * items become placeholders with session and scores 0 and the text "-/-". The times of the
     * real entries are summed and the sum is copied into every entry, placeholders included. For
     * example, times "5" and "3" with a missing third entry give total 8 on all three.
     */
    private ArrayList<Bodan> getBoDanList(List<Bodan> bodans) {
        ArrayList<Bodan> bodanArrayList = new ArrayList<>();
        int total = 0;
        // Always three entries; missing ones are filled with placeholders
        for (int j = 0; j < 3; j++) {
            Bodan bodan;
            if (bodans == null || j >= bodans.size() || bodans.get(j) == null) {
                bodan = new Bodan();
                bodan.setSession(0);
                bodan.setHostScore(0);
                bodan.setGuestScore(0);
                bodan.setScores("-/-");
            } else {
                bodan = bodans.get(j);
                try {
                    // The times value is added before the score string is split, so an entry whose
                    // score fails to parse is still counted in total even though it is reset to a
                    // placeholder.
                    total += StringParser.toInt(bodans.get(j).getTimes());
                    // A score such as "2-1" gives hostScore 2 and guestScore 1. A string without
                    // "-" throws on index 1, and a null string throws at split; both cases fall
                    // into the catch.
                    bodan.setHostScore(StringParser.toInt(bodan.getScores().split("-")[0]));
                    bodan.setGuestScore(StringParser.toInt(bodan.getScores().split("-")[1]));
                } catch (Exception e) {
                    bodan.setSession(0);
                    bodan.setHostScore(0);
                    bodan.setGuestScore(0);
                    bodan.setScores("-/-");
                    e.printStackTrace();
                }
            }
            bodanArrayList.add(bodan);
        }
        // Done after the loop because the total is known only once all three entries have been
        // visited.
        for (Bodan bodan : bodanArrayList) {
            bodan.setTotal(total);
        }
        return bodanArrayList;
    }

    /**
     * An empty or null list is turned into an error with code -1 rather than published as data.
     */
    private void getHostScoreBottomData(String limit, boolean isFixed, boolean isLocalLeague) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", info.getMatchId());
        map.put("limit", limit);
        if (isLocalLeague) {
            map.put("leagueId", info.getLeagueId());
        } else {
            map.put("leagueId", "");
        }
        map.put("fixed", "" + isFixed);
        api.getHotScoreBottomList(map, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> list) {
                if (list == null || list.isEmpty()) {
                    onFailed(-1, AppUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    successHotScoreBottomLiveData.setData(list);
                }
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                successHotScoreBottomLiveData.setError(errCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : errorMsg);
            }
        });
    }
}
