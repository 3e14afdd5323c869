/*
 * Loads basketball live-match data for one match (score contrast, team statistics and play-by-play
 * lists) and publishes each into its own LiveDataWrap, storing either the data or the error code
 * and message. The single-argument loadBasketballTeamStat also turns the team statistics into a
 * list of host-versus-guest comparison rows through setBallStaticsData. Those rows go to
 * staticsData, which no other loader touches. The period overload refreshes only teamStat, so the
 * comparison rows keep whatever the last whole-match load produced.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.BasketballMatchStatistics;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.MatchCompareView;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasketballMatchOutsVM extends BaseViewModel {
    /**
     * Comparison rows for MatchCompareView, filled by setBallStaticsData; the single-argument
     * team-stat loader also sets it to an error when its request fails.
     */
    public LiveDataWrap<List<BasketballMatchStatistics>> staticsData = new LiveDataWrap<>();
    MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Both loadBasketballTeamStat overloads record the match id here, but only the period overload
     * also records mPeriod.
     */
    private int mMatchId;
    private int mPeriod;
    /**
     * Replaced by a new list on every setBallStaticsData call, so a list already handed to
     * staticsData is not changed by a later rebuild.
     */
    private List<BasketballMatchStatistics> statisticList;
    private LiveDataWrap<BasketballScore> contrast = new LiveDataWrap<>();
    private LiveDataWrap<BasketballStatic> teamStat = new LiveDataWrap<>();
    private LiveDataWrap<List<MatchPhraseBean>> matchPhrase = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> matchPhraseIncrease = new LiveDataWrap<>();
    public LiveDataWrap<BasketballScoreDiff> scoreDiff = new LiveDataWrap<>();

    public BasketballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<BasketballScore> getContrast() {
        return contrast;
    }

    public LiveDataWrap<BasketballStatic> getTeamStat() {
        return teamStat;
    }

    public LiveDataWrap<List<MatchPhraseBean>> getMatchPhrase() {
        return matchPhrase;
    }

    public void loadBasketballContrast(int matchId){
        onScopeStart(matchHttpApi.getBasketballContrast(matchId, new ScopeCallback<BasketballScore>(this) {
            @Override
            public void onSuccess(BasketballScore data) {
                contrast.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                contrast.setError(code, error);
            }
        }));
    }

    /**
     * Loads statistics for the whole match and, on success, builds the comparison rows from the
     * same response.
     */
    public void loadBasketballTeamStat(int matchId){
        this.mMatchId = matchId;
        onScopeStart(matchHttpApi.getBasketballTeamStat(matchId, new ScopeCallback<BasketballStatic>(this) {
            @Override
            public void onSuccess(BasketballStatic data) {
                teamStat.setData(data);
                // setBallStaticsData reads bs fields directly, so null data is not passed on;
                // teamStat then holds null while staticsData keeps its previous value.
                if (data != null){
                    setBallStaticsData(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                teamStat.setError(code, error);
                // The error is reported to both holders, so observers of either the raw statistics
                // or the comparison rows see the failure.
                staticsData.setError(code,error);
            }
        }));
    }

    /**
     * Loads statistics for one period only and updates teamStat alone; the comparison rows are not
     * rebuilt from this response.
     */
    public void loadBasketballTeamStat(int matchId, int period){
        this.mMatchId = matchId;
        this.mPeriod = period;
        onScopeStart(matchHttpApi.getBasketballTeamStat(matchId, period, new ScopeCallback<BasketballStatic>(this) {
            @Override
            public void onSuccess(BasketballStatic data) {
                teamStat.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                teamStat.setError(code, error);
            }
        }));
    }


    /**
     * Passes matchId, showSize and _id to the API unchanged; the result replaces the contents of
     * matchPhrase.
     */
    public void loadMatchPhrase(int matchId, int showSize,int _id){
        onScopeStart(matchHttpApi.getMatchPhrase(matchId, showSize, _id, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                matchPhrase.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                matchPhrase.setError(code, error);
            }
        }));
    }
    /**
     * Results go to matchPhraseIncrease rather than matchPhrase, so observers can tell this reply
     * apart from a loadMatchPhrase reply.
     */
    public void loadMatchPhraseIncrease(int matchId, int _id){
        onScopeStart(matchHttpApi.getMatchPhraseIncrease(matchId, _id, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                matchPhraseIncrease.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                matchPhraseIncrease.setError(code, error);
            }
        }));
    }
    /**
     * Builds one comparison row per statistic in a fixed order, with the host on the left and the
     * guest on the right, and posts the list to staticsData. bs must not be null. A row is left
     * out only when both teams have 0, so all-zero statistics post an empty list.
     */
    public void setBallStaticsData(BasketballStatic bs) {
        statisticList = new ArrayList<>();
        // hostThrow and guestThrow are reused as scratch values for each int statistic pair below.
        int hostThrow, guestThrow;
        guestThrow = bs.guestThrow;
        hostThrow = bs.hostThrow;
        // Example: hostThrow 85 and guestThrow 0 still add a row with left text "85" and right
        // text "0"; only 0 and 0 skips it.
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_tou_lan);
            model.rightValue = guestThrow;
            model.rightText = guestThrow + "";
            model.leftValue = hostThrow;
            model.leftText = hostThrow + "";
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestThrowPoint;
        hostThrow = bs.hostThrowPoint;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_tou_lan_get_score);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        // These statistics come through Integer getters and are unboxed for the comparison with 0;
        // their text comes from toString.
        Integer guestIntegerThrow = bs.getGuestThrPnt();
        Integer hostIntegerThrow = bs.getHostThrPnt();
        if (hostIntegerThrow != 0 || guestIntegerThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_san_fen);
            model.rightText = guestIntegerThrow.toString();
            model.rightValue = guestIntegerThrow;
            model.leftText = hostIntegerThrow.toString();
            model.leftValue = hostIntegerThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestThrPntMade;
        hostThrow = bs.hostThrPntMade;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_san_fen_in);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }
        guestIntegerThrow = bs.getGuestPnlty();
        hostIntegerThrow = bs.getHostPnlty();
        if (hostIntegerThrow != 0 || guestIntegerThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_fa_ball);
            model.rightText = guestIntegerThrow.toString();
            model.rightValue = guestIntegerThrow;
            model.leftText = hostIntegerThrow.toString();
            model.leftValue = hostIntegerThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }
        guestThrow = bs.guestPnltyPoint;
        hostThrow = bs.hostPnltyPoint;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_fa_ball_in);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestRbnd;
        hostThrow = bs.hostRbnd;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_lan_ban);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestOffensiveRebound;
        hostThrow = bs.hostOffensiveRebound;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_fit_lan_ban);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestDefensiveRebound;
        hostThrow = bs.hostDefensiveRebound;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_protect_lan_ban);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }


        guestThrow = bs.guestAssist;
        hostThrow = bs.hostAssist;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_help_fit);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestSteal;
        hostThrow = bs.hostSteal;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_qiang_duan);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestBlckSht;
        hostThrow = bs.hostBlckSht;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_gai_mao);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        guestThrow = bs.guestTurnover;
        hostThrow = bs.hostTurnover;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_shi_wu);
            model.rightText = guestThrow + "";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }

        // Possession rate is the only row given a "%" suffix: a value of 55 shows as "55%" while
        // leftValue or rightValue stays 55.
        guestThrow = bs.guestPossessionRate;
        hostThrow = bs.hostPossessionRate;
        if (hostThrow != 0 || guestThrow != 0) {
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.score_control_ball_time);
            model.rightText = guestThrow + "%";
            model.rightValue = guestThrow;
            model.leftText = hostThrow + "%";
            model.leftValue = hostThrow;
            BasketballMatchStatistics matchStatistics = new BasketballMatchStatistics(model);
            statisticList.add(matchStatistics);
        }
        // Posted even when empty, so observers always get a fresh list after a successful
        // whole-match load.
        staticsData.setData(statisticList);

    }
}
