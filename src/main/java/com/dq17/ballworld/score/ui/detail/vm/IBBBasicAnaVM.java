/*
 * Loads the analysis data for one match (recent history, each team's recent games, each team's
 * feature data and the standings) and publishes each into a public LiveDataWrap. The match lives
 * in info, which setInfo must provide before any loader runs, since every public loader reads its
 * match and team ids. History and recent results pass through handleResult, which tallies win,
 * draw and loss, goals, handicap and over/under outcomes from one team's point of view and stamps
 * that team's name, id and logo on the result. Null responses are turned into failures, and a
 * blank failure message is replaced with the connection-failure string.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.LeaguePoint;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：分析数据 VM
 */

public abstract class IBBBasicAnaVM extends BaseViewModel {

    /**
     * Shared by every request in this class and open to subclasses.
     */
    protected MatchHttpApi api = new MatchHttpApi();
    /**
     * The match being analysed; null until setInfo runs, and each public loader dereferences it.
     */
    protected MatchTeamInfo info;

    //近期历史
    public LiveDataWrap<AnalysisHistory> analysisHistoryLiveData = new LiveDataWrap<>();
    //单方近期
    public LiveDataWrap<AnalysisHistory> hostRecentLiveData = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> guestRecentLiveData = new LiveDataWrap<>();
    //近期特点
    public LiveDataWrap<AnalysisHistory> hostFeatureLiveData = new LiveDataWrap<>();//主队近期特点
    public LiveDataWrap<AnalysisHistory> guestFeatureLiveData = new LiveDataWrap<>();//客队近期特点

    /**
     * Holds at most two standings rows, guest first, as built by getRank.
     */
    public LiveDataWrap<List<LeaguePoint>> successFBRankLiveData = new LiveDataWrap<>();//积分排名

    public IBBBasicAnaVM(Application application) {
        super(application);
    }

    //*****************近期历史*******************//

