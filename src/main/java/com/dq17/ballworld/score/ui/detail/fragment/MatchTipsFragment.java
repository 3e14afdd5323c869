/*
 * Shows a match's tips in three groups, Good, Bad and Nor, each with one text per team. initView
 * reads the match id and team names from the arguments and writes the names into the header.
 * loadData, called from initData and from the error page's retry, shows the loading view and asks
 * MatchInfoVM for the tips list; pull-to-refresh asks for the same list without the loading view.
 * The observer on tipsList uses only the first entry, fills six text views and hides each group
 * whose two texts are both empty.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.score.ui.detail.vm.MatchInfoVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchTipsFragment extends BaseRefreshFragment {

    private PlaceholderView mPlaceholder;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MatchInfoVM matchInfoVM;
    private int matchId;
    private String hostName;
    private String guestName;
    private TextView tvHostTeamName, tvGuestTeamName;
    private LinearLayout llGood, llBad, llNor;
    private TextView tvTeam1Good, tvTeam2Good,
            tvTeam1Bad, tvTeam2Bad, tvTeam1Nor, tvTeam2Nor;

    /**
     * The Bundle keys written here are read back in initView; hostName and guestName go straight
     * into the header text views.
     */
    public static MatchTipsFragment newInstance(int matchId, String hostName, String guestName) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putString("hostName", hostName);
        bundle.putString("guestName", guestName);
        MatchTipsFragment fragment = new MatchTipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        // Runs the base class's initVM before fetching MatchInfoVM.
        super.initVM();
        matchInfoVM = getViewModel(MatchInfoVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tips;
    }

    @Override
    protected void initView() {
        mPlaceholder = findView(R.id.placeholder);
        mSmartRefreshLayout = findView(R.id.smart_refresh_layout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);

        tvHostTeamName = findView(R.id.tv_host_team_name);
        tvGuestTeamName = findView(R.id.tv_guest_team_name);
        llGood = findView(R.id.llGood);
        llBad = findView(R.id.llBad);
        llNor = findView(R.id.llNor);
        tvTeam1Good = findView(R.id.tvTeam1Good);
        tvTeam2Good = findView(R.id.tvTeam2Good);
        tvTeam1Bad = findView(R.id.tvTeam1Bad);
        tvTeam2Bad = findView(R.id.tvTeam2Bad);
        tvTeam1Nor = findView(R.id.tvTeam1Nor);
        tvTeam2Nor = findView(R.id.tvTeam2Nor);

        // With no arguments, matchId stays 0 and the header names are not set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getInt("matchId");
            hostName = bundle.getString("hostName");
            guestName = bundle.getString("guestName");
            tvHostTeamName.setText(hostName);
            tvGuestTeamName.setText(guestName);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mPlaceholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Unlike loadData, this does not show the loading page; the observer ends the refresh with
        // stopRefresh.
        matchInfoVM.getMatchTipsList(matchId);
    }

    @Override
    protected void bindEvent() {
        // Retry goes through loadData, so the loading view is shown again before the request.
        mPlaceholder.setPageErrorRetryListener(v -> loadData());
        matchInfoVM.tipsList.observe(this, new LiveDataObserver<List<MatchTipsBean>>() {
            @Override
            public void onSuccess(List<MatchTipsBean> matchTipsBeans) {
                hidePageLoading();
                stopRefresh();
                if (matchTipsBeans != null && matchTipsBeans.size() > 0) {
                    // Only the first element is shown; any further elements in the list are
                    // ignored.
                    MatchTipsBean bean = matchTipsBeans.get(0);
                    if (bean != null) {
                        String team1Good = bean.getTeam1Good();
                        String team2Good = bean.getTeam2Good();
                        String team1Bad = bean.getTeam1Bad();
                        String team2Bad = bean.getTeam2Bad();
                        String team1Nor = bean.getTeam1Nor();
                        String team2Nor = bean.getTeam2Nor();

                        boolean team1GoodEmpty = TextUtils.isEmpty(team1Good);
                        boolean team2GoodEmpty = TextUtils.isEmpty(team2Good);
                        boolean team1BadEmpty = TextUtils.isEmpty(team1Bad);
                        boolean team2BadEmpty = TextUtils.isEmpty(team2Bad);
                        boolean team1NorEmpty = TextUtils.isEmpty(team1Nor);
                        boolean team2NorEmpty = TextUtils.isEmpty(team2Nor);

                        // A null or empty text is shown as "-", so one empty side of a visible
                        // group shows a dash rather than nothing.
                        tvTeam1Good.setText(team1GoodEmpty ? "-" : team1Good);
                        tvTeam2Good.setText(team2GoodEmpty ? "-" : team2Good);
                        tvTeam1Bad.setText(team1BadEmpty ? "-" : team1Bad);
                        tvTeam2Bad.setText(team2BadEmpty ? "-" : team2Bad);
                        tvTeam1Nor.setText(team1NorEmpty ? "-" : team1Nor);
                        tvTeam2Nor.setText(team2NorEmpty ? "-" : team2Nor);

                        // A group is hidden only when both teams have no text. For example,
                        // team1Good "x" with team2Good empty keeps llGood visible, with "-" in
                        // tvTeam2Good.
                        if (team1GoodEmpty && team2GoodEmpty) {
                            llGood.setVisibility(View.GONE);
                        } else {
                            llGood.setVisibility(View.VISIBLE);
                        }

                        if (team1BadEmpty && team2BadEmpty) {
                            llBad.setVisibility(View.GONE);
                        } else {
                            llBad.setVisibility(View.VISIBLE);
                        }

                        if (team1NorEmpty && team2NorEmpty) {
                            llNor.setVisibility(View.GONE);
                        } else {
                            llNor.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null first entry gets the same empty page as an empty or null list.
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    }
                } else {
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                stopRefresh();
                // Unlike the empty states, which use a fixed string, the error page shows the
                // message passed to the failure callback.
                showPageError(msg);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        showPageLoading();
        matchInfoVM.getMatchTipsList(matchId);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
