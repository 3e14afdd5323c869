/*
 * Shows a baseball score grid: a header row, then home and guest rows with one cell per period,
 * filled both by a ViewModel load and by live push events. initData sets the header and logos,
 * subscribes to pushes and the retry button, and then either shows a not-started empty page
 * (status code 0) or loads scores. A status push for this match with status 2 or 3 triggers one
 * load, and only while the shared gameStarted flag is still false. A score push is dropped when
 * its first period is missing or has both sides null or zero. Otherwise updateMatchSore redraws
 * both rows as eleven cells each, and the last cell gets the highlight color.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.detail.vm.BaseballMatchOutsVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

public class BaseballMatchOutsFragment extends BaseRefreshFragment {
    /**
     * Copied from the "matchItem" argument in initView. It stays 0 when that argument is absent,
     * and it is used for every score load and to filter status pushes.
     */
    private int matchId;
    /**
     * Only 0 is treated specially: initData shows the not-started page instead of loading.
     */
    private int matchStatusCode;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private MultTextView mtHeader;
    private MultTextView mtHome;
    private MultTextView mtGuest;
    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    private BaseballMatchOutsVM baseballMatchOutsVM;
    /**
     * Guards matchStatusChanged, so that status pushes start at most one load after the fragment
     * is created; initData sets it for any match whose status code is not 0.
     */
    private boolean gameStarted = false;

    /**
     * Stores the bean as a Parcelable under "matchItem", the key initView reads back.
     */
    public static BaseballMatchOutsFragment newInstance(MatchItemBean matchItemBean) {
        Bundle args = new Bundle();
        args.putParcelable("matchItem", matchItemBean);
        BaseballMatchOutsFragment fragment = new BaseballMatchOutsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        baseballMatchOutsVM = getViewModel(BaseballMatchOutsVM.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_baseball_outs;
    }

    @Override
    protected void initView() {
        // Arguments are read before the views are bound; if they or the bean are missing, the id
        // keeps the default 0 and the logos stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            MatchItemBean matchItemBean = arguments.getParcelable("matchItem");
            if (matchItemBean != null) {
                matchId = matchItemBean.getMatchId();
                matchStatusCode = matchItemBean.getMatchStatusCode();
                hostTeamLogo = matchItemBean.getHostTeamLogo();
                guestTeamLogo = matchItemBean.getGuestTeamLogo();
            }
        }
        mtHeader = (MultTextView) findView(R.id.mt_header);
        mtHome = (MultTextView) findView(R.id.mt_home);
        mtGuest = (MultTextView) findView(R.id.mt_guest);
        ivHostLogo = (ImageView) findView(R.id.iv_home);
        ivGuestLogo = (ImageView) findView(R.id.iv_guest);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);

        // Only pull-to-refresh is enabled; load-more stays off because the grid has a fixed size.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // A pull-to-refresh runs the same load as initData and the retry button, and its result
        // arrives through the observer set up in bindEvent.
        baseballMatchOutsVM.loadMatchScore(matchId);
    }

    @Override
    protected void bindEvent() {
        // Both branches hide the loading placeholder and stop the refresh spinner before drawing,
        // so neither the page nor the pull gesture stays stuck after a result. A successful but
        // null result shows the empty page.
        baseballMatchOutsVM.getMatchScore().observe(this, new LiveDataObserver<BaseballAllScore>() {
            @Override
            public void onSuccess(BaseballAllScore data) {
                hidePageLoading();
                stopRefresh();
                if (data != null) {
                    updateMatchSore(data);
                } else {
                    showPageEmpty("");
                }

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                hidePageLoading();
                stopRefresh();
                showPageError("");
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        getPlaceholderView().showLoading();
        // Eleven header labels, matching the eleven cells per row that updateMatchSore builds (ten
        // periods, then current).
        String[] str = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "OT", "\u603b"};
        mtHeader.setTexts(str);
        ImgLoadUtil.loadWrapTeamLogo(mContext, hostTeamLogo, ivHostLogo);
        ImgLoadUtil.loadWrapTeamLogo(mContext, guestTeamLogo, ivGuestLogo);
        // Subscriptions are made before the status branch, so a match that is not yet started
        // still receives the status push that later starts its first load.
        addLiveEventBusObserve();
        initReLoadEvent();
        if (matchStatusCode == 0) {
            // 未开赛
            showPageEmpty(AppUtils.getString(R.string.score_un_start_match));
        } else {
            // Set before loading so that a later status push of 2 or 3 does not load a second
            // time.
            gameStarted = true;
            baseballMatchOutsVM.loadMatchScore(matchId);
        }
    }

    private void addLiveEventBusObserve() {
        // Registers this match id with the push parser, then observes three event keys with this
        // fragment as lifecycle owner, so the observers stop when the fragment's lifecycle ends.
        ImPushParser.registerSingleMatch(3, matchId);
        LiveEventBus.get("matchScoreBaseball_single", BaseballAllScore.class).observe(this, ballScoreObserver);
        LiveEventBus.get("status_baseball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Example: while gameStarted is false, a push {matchId: this id, status 2} sets the flag and
     * loads. A later status-3 push is then ignored, and so is a push for any other match id.
     */
    private void matchStatusChanged(PushStatus pushStatus) {
        if (matchId == pushStatus.getMatchId()) {
            if ((pushStatus.getStatus() == 2
                    || pushStatus.getStatus() == 3)
                    && !gameStarted) {
                gameStarted = true;
                baseballMatchOutsVM.loadMatchScore(matchId);
            }
        }
    }

    /**
     * Converts a dispatch event into a PushStatus, so both push sources go through the same
     * matchStatusChanged check.
     */
    private Observer dispatchMatchObserver = (Observer<DispatchMatchBean>) dispatchMatchBean -> {
        if (dispatchMatchBean != null) {
            PushStatus pushStatus = new PushStatus();
            pushStatus.setStatus(dispatchMatchBean.getMatchStatus());
            pushStatus.setMatchId(dispatchMatchBean.getMatchId());
            matchStatusChanged(pushStatus);
        }
    };

    private Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            if (pushStatus != null) {
                matchStatusChanged(pushStatus);
            }
        }
    };

    /**
     * A pushed score replaces the grid directly, without a network load. It also clears the
     * loading placeholder and re-enables refresh for the case where a push arrives before the
     * first load finishes.
     */
    private Observer<BaseballAllScore> ballScoreObserver = new Observer<BaseballAllScore>() {
        @Override
        public void onChanged(BaseballAllScore info) {
            if (info != null) {
                // Skips pushes whose first period is empty, so such a push does not overwrite a
                // grid already drawn with "-" cells.
                if(isInvalidScores(info)){
                    return;
                }
                hidePageLoading();
                enableRefresh(true);
                updateMatchSore(info);
            }
        }
    };

    private void initReLoadEvent() {
        //重试
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            baseballMatchOutsVM.loadMatchScore(matchId);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the home and guest lists in lockstep, one entry per period 1 to 10 and then the
     * current score, so both rows always hold eleven cells aligned with the header. A missing
     * period puts "-" in both rows. Example: period1 {3, 1}, period2 null, current {5, 2} gives
     * home "3", "-", …, "5" and guest "1", "-", …, "2".
     */
    private void updateMatchSore(BaseballAllScore info) {
        List<String> mHome = new ArrayList<>();
        List<String> mGuest = new ArrayList<>();
        MatchScheduleTodayPeriodItemBean period1 = info.getPeriod1();
        if (period1 != null) {
            String team1 = period1.getTeam1() + "";
            String team2 = period1.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }

        MatchScheduleTodayPeriodItemBean period2 = info.getPeriod2();
        if (period2 != null) {
            String team1 = period2.getTeam1() + "";
            String team2 = period2.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period3 = info.getPeriod3();
        if (period3 != null) {
            String team1 = period3.getTeam1() + "";
            String team2 = period3.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period4 = info.getPeriod4();
        if (period4 != null) {
            String team1 = period4.getTeam1() + "";
            String team2 = period4.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period5 = info.getPeriod5();
        if (period5 != null) {
            String team1 = period5.getTeam1() + "";
            String team2 = period5.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period6 = info.getPeriod6();
        if (period6 != null) {
            String team1 = period6.getTeam1() + "";
            String team2 = period6.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period7 = info.getPeriod7();
        if (period7 != null) {
            String team1 = period7.getTeam1() + "";
            String team2 = period7.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period8 = info.getPeriod8();
        if (period8 != null) {
            String team1 = period8.getTeam1() + "";
            String team2 = period8.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period9 = info.getPeriod9();
        if (period9 != null) {
            String team1 = period9.getTeam1() + "";
            String team2 = period9.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }


        MatchScheduleTodayPeriodItemBean period10 = info.getPeriod10();
        if (period10 != null) {
            String team1 = period10.getTeam1() + "";
            String team2 = period10.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }

        // The current score always fills the last column, which getStyleStrings colors differently
        // from the rest.
        MatchScheduleTodayPeriodItemScoreBean current = info.getCurrent();
        if (current != null) {
            String team1 = current.getTeam1() + "";
            String team2 = current.getTeam2() + "";
            mHome.add(team1);
            mGuest.add(team2);
        } else {
            mHome.add("-");
            mGuest.add("-");
        }
        if (mHome.size() > 0) {
            mtHome.setTexts(getStyleStrings(mHome));
        }

        if (mGuest.size() > 0) {
            mtGuest.setTexts(getStyleStrings(mGuest));
        }
    }

    /**
     * Returns true when period 1 is absent or both of its sides are null or 0. Examples: {0, null}
     * → true, so the push is dropped; {0, 1} → false. A genuine 0–0 first period is therefore also
     * dropped.
     */
    private boolean isInvalidScores(BaseballAllScore ss){
        MatchScheduleTodayPeriodItemBean period1 = ss.getPeriod1();
        if(period1 == null){
            return true;
        }
        Integer team1 = period1.getTeam1();
        Integer team2 = period1.getTeam2();
        if((team1 == null || team1 == 0)
                && (team2 == null || team2 == 0)){
            return true;
        }
        return false;
    }

    /**
     * Colors cells by position and value: the last index gets color_ff4343 whatever it holds, "-"
     * elsewhere gets color_959db0, and every other score gets color_333333. For an eleven-cell
     * row, index 10 is highlighted and indexes 0 to 9 are colored by value.
     */
    private List<StyleString> getStyleStrings(List<String> scores) {
        List<StyleString> ss = new ArrayList<>();
        for (int i = 0, size = scores.size(); i < size; i++) {
            String score = scores.get(i);
            if (i == size - 1) {
                ss.add(new StyleString(score, getResources().getColor(R.color.color_ff4343)));
            } else {
                if ("-".equals(score)) {
                    ss.add(new StyleString(score, getResources().getColor(R.color.color_959db0)));
                } else {
                    ss.add(new StyleString(score, getResources().getColor(R.color.color_333333)));
                }
            }
        }
        return ss;
    }
}
