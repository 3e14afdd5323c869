/*
 * Shows one battle of an esports match as ban/pick picks, four side-by-side statistic pies, an
 * economy and experience curve, and a player list. newInstance stores the match and a page index
 * in the arguments, and getIntentData turns that index into a battle id from the match's battle id
 * list. onRefreshData sends up to four view-model requests with that id, and each observer in
 * bindVM writes its result into its own widget. The 30-second timer event repeats the refresh only
 * while this battle is the live one and the page is resumed. KOG matches skip the curve request
 * and hide the curve view.
 */
package com.yb.ballworld.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mty.codec.binary.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.model.PieInfo;
import com.yb.ballworld.match.model.dota.DotaBanPick;
import com.yb.ballworld.match.model.dota.DotaOutsPlayer;
import com.yb.ballworld.match.model.dota.DotaOutsStatistic;
import com.yb.ballworld.match.model.dota.DotaOutsStatisticRes;
import com.yb.ballworld.match.model.dota.EconomicXp;
import com.yb.ballworld.match.ui.adapter.dota.DotaOutsRcvAdapter;
import com.yb.ballworld.match.vm.dota.DotaDetailVM;
import com.yb.ballworld.match.widget.DotaBanPickLayout;
import com.yb.ballworld.match.widget.DotaCurveLayout;
import com.yb.ballworld.match.widget.DotaRoundPercentLayout;

import java.util.List;

/**
 * dota Sub页
 */
public class DotaOutsSubESportsFragment extends BaseRefreshESportsFragment {
    //------------------------------------------view-----------------------------------------------
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private DotaBanPickLayout banPickLayout;
    private DotaRoundPercentLayout roundPercentLayout;
    private DotaCurveLayout curveLayout;
    private NestedScrollView scrollView;
    //-----------------------------------------data------------------------------------------------
    private MatchInfo matchInfo;
    /**
     * Stays empty when the arguments are missing or pageIndex is out of range, and that empty id
     * is then sent with every request.
     */
    private String battleId = "";
    /**
     * Copied from matchInfo in getIntentData; it picks the widget titles, which statistics fill
     * the pies, and whether the curve is loaded.
     */
    private int matchType = 0;
    private DotaDetailVM dotaDetailVM;
    private DotaOutsRcvAdapter rcvAdapter;

    /**
     * pageIndex is this battle's position in matchInfo's battle id list; both keys must match the
     * ones read in getIntentData.
     */
    public static DotaOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaOutsSubESportsFragment fragment = new DotaOutsSubESportsFragment();

        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        args.putInt("pageIndex", pageIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        // Without arguments, matchInfo and battleId keep their field defaults.
        if (null == args) {
            return;
        }
        int pageIndex = args.getInt("pageIndex");
        matchInfo = args.getParcelable("MATCH_INFO");
        // An empty MatchInfo lets the later calls on matchInfo run without a null reference.
        if (null == matchInfo) {
            matchInfo = new MatchInfo();
        }
        matchType = matchInfo.getMatchType();

        List<String> battleIdList = matchInfo.getBattleIds();
        // Example: with ids [a, b, c], pageIndex 1 gives battle id b, while pageIndex 3 leaves
        // battleId empty.
        if (battleIdList != null
                && !battleIdList.isEmpty()
                && pageIndex < battleIdList.size()) {
            battleId = battleIdList.get(pageIndex);
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_outs_sub;
    }

    @Override
    protected void initVM() {
        dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        banPickLayout = findView(R.id.dotaBanPickLayout);
        roundPercentLayout = findView(R.id.dotaRoundPercentLayout);
        curveLayout = findView(R.id.dotaCurveLayout);
        scrollView = findView(R.id.nsv_match_scroll);
        // Each refresh replaces the battle data as a whole, so there is no paging.
        enableLoadMore(false);
        initRefreshLayout();
        initRecyclerView();
        // KOG has no economy curve, and onRefreshData never requests one for that type.
        if (matchType == MatchEnum.KOG.code) {
            curveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The loading state is hidden by the first ban/pick, player or statistic result to arrive,
        // whether it succeeds or fails.
        showPageLoading();
        onRefreshData();
        banPickLayout.setMatchInfo(matchInfo);
        roundPercentLayout.setTeamInfo(matchInfo.getHostName(), matchInfo.getAwayName());
        if (matchType == MatchEnum.DOTA.code) {
            // Titles follow the order of pie charts 0 to 3 that updatePercentLayout fills for the
            // same type; any other type leaves the titles unset.
            roundPercentLayout.setTitle(new String[]{"经济K", "经验K", "推塔", "兵营"});
        } else if (matchType == MatchEnum.LOL.code) {
            roundPercentLayout.setTitle(new String[]{"大龙", "小龙", "推塔", "水晶"});
        } else if (matchType == MatchEnum.KOG.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "推塔", "暴君", "主宰"});
        }
        curveLayout.setMatchInfo(matchInfo);
        // The curve starts empty until getEconomicXpResult delivers data.
        curveLayout.setCurveData(null);
    }

