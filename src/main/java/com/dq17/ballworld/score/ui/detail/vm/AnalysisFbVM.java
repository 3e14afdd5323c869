/*
 * Fetches football analysis data for one match and publishes each result or error to its own
 * LiveDataWrap: head-to-head history, each team's recent matches, each team's feature stats, and
 * league standings. setInfo has to come first, because every public request reads the match id,
 * team ids or league id from info, and the success handlers attach info to the returned objects.
 * When the server gives an empty message, the error falls back to a generic connection-failed
 * string. Feature requests are chained: the guest request starts only after the host request
 * finishes, so both results can be gathered into one list.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.LeaguePoint;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisFbVM extends BaseViewModel {
    protected MatchHttpApi api = new MatchHttpApi();

    /**
     * Match and team context supplied through setInfo; it stays null until then, and the request
     * methods read it without a null check.
     */
    protected MatchTeamInfo info;
    public LiveDataWrap<AnalysisFbHistory> analysisFbHistoryLiveData = new LiveDataWrap<>();

    public LiveDataWrap<LeaguePointGroup> leagueCupLiveDataWrap = new LiveDataWrap<>();
    public LiveDataWrap<RecentHistory> hostHistoryLiveData = new LiveDataWrap<>();
    public LiveDataWrap<RecentHistory> guestHistoryLiveData = new LiveDataWrap<>();

    public LiveDataWrap<AnalysisHistory> successHostFeatureLiveData = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> successGuestFeatureLiveData = new LiveDataWrap<>();
    /**
     * Combined feature list, with the host entry first and the guest entry second when both
     * succeed; it is published only from the guest callback.
     */
    public LiveDataWrap<List<AnalysisHistory>> successAllFeatureLiveData = new LiveDataWrap<>();

    /**
     * Holds at most two standings rows, the host's before the guest's, with a missing team simply
     * left out.
     */
    public LiveDataWrap<List<LeaguePoint>> successFBRankLiveData = new LiveDataWrap<>();

    public AnalysisFbVM(Application application) {
        super(application);
    }

    /**
     * sameTeam is sent as "fixed" with the text "true" or "false". sameLeague sends the match's
     * league id, and otherwise an empty leagueId. For example, getHistory(true, false, "10") sends
     * fixed=true, size=10 and leagueId="".
     */
    public void getHistory(boolean sameTeam, boolean sameLeague, String size) {//fixed, isSameLeague
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        params.put("fixed", String.valueOf(sameTeam));
        params.put("size", size);
        if (sameLeague) {
            params.put("leagueId", info.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        api.getFBHistory(params, new ScopeCallback<AnalysisFbHistory>(this) {
            @Override
            public void onSuccess(AnalysisFbHistory data) {
                // A response with no matches list counts as a failure and is reported with code 0
                // instead of being published.
                if (data != null && data.getMatches() != null) {
                    data.setTeamInfo(info);
                    analysisFbHistoryLiveData.setData(data);
                } else {
                    analysisFbHistoryLiveData.setError(0, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int e, String m) {
                analysisFbHistoryLiveData.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
            }
        });
    }


    /**
     * Common parameter builder for all recent-match requests. Callers pick side ("all", "host" or
     * "guest") and either the match's league id or an empty one; the callback decides which
     * LiveDataWrap receives the result.
     */
    private void getRecent(String matchId, String leagueId, String teamId, String side, String size, ScopeCallback<RecentHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        params.put("side", side);
        params.put("leagueId", leagueId);
        params.put("size", size);
        api.getFBRecent(params, callback);
    }

    private void getHostRecent(String matchId, String leagueId, String teamId, String side, String size) {
        // A null body is reported on hostHistoryLiveData with code Integer.MIN_VALUE, which keeps
        // it apart from server error codes passed through onFailed.
        getRecent(matchId, leagueId, teamId, side, size, new ScopeCallback<RecentHistory>(this) {
            @Override
            public void onSuccess(RecentHistory data) {
                if (data != null) {
                    data.setTeamInfo(info);
                    hostHistoryLiveData.setData(data);
                } else {
                    hostHistoryLiveData.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int e, String m) {
                hostHistoryLiveData.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
            }
        });
    }

    private void getGuestRecent(String matchId, String leagueId, String teamId, String side, String size) {
        // Same handling as the host variant, but writes to guestHistoryLiveData.
        getRecent(matchId, leagueId, teamId, side, size, new ScopeCallback<RecentHistory>(this) {
            @Override
            public void onSuccess(RecentHistory data) {
                if (data != null) {
                    data.setTeamInfo(info);
                    guestHistoryLiveData.setData(data);
                } else {
                    guestHistoryLiveData.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int e, String m) {
                guestHistoryLiveData.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
            }
        });
    }

    /**
     * The eight public recent-match methods differ only in leagueId (empty, or the match's league)
     * and side ("all", or the team's own side). For example,
     * getHostSameTeamAndSameLeagueRecents("5") sends the host team id, the league id, side=host
     * and size=5.
     */
    public void getAllHostRecent(String size) {
        getHostRecent(info.getMatchId(), "", info.getHostTeamId(), "all", size);
    }

    public void getAllGuestRecent(String size) {
        getGuestRecent(info.getMatchId(), "", info.getGuestTeamId(), "all", size);
    }

    public void getHostSameTeamRecent(String size) {
        getHostRecent(info.getMatchId(), "", info.getHostTeamId(), "host", size);
    }

    public void getGuestSameTeamRecent(String size) {
        getGuestRecent(info.getMatchId(), "", info.getGuestTeamId(), "guest", size);
    }

    public void getHostSameLeagueRecent(String size) {
        getHostRecent(info.getMatchId(), info.getLeagueId(), info.getHostTeamId(), "all", size);
    }

    public void getGuestSameLeagueRecent(String size) {
        getGuestRecent(info.getMatchId(), info.getLeagueId(), info.getGuestTeamId(), "all", size);
    }

    public void getHostSameTeamAndSameLeagueRecents(String size) {//相同对阵
        getHostRecent(info.getMatchId(), info.getLeagueId(), info.getHostTeamId(), "host", size);
    }

    public void getGuestSameTeamAndSameLeagueRecents(String size) {//相同对阵
        getGuestRecent(info.getMatchId(), info.getLeagueId(), info.getGuestTeamId(), "guest", size);
    }

    /**
     * The list is created once here and shared by the host and guest callbacks, so the guest
     * result is appended after the host result.
     */
    public void getAllFeatures() {
        List<AnalysisHistory> list = new ArrayList<>();
        getFeatures(info.getMatchId(), info.getHostTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory data) {
                // Only a non-empty matches list counts as success. The "current team" fields are
                // filled from the host side of info so the view can tell the two entries apart.
                if (data != null && data.getMatches() != null && data.getMatches().size() > 0) {
                    data.setTeamInfo(info);
                    data.setCurrTeamName(data.getTeamInfo().getHostTeamName());
                    data.setCurrTeamLogo(data.getTeamInfo().getHostTeamLogo());
                    data.setCurrTeamId(data.getTeamInfo().getHostTeamId());
                    successHostFeatureLiveData.setData(data);
                    list.add(data);
                    getGuestFeatures(list);
                } else {
                    // An empty host result is reported as a host failure, which still goes on to
                    // fetch the guest, so the combined list may hold only the guest entry.
                    onFailed(-1, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int e, String m) {
                successHostFeatureLiveData.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
                // A host failure still starts the guest request, so the guest data and the
                // combined list can still be published.
                getGuestFeatures(list);
            }

        });
    }

    /**
     * Guest step of the feature chain. On success it appends the guest entry and publishes the
     * combined list before the guest data. On an empty result it sets a combined-list error with
     * code Integer.MIN_VALUE, then calls onFailed, which sets the combined and guest errors again
     * with code -1.
     */
    private void getGuestFeatures(List<AnalysisHistory> list) {
        getFeatures(info.getMatchId(), info.getGuestTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory data) {
                if (data != null && data.getMatches() != null && data.getMatches().size() > 0) {
                    data.setTeamInfo(info);
                    data.setCurrTeamName(data.getTeamInfo().getGuestTeamName());
                    data.setCurrTeamLogo(data.getTeamInfo().getGuestTeamLogo());
                    data.setCurrTeamId(data.getTeamInfo().getGuestTeamId());
                    list.add(data);
                    // The combined list is published only here, so a host success followed by a
                    // guest failure publishes no list; after a host failure the list holds just
                    // the guest entry.
                    successAllFeatureLiveData.setData(list);
                    successGuestFeatureLiveData.setData(data);
                } else {
                    successAllFeatureLiveData.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                    onFailed(-1, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int e, String m) {
                successAllFeatureLiveData.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
                successGuestFeatureLiveData.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
            }

        });
    }

    /**
     * Feature requests send only matchId and teamId, and the callback decides which LiveDataWrap
     * is updated.
     */
    private void getFeatures(String matchId, String teamId, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        api.getFBFeature(params, callback);
    }


    public void setInfo(MatchTeamInfo info) {
        this.info = info;
    }

    /**
     * With outcheckAll set, the host row is looked up in the host list and the guest row in the
     * guest list, and each search stops at its first match. Otherwise both rows come from the
     * combined all list.
     */
    public void getRank(boolean outcheckAll) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        api.getFBRank(params, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup data) {
                if (data != null) {
                    List<LeaguePoint> localList = new ArrayList<>();
                    LeaguePoint hostRank = null;
                    LeaguePoint guestRank = null;
                    if (outcheckAll) {
                        List<LeaguePoint> localHostList = data.getHost();
                        List<LeaguePoint> localGuestList = data.getGuest();
                        if (localHostList != null) {
                            for (LeaguePoint localBean : localHostList) {
                                if (localBean != null) {
                                    // Team ids from info are compared against each row's team id,
                                    // and the matched row is given the display name from info.
                                    if (info.getHostTeamId().equals(localBean.getTeamId())) {
                                        hostRank = localBean;
                                        hostRank.setCurrTeamName(info.getHostTeamName());
                                        break;
                                    }
                                }
                            }
                        }

                        if (localGuestList != null) {
                            for (LeaguePoint localBean : localGuestList) {
                                if (localBean != null) {
                                    if (info.getGuestTeamId().equals(localBean.getTeamId())) {
                                        guestRank = localBean;
                                        guestRank.setCurrTeamName(info.getGuestTeamName());
                                        break;
                                    }
                                }
                            }
                        }

                    } else {
                        List<LeaguePoint> localAllList = data.getAll();
                        if (localAllList != null && !localAllList.isEmpty()) {
                            String homeTeamId = info.getHostTeamId();
                            String awayTeamId = info.getGuestTeamId();
                            // This scan has no break, so when an id repeats, the last matching row
                            // wins. The else-if keeps a single row from being taken as both host
                            // and guest.
                            for (LeaguePoint localBean : localAllList) {
                                if (localBean != null) {
                                    if (homeTeamId.equals(localBean.getTeamId())) {
                                        hostRank = localBean;
                                        hostRank.setCurrTeamName(info.getHostTeamName());
                                    } else if (awayTeamId.equals(localBean.getTeamId())) {
                                        guestRank = localBean;
                                        guestRank.setCurrTeamName(info.getGuestTeamName());
                                    }
                                }
                            }
                        }
                    }
                    // Rows are added host first and guest second; a team that was not found is
                    // skipped, so the list can hold 0, 1 or 2 rows.
                    if (hostRank != null) {
                        localList.add(hostRank);
                    }
                    if (guestRank != null) {
                        localList.add(guestRank);
                    }
                    successFBRankLiveData.setData(localList);

                } else {
                    // A null group triggers the failure path, which sets errors on both the rank
                    // data and the league data.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                }
                // Runs in both branches, so the raw group is published even when it is null.
                leagueCupLiveDataWrap.setData(data);

            }

            @Override
            public void onFailed(int e, String m) {
                successFBRankLiveData.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
                leagueCupLiveDataWrap.setError(e, TextUtils.isEmpty(m) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : m);
            }

        });
    }

}