    public void getHistory(boolean fixed, boolean isSameLeague, String size) {
        Map<String, String> args = new HashMap<>();
        args.put("matchId", info.getMatchId());
        // fixed is sent as the text true or false, and size is passed through as given.
        args.put("fixed", String.valueOf(fixed));
        args.put("size", size);
        // With isSameLeague the request carries the match's league id; otherwise leagueId is still
        // sent, as an empty string.
        if (isSameLeague) {
            args.put("leagueId", info.getLeagueId());
        } else {
            args.put("leagueId", "");
        }
        api.getBBHistory(args, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                // A null result or null match list is routed to onFailed with code 0, so observers
                // see an error rather than a partial object.
                if (result == null || result.getMatches() == null) {
                    onFailed(0, AppUtils.getString(R.string.score_net_exception_connect_fail));
                    return;
                }
                // teamInfo must be attached before handleResult, which reads it to pick the
                // current team's name, id and logo; the tally here is taken from the host team's
                // side.
                result.setTeamInfo(info);
                analysisHistoryLiveData.setData(handleResult(result, info.getHostTeamId()));
            }

            @Override
            public void onFailed(int code, String msg) {
                // A blank message is swapped for the connection-failure string, so the posted
                // error always carries text.
                analysisHistoryLiveData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : msg);
            }
        });
    }

    //*****************单方近期*******************//

    private void getRecent(String matchId, String leagueId, String teamId, String side, String size, ScopeCallback<AnalysisHistory> callback) {
        // Shared request builder for both sides; the callback passed in decides which holder
        // receives the result.
        Map<String, String> args = new HashMap<>();
        args.put("matchId", matchId);
        args.put("teamId", teamId);
        args.put("side", side); //all-全部  host-主队  guest-客队
        args.put("leagueId", leagueId); //联赛ID  (暂时不传)
        args.put("size", size);  //前多少条
        api.getBBRecent(args, callback);
    }

    /**
     * Posts to hostRecentLiveData and tallies from info's host team id, whatever teamId was sent
     * in the request.
     */
    private void getHostRecents(String matchId, String leagueId, String teamId, String side, String size) {
        getRecent(matchId, leagueId, teamId, side,size, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result == null) {
                    // Null responses fail with Integer.MIN_VALUE as the code, distinct from the 0
                    // used in getHistory.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                    return;
                }
                result.setTeamInfo(info);
                hostRecentLiveData.setData(handleResult(result, result.getTeamInfo().getHostTeamId()));
            }

            @Override
            public void onFailed(int code, String msg) {
                hostRecentLiveData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : msg);
            }
        });
    }

    /**
     * Mirror of getHostRecents that posts to guestRecentLiveData and tallies from info's guest
     * team id.
     */
    private void getGuestRecents(String matchId, String leagueId, String teamId, String side, String size) {
        getRecent(matchId, leagueId, teamId, side, size, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result == null) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                    return;
                }
                result.setTeamInfo(info);
                guestRecentLiveData.setData(handleResult(result, result.getTeamInfo().getGuestTeamId()));
            }

            @Override
            public void onFailed(int code, String msg) {
                guestRecentLiveData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : msg);
            }
        });
    }

    /**
     * The four wrappers below differ only in team and side, and each sends an empty leagueId.
     */
    public void getAllHostRecents( String size) {
        getHostRecents(info.getMatchId(), "", info.getHostTeamId(), "all", size);
    }

    public void getAllGuestRecents( String size) {
        getGuestRecents(info.getMatchId(), "", info.getGuestTeamId(), "all", size);
    }

    public void getHostSameTeamRecents( String size) {
        getHostRecents(info.getMatchId(), "", info.getHostTeamId(), "host", size);
    }

    public void getGuestSameTeamRecents( String size) {
        getGuestRecents(info.getMatchId(), "", info.getGuestTeamId(), "guest", size);
    }

    //*****************近期特点*******************//

    public void getHostFeatures() {
        // Feature data skips handleResult; only the current team's name, logo and id are copied
        // from info's host fields before posting.
        getFeatures(info.getMatchId(), info.getHostTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result == null) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                    return;
                }
                result.setTeamInfo(info);
                result.setCurrTeamName(result.getTeamInfo().getHostTeamName());
                result.setCurrTeamLogo(result.getTeamInfo().getHostTeamLogo());
                result.setCurrTeamId(result.getTeamInfo().getHostTeamId());
                hostFeatureLiveData.setData(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                hostFeatureLiveData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : msg);
            }
        });
    }

    public void getGuestFeatures() {
        // Same flow as getHostFeatures, but it stamps info's guest team and posts to
        // guestFeatureLiveData.
        getFeatures(info.getMatchId(), info.getGuestTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result == null) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                    return;
                }
                result.setTeamInfo(info);
                result.setCurrTeamName(result.getTeamInfo().getGuestTeamName());
                result.setCurrTeamLogo(result.getTeamInfo().getGuestTeamLogo());
                result.setCurrTeamId(result.getTeamInfo().getGuestTeamId());
                guestFeatureLiveData.setData(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                guestFeatureLiveData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : msg);
            }
        });
    }

    /**
     * Sends only matchId and teamId, with no size, side or league.
     */
    private void getFeatures(String matchId, String teamId, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> args = new HashMap<>();
        args.put("matchId", matchId);
        args.put("teamId", teamId);
        api.getFBFeature(args, callback);
    }

    //*****************数据预处理*******************//

    private AnalysisHistory handleResult(AnalysisHistory res, String teamId) {

        // Null results, null match lists and empty match lists come back unchanged, with no totals
        // or current-team fields set; for any other result getTeamInfo must be non-null, which
        // every caller ensures by calling setTeamInfo first.
        if (res == null || res.getMatches() == null || res.getMatches().isEmpty()) {
            return res;
        }

        //胜负平
        int wins = 0, losses = 0, draws = 0;
        //进球数、失球数
        int score = 0, loseScore = 0;
        //Pk
        int pkWinNum = 0, pkFailNum = 0, pkDrawsNum = 0;
        //大小
        int sizeWinNum = 0, sizeLoseNum = 0, sizeDrawNum = 0;

        // Each match is scored from teamId's point of view, and setResult stores 1 for a win, -1
        // for a loss and 0 for a draw on the match item itself.
        for (MatchTeamInfo matchTeamInfo : res.getMatches()) {

            String hostTeamId = matchTeamInfo.getHostTeamId();
            String guestTeamId = matchTeamInfo.getGuestTeamId();

            //全场比分
            int hostScore = string2Integer(matchTeamInfo.getHostTeamScore());
            // Both scores go through string2Integer, so a missing or non-numeric score counts as
            // 0.
            int guestScore = string2Integer(matchTeamInfo.getGuestTeamScore());

            //让球
            MatchTeamInfo.RateDetail rateDetail = matchTeamInfo.getRateDetail();
            MatchTeamInfo.WanfaBean bfbf = null;
            MatchTeamInfo.WanfaBean s3 = null;
            // Without rate details, neither the handicap nor the over/under block below counts
            // this match.
            if (rateDetail != null) {
                bfbf = matchTeamInfo.getRateDetail().get_$1();
                s3 = matchTeamInfo.getRateDetail().get_$3();
            }

            // Example: teamId is the guest and the score is 1-3, so score grows by 3, loseScore by
            // 1 and wins by one. A teamId matching neither side sets no result and adds nothing in
            // this block.
            if (teamId.equals(hostTeamId)) {
                score += hostScore;
                loseScore += guestScore;
                if (hostScore > guestScore) {
                    wins++;
                    matchTeamInfo.setResult(1);
                } else if (hostScore < guestScore) {
                    losses++;
                    matchTeamInfo.setResult(-1);
                } else {
                    draws++;
                    matchTeamInfo.setResult(0);//平局
                }

            } else if (teamId.equals(guestTeamId)) {
                score += guestScore;
                loseScore += hostScore;
                if (hostScore > guestScore) {
                    losses++;
                    matchTeamInfo.setResult(-1);
                } else if (hostScore < guestScore) {
                    wins++;
                    matchTeamInfo.setResult(1);
                } else {
                    draws++;
                    matchTeamInfo.setResult(0);//平局
                }
            }

            if (bfbf != null) {
                //让球
                try {
                    // Example: host 2, guest 1 and a line value of -0.5 give 0.5, a handicap win
                    // when teamId is the host and a loss otherwise. Any teamId other than this
                    // match's host id is counted from the guest side, and exactly 0 counts as a
                    // draw.
                    float pkReault = hostScore - guestScore + toFloat(bfbf.getOvalue0());
                    if (pkReault > 0) {
                        if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                            pkWinNum++;//主全赢  客全输
                        } else {
                            pkFailNum++;
                        }
                    } else if (pkReault < 0) {
                        if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                            pkFailNum++;//主全输  客全赢
                        } else {
                            pkWinNum++;
                        }
                    } else {
                        pkDrawsNum++;//走水
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (s3 != null) {
                //大小
                try {
                    // Example: scores 2 and 1 with a line of 2.5 give -0.5, so a host-side teamId
                    // gets a size loss and any other teamId gets a size win; exactly 0 counts as a
                    // draw.
                    float sizeReault = hostScore + guestScore - toFloat(s3.getOvalue0());
                    if (sizeReault > 0) {
                        if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                            sizeWinNum++;//大球
                        } else {
                            sizeLoseNum++;//大球
                        }
                    } else if (sizeReault < 0) {
                        if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                            sizeLoseNum++;
                        } else {
                            sizeWinNum++;//小球
                        }
                    } else {
                        sizeDrawNum++;//走水
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The totals describe teamId on whichever side it played, though they are stored through
        // the host-named setters; win, draw and loss counts and goals go in as strings, handicap
        // and size counts as ints.
        res.setHostWinScore(String.valueOf(score));
        res.setHostLoseScore(String.valueOf(loseScore));
        res.setHostWinNum(String.valueOf(wins));
        res.setHostLoseNum(String.valueOf(losses));
        res.setHostDrawNum(String.valueOf(draws));

        res.setHostPKWinNum(pkWinNum);
        res.setHostPKLoseNum(pkFailNum);
        res.setHostPKDrawNum(pkDrawsNum);

        res.setHostSizeWinNum(sizeWinNum);
        res.setHostSizeLoseNum(sizeLoseNum);
        res.setHostSizeDrawNum(sizeDrawNum);

        // A teamId equal to info's guest id picks the guest name, id and logo; every other id, the
        // host included, gets the host's.
        if (res.getTeamInfo().getGuestTeamId().equals(teamId)) {
            res.setCurrTeamName(res.getTeamInfo().getGuestTeamName());
            res.setCurrTeamId(res.getTeamInfo().getGuestTeamId());
            res.setCurrTeamLogo(res.getTeamInfo().getGuestTeamLogo());
        } else {
            res.setCurrTeamName(res.getTeamInfo().getHostTeamName());
            res.setCurrTeamId(res.getTeamInfo().getHostTeamId());
            res.setCurrTeamLogo(res.getTeamInfo().getHostTeamLogo());
        }
        return res;
    }


    /**
     * Returns 0 for null or unparsable text, because the parse exception is caught and only
     * logged.
     */
    private int string2Integer(String str) {
        int rs = 0;
        try {
            rs = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    private float toFloat(String number) {
        // Float.MIN_VALUE is the smallest positive float, not a negative number, and it is what
        // comes back for empty input or a parse failure.
        float result = Float.MIN_VALUE;
        try {
            if (TextUtils.isEmpty(number)) {
                return result;
            }
            result = Float.valueOf(number);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

   /**
    * Must run before any loader, since each one reads info's match and team ids.
    */
   public void setInfo(MatchTeamInfo info) {
        this.info = info;
    }

    //*****************积分排名*******************//

    public void getRank(boolean isGetCurrent) {
        // Only the match id is sent; isGetCurrent decides only which lists in the response are
        // searched.
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        api.getBBRank(params, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup result) {
                if (result == null) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    List<LeaguePoint> list = new ArrayList<>();
                    LeaguePoint host = null;
                    LeaguePoint guest = null;
                    if (isGetCurrent) {
                        // With isGetCurrent, the host team is looked up in the host list and the
                        // guest team in the guest list, each search stopping at the first row
                        // whose teamId matches.
                        List<LeaguePoint> ss = result.getHost();
                        List<LeaguePoint> tt = result.getGuest();
                        if (ss != null) {
                            for (LeaguePoint point : ss) {
                                if (point != null) {
                                    if (info.getHostTeamId().equals(point.getTeamId())) {
                                        host = point;
                                        // The matched response row is changed in place to carry
                                        // the team name from info.
                                        host.setCurrTeamName(info.getHostTeamName());
                                        break;
                                    }
                                }
                            }
                        }
                        if (tt != null) {
                            for (LeaguePoint point : tt) {
                                if (point != null) {
                                    if (info.getGuestTeamId().equals(point.getTeamId())) {
                                        guest = point;
                                        guest.setCurrTeamName(info.getGuestTeamName());
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Otherwise one combined list is scanned to the end with no break, so if a
                        // team id appears twice the later row wins.
                        List<LeaguePoint> ss = result.getAll();
                        if (ss != null && !ss.isEmpty()) {
                            String hostTeamId = info.getHostTeamId();
                            String guestTeamId = info.getGuestTeamId();
                            for (LeaguePoint point : ss) {
                                if (point != null) {
                                    if (hostTeamId.equals(point.getTeamId())) {
                                        host = point;
                                        host.setCurrTeamName(info.getHostTeamName());
                                    } else if (guestTeamId.equals(point.getTeamId())) {
                                        guest = point;
                                        guest.setCurrTeamName(info.getGuestTeamName());
                                    }
                                }
                            }
                        }
                    }
                    // Example: both teams found gives [guest, host], only the host found gives
                    // [host], and neither gives an empty list, which is still posted as data, not
                    // as an error.
                    if (guest != null) {
                        list.add(guest);//客队在上方  主队在下方
                    }
                    if (host != null) {
                        list.add(host);//客队在上方  主队在下方
                    }
                    successFBRankLiveData.setData(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                successFBRankLiveData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_connect_fail) : msg);
            }
        });
    }


}