    @Override
    protected void setListener() {
        // Retry reruns initData, which shows loading again and sends all requests again.
        placeholderView.setPageErrorRetryListener(v -> initData());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling clears the selection shown after a tap on the curve.
                if (scrollY != oldScrollY || curveLayout != null) {
                    curveLayout.clearCurveClickData();
                }
            }
        });
    }

    @Override
    protected void observeEvent() {
        // The refresh runs only when the match is in progress, this page's battle is the current
        // battle and the fragment is resumed, so background pages and finished battles do not
        // poll.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, it -> {
            if (matchInfo != null && matchInfo.getStatus() == MatchStatus.MATCHING.code &&
                    StringUtils.equals(battleId, matchInfo.getCurrBattleId())) {
                if (isResumed()) {
                    onRefreshData();
                }
            }
        });
    }

    @Override
    protected void bindVM() {
        dotaDetailVM.getBanPickResult.observe(this, new LiveDataObserver<List<DotaBanPick>>() {
            @Override
            public void onSuccess(List<DotaBanPick> value) {
                // Each of the three observers stops the refresh and hides loading on its own, so
                // whichever result arrives first ends the indicators.
                stopRefresh();
                hidePageLoading();
                // An empty or null list keeps the previous ban/pick content.
                if (value != null && !value.isEmpty() && banPickLayout != null) {
                    banPickLayout.updateBanPickRcv(value);
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                stopRefresh();
                hidePageLoading();
            }
        });

        dotaDetailVM.getOutsPlayerResult.observe(this, new LiveDataObserver<List<DotaOutsPlayer>>() {
            @Override
            public void onSuccess(List<DotaOutsPlayer> value) {
                stopRefresh();
                hidePageLoading();
                if (value != null && rcvAdapter != null) {
                    // The list is replaced rather than appended to, so periodic refreshes do not
                    // duplicate players; an empty result clears the list.
                    rcvAdapter.getData().clear();
                    rcvAdapter.addData(value);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                stopRefresh();
                hidePageLoading();
            }
        });

        dotaDetailVM.getOutsStatisticResult.observe(this, new LiveDataObserver<DotaOutsStatisticRes>() {
            @Override
            public void onSuccess(DotaOutsStatisticRes value) {
                stopRefresh();
                hidePageLoading();
                // A null result leaves the pies as they were.
                if (value == null) {
                    return;
                }
                updatePercentLayout(value);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                stopRefresh();
                hidePageLoading();
            }
        });

        // This observer does not touch the refresh or loading state and defines no onFailed here,
        // so a failed request leaves the last curve shown.
        dotaDetailVM.getEconomicXpResult.observe(this, new LiveDataObserver<List<EconomicXp>>() {
            @Override
            public void onSuccess(List<EconomicXp> value) {
                if (value == null || curveLayout == null) {
                    return;
                }
                curveLayout.setCurveData(value);
            }
        });
    }

    @Override
    protected void loadOnResume() {
        // Everything reloads each time the page resumes, in addition to the timer refresh.
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        // The requests go out together and each reports through its own LiveData, so the results
        // can arrive in any order.
        dotaDetailVM.getBanPick(battleId, matchInfo.getMatchId());
        dotaDetailVM.getOutsStatistic(battleId,
                matchInfo.getHostId(), matchInfo.getAwayId());
        dotaDetailVM.getOutsPlayer(battleId, matchInfo.getMatchId(), matchInfo.getHostId());
        // The KOG check mirrors initView, where the curve view is hidden for that type.
        if (matchType != MatchEnum.KOG.code) {
            dotaDetailVM.getEconomicXp(battleId);
        }
    }


    private void initRecyclerView() {
        rcvAdapter = new DotaOutsRcvAdapter(getContext(), matchInfo);
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bounds check drops clicks whose position no longer fits the list, for example
            // after a refresh has replaced the data.
            if (position < 0 || position >= rcvAdapter.getData().size()) {
                return;
            }
            DotaOutsPlayer outsPlayer = rcvAdapter.getData().get(position);
            if (view.getId() == R.id.tv_expand) {
                // The expanded flag is kept on the player object itself, and the whole list is
                // redrawn rather than just one row.
                outsPlayer.setExpandSub(!outsPlayer.isExpandSub());
                rcvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updatePercentLayout(DotaOutsStatisticRes rows) {
        if (roundPercentLayout == null) {
            return;
        }
        if (rows == null) {
            return;
        }
        DotaOutsStatistic hostOuts = rows.getHost();
        DotaOutsStatistic awayOuts = rows.getAway();
        // A missing side is replaced by a default statistic so the pies still draw, with that
        // side's values at their defaults.
        if (hostOuts == null) {
            hostOuts = new DotaOutsStatistic();
        }
        if (awayOuts == null) {
            awayOuts = new DotaOutsStatistic();
        }
        // The camp uses matchInfo's type directly, which is the same value stored in matchType.
        roundPercentLayout.setCamp(matchInfo.getMatchType(), hostOuts.getCamp(), awayOuts.getCamp());
        // For DOTA, gold lead and experience go through ArithUtil.divUp with divisor 1000 and
        // scale 1 to match the thousand-unit titles, while towers and barracks are raw counts.
        if (matchType == MatchEnum.DOTA.code) {
            roundPercentLayout.setPieChart0(
                    new PieInfo(ArithUtil.divUp(hostOuts.getGoldLead(), 1000, 1), ArithUtil.divUp(awayOuts.getGoldLead(), 1000, 1)));
            roundPercentLayout.setPieChart1(
                    new PieInfo(ArithUtil.divUp(hostOuts.getXpPer(), 1000, 1), ArithUtil.divUp(awayOuts.getXpPer(), 1000, 1)));
            roundPercentLayout.setPieChart2(new PieInfo(hostOuts.getTowers(), awayOuts.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(hostOuts.getBarracks(), awayOuts.getBarracks()));
        } else if (matchType == MatchEnum.LOL.code) {
            // For LOL, the pies in order are nashors, drakes, towers and barracks, matching the
            // title order set in initData.
            roundPercentLayout.setPieChart0(new PieInfo(hostOuts.getNashors(), awayOuts.getNashors()));
            roundPercentLayout.setPieChart1(
                    new PieInfo(hostOuts.getDrakes(), awayOuts.getDrakes()));
            roundPercentLayout.setPieChart2(new PieInfo(hostOuts.getTowers(), awayOuts.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(hostOuts.getBarracks(), awayOuts.getBarracks()));
        } else if (matchType == MatchEnum.KOG.code) {
            // For KOG, the pies in order are gold lead divided by 1000, then towers, drakes and
            // nashors, matching the KOG title order.
            roundPercentLayout.setPieChart0(
                    new PieInfo(ArithUtil.divUp(hostOuts.getGoldLead(), 1000, 1), ArithUtil.divUp(awayOuts.getGoldLead(), 1000, 1)));
            roundPercentLayout.setPieChart1(new PieInfo(hostOuts.getTowers(), awayOuts.getTowers()));
            roundPercentLayout.setPieChart2(
                    new PieInfo(hostOuts.getDrakes(), awayOuts.getDrakes()));
            roundPercentLayout.setPieChart3(new PieInfo(hostOuts.getNashors(), awayOuts.getNashors()));
        }
    }
}
