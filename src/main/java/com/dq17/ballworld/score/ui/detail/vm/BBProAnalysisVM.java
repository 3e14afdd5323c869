/*
 * Loads four kinds of basketball analysis data for one match and publishes each into its own
 * MutableLiveData for observers. setMatchTeamInfo must be called before any request method,
 * because every request reads the match id from matchTeamInfo and the success handlers also read
 * its team ids, names and logos. Each request builds a string parameter map, calls one
 * MatchHttpApi method and, in a ScopeCallback, turns the reply into a list. The methods differ in
 * whether a failure or an empty reply is posted as null or as an empty list, so observers may need
 * to handle both.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BBProAnalysisVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<List<Trend>> panluData = new MutableLiveData<>();//盘路走势
    public MutableLiveData<List<HotScoreBottomData>> technicalData = new MutableLiveData<>();//技术统计
    public MutableLiveData<List<SingleScoreBean>> singleData = new MutableLiveData<>();//各节得分
    public MutableLiveData<List<BasketFenChaBean>> fenChaData = new MutableLiveData<>();//分差走势
    /**
     * Holds the match ids, team ids, names and logos; it is read both when building requests and
     * when labelling results.
     */
    private MatchTeamInfo matchTeamInfo;

    public BBProAnalysisVM(@NonNull Application application) {
        super(application);
    }

    public void setMatchTeamInfo(MatchTeamInfo matchTeamInfo) {
        this.matchTeamInfo = matchTeamInfo;
    }

    public MatchTeamInfo getMatchTeamInfo() {
        return matchTeamInfo;
    }

    //盘路走势 ，size：查询场次，主队，客队都一样,fixed主客：true主客分离
    public void getTrends(String size, boolean fixed, boolean leagueSame) {
        Map map = new HashMap<>();
        map.put("matchId", matchTeamInfo.getMatchId());
        map.put("size", size);
        if (leagueSame) {
            map.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            map.put("leagueId", "");
        }
        map.put("fixed", fixed + "");
        api.getPLMath(map, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // Parses a JSON object keyed by team id. optString gives "" for a missing team,
                // and Gson returns null for that empty input. The list is either empty, when
                // neither team is present, or exactly two entries, host then guest, with a blank
                // Trend for a missing side. A parse error posts an empty list, while a failed
                // request posts null.
                List<Trend> trends = new ArrayList<>();
                try {
                    JSONObject allObject = new JSONObject(s);
                    String hostObj = allObject.optString(matchTeamInfo.getHostTeamId());
                    String guestObj = allObject.optString(matchTeamInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    Trend hostTend = gson.fromJson(hostObj, Trend.class);
                    Trend guestTend = gson.fromJson(guestObj, Trend.class);
                    if (hostTend != null || guestTend != null) {
                        trends.add(hostTend == null ? new Trend() : hostTend);
                        trends.add(guestTend == null ? new Trend() : guestTend);
                    }
                    panluData.setValue(trends);
                } catch (Exception e) {
                    e.printStackTrace();
                    panluData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailed(int code, String error) {
                panluData.setValue(null);
            }
        });
    }

    //技术统计
    public void getRecent(boolean fixed, String limit) {
        Map map = new HashMap<>();
        map.put("matchId", matchTeamInfo.getMatchId());
        map.put("limit", limit);
        map.put("leagueId", "");
        map.put("fixed", fixed + "");
        api.getHotScoreBottomList(map, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> hotScoreBottomData) {
                if (hotScoreBottomData != null && !hotScoreBottomData.isEmpty()){
                    technicalData.setValue(hotScoreBottomData);
                }else {
                    onFailed(-1, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int code, String error) {
                technicalData.setValue(new ArrayList<>());
            }
        });
    }

    //各节得分：主队、客队分离，limit：查询场次，主队，客队都一样,fixed主客：true主客分离
    public void getSingleScore(String limit, boolean fixed) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", matchTeamInfo.getMatchId());
        map.put("limit", limit);
        map.put("fixed", String.valueOf(fixed));
        api.getBasketSingleScoreData(map, new ScopeCallback<List<SingleScoreBean>>(this) {
            @Override
            public void onSuccess(List<SingleScoreBean> singleScoreBeans) {
                if (singleScoreBeans != null && !singleScoreBeans.isEmpty()) {
                    String hostId = matchTeamInfo.getHostTeamId();
                    List<SingleScoreBean> totalList = new ArrayList<>();
                    SingleScoreBean guest = null, host = null;
                    for (SingleScoreBean bean : singleScoreBeans) {
                        // Any bean whose team id differs from the host id is treated as the guest
                        // and given the guest logo and name. If several beans match one side, the
                        // last one wins.
                        if (bean == null) continue;
                        if (hostId.equals(bean.getTeamId())) {
                            bean.setTeamLogo(matchTeamInfo.getHostTeamLogo());
                            bean.setTeamName(matchTeamInfo.getHostTeamName());
                            host = bean;
                        } else {
                            bean.setTeamLogo(matchTeamInfo.getGuestTeamLogo());
                            bean.setTeamName(matchTeamInfo.getGuestTeamName());
                            guest = bean;
                        }
                    }
                    // Both sides must be present; with only one team returned, an empty list is
                    // posted rather than a one-row list.
                    if (guest == null || host == null) {
                        singleData.setValue(new ArrayList<>());
                        return;
                    }
                    totalList.add(host);
                    totalList.add(guest);
                    singleData.setValue(totalList);
                }else {
                    onFailed(-1, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int code, String error) {
                singleData.setValue(null);
            }
        });

    }

    //分差走势：limit：查询场次,fixed主客：true主客分离
    public void getFenChaData(boolean fixed, String limit) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", matchTeamInfo.getMatchId());
        map.put("limit", limit);
        map.put("fixed", String.valueOf(fixed));
        api.getBasketFenChaData(map, new ScopeCallback<List<BasketFenChaBean>>(this) {
            @Override
            public void onSuccess(List<BasketFenChaBean> basketFenChaBeans) {
                if (basketFenChaBeans != null && !basketFenChaBeans.isEmpty()) {
                    fenChaData.setValue(basketFenChaBeans);
                }else {
                    fenChaData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailed(int code, String error) {
                fenChaData.setValue(null);
            }
        });

    }
}
