/*
 * Shows live odds for one e-sports match, with one tab per game and one row per betting company,
 * plus a panel that shows one company's odds history. The odds arrive as a list of lists, one
 * inner list per game. They are kept in dataList, which feeds the tab titles, and the selected tab
 * index picks which inner list the main adapter shows. Every odds response, success or failure,
 * schedules refreshDataRun to request the odds again 15 seconds later, so the page keeps polling
 * until the fragment is destroyed. Tapping a company row hides the odds list, shows the log panel
 * and requests that company's history; the close button or a tab change swaps the odds list back
 * in.
 */
package com.yb.ballworld.match.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.StrUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.model.MatchOddsItem;
import com.yb.ballworld.match.model.MatchOddsLogData;
import com.yb.ballworld.match.ui.adapter.MatchOddsLogAdapter;
import com.yb.ballworld.match.ui.adapter.MatchOddsRcvAdapter;
import com.yb.ballworld.match.vm.MatchDetailVM;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文    件：电竞盘口Fragment
 */
@Route(path = "/E_MATCH/EMATCH_ODDS_FRAGMENT")
public class MatchOddsESportsFragment extends BaseRefreshESportsFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    /**
     * Holds the per-company odds history rows, shown inside ll_index while the main odds list is
     * hidden.
     */
    private RecyclerView recycle_odds;
    private SlidingTabLayout tabLayout;
    /**
     * Empty-state view for the selected tab's company list, separate from the full-page
     * placeholder.
     */
    private PlaceholderView subPlaceholderView;
    private MatchDetailVM matchDetailVM;

    private MatchOddsRcvAdapter rcvAdapter;
    private MatchInfo matchInfo;

    /**
     * Tab titles, rebuilt from dataList in updateTabLayout each time the odds change.
     */
    private final List<String> titleList = new ArrayList<>();
    /**
     * Latest odds, one inner list per game. The list is replaced only when a new response differs
     * from it, and updateRcv reads it by tab position.
     */
    private final List<List<MatchOddsItem>> dataList = new ArrayList<>();

    private LinearLayout ll_index;
    private TextView tv_home_team, tv_away_team, tv_index_title;
    private TextView tv_home, tv_away;
    private ImageView iv_index_close;
    private MatchOddsLogAdapter logAdapter;

    /**
     * Selected tab, kept across polls so that a changed response redraws the same tab.
     */
    private int currentIndex = 0;
    /**
     * Runs the polling runnable. onDestroy removes its pending callback.
     */
    private Handler handler = new LifecycleHandler(this);
    /**
     * Requests the odds again; the odds observer reposts it after each response.
     */
    private final Runnable refreshDataRun = new Runnable() {
        @Override
        public void run() {
            matchDetailVM.getMatchOdds(matchInfo.getMatchId(), dataList);
        }
    };

    /**
     * Stores the match under "MATCH_INFO", the key that getIntentData reads back.
     */
    public static MatchOddsESportsFragment newInstance(MatchInfo bean) {
        MatchOddsESportsFragment fragment = new MatchOddsESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments at all matchInfo stays null. With arguments but no parcel, an empty
     * MatchInfo is used instead.
     */
    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        matchInfo = args.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    public void initVM() {
        this.matchDetailVM = getViewModel(MatchDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_odds;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Adapters must be built here because setListener attaches a click listener to rcvAdapter.
     * Pull-to-refresh and load-more are turned off, so updates come only from the first load and
     * the 15-second polling.
     */
    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        recycle_odds = findView(R.id.recycle_odds);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);

        tabLayout = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);

        ll_index = findView(R.id.ll_index);
        tv_home_team = findView(R.id.tv_home_team);
        tv_away_team = findView(R.id.tv_away_team);
        tv_index_title = findView(R.id.tv_index_title);
        tv_home = findView(R.id.tv_home);
        tv_away = findView(R.id.tv_away);
        iv_index_close = findView(R.id.iv_index_close);

        initRefreshLayout();
        initRecyclerView();
        initHeaderView();
        enableRefresh(false);
        enableLoadMore(false);
    }

    /**
     * Shows the full-page loader before the first request. The error page's retry also calls this.
     */
    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(view -> initData());

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Closes any open history panel before showing the chosen game's rows.
                ll_index.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                currentIndex = position;
                updateRcv(currentIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Opens the history panel for the tapped company. The title's first companyName.length()
        // characters are colored; for a 4-character company name, characters 0 to 3 get the accent
        // color.
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            MatchOddsItem item = (MatchOddsItem) adapter.getItem(position);
            if (item == null) {
                return;
            }
            ll_index.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            String title = item.getCompanyName() + "指数变化-获胜者";
            tv_index_title.setText(StrUtil.getSpannable(getBaseActivity(), title,
                    R.color.color_e3ac72, 0, item.getCompanyName().length()));
            showPageLoading();
            matchDetailVM.getMatchOddsLog(matchInfo.getMatchId(), item.getCompanyId());
        });

        // Only swaps visibility back. The log rows stay in logAdapter until the next history load
        // clears them.
        iv_index_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_index.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void bindVM() {
        matchDetailVM.matchOddsDataResult.observe(this, new LiveDataObserver<List<List<MatchOddsItem>>>() {
            @Override
            public void onSuccess(List<List<MatchOddsItem>> data) {
                // Removing first keeps a single pending poll. The next request fires 15 * 1000 =
                // 15000 ms after this response.
                handler.removeCallbacks(refreshDataRun);
                handler.postDelayed(refreshDataRun, 15 * 1000);
                stopRefresh();
                hidePageLoading();
                // An empty response shows the empty page but leaves dataList, the tabs and the
                // list as they were.
                if (data == null || data.isEmpty()) {
                    showPageEmptyMatch();
                    return;
                }
                //数据对比
                RxScheduler.execute(() -> {
                            String oldData = JsonUtil.toJsonStr(dataList);
                            String newData = JsonUtil.toJsonStr(data);
                            boolean isDataSame = TextUtils.equals(oldData, newData);
                            if (!isDataSame) {
                                dataList.clear();
                                dataList.addAll(data);
                            }
                            return isDataSame;
                        },
                        isDataSame -> {
                            if (!isDataSame) {
                                updateTabLayout(dataList);
                                updateRcv(currentIndex);
                            }
                        });
            }

            // A failed poll still schedules the next attempt 15 seconds later.
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                handler.removeCallbacks(refreshDataRun);
                handler.postDelayed(refreshDataRun, 15 * 1000);
                stopRefresh();
                showPageError(ErrorUtil.getMsg(errorMsg));
            }
        });

        matchDetailVM.matchOddsLogDataResult.observe(this, new LiveDataObserver<List<MatchOddsLogData>>() {
            @Override
            public void onSuccess(List<MatchOddsLogData> data) {
                // An empty log clears the previous company's rows from the adapter.
                setIndexLogView(data);

                hidePageLoading();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                setIndexLogView(null);
                hidePageLoading();
            }
        });
    }

    @Override
    protected void observeEvent() {
    }

    /**
     * Sends the same request the polling runnable sends.
     */
    @Override
    protected void onRefreshData() {
        matchDetailVM.getMatchOdds(matchInfo.getMatchId(), dataList);
    }

    private void initRecyclerView() {
        rcvAdapter = new MatchOddsRcvAdapter();
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        logAdapter = new MatchOddsLogAdapter();
        recycle_odds.setAdapter(logAdapter);
        recycle_odds.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initHeaderView() {
        // Appending "" makes a String, so a null team name shows as the text "null".
        tv_home_team.setText(matchInfo.getHostName() + "");
        tv_away_team.setText(matchInfo.getAwayName() + "");

        tv_home.setText(matchInfo.getHostName() + "");
        tv_away.setText(matchInfo.getAwayName() + "");
    }

    /**
     * Adds one title per non-empty game whose first item is not null. battleId 0 becomes "全局", and
     * any other value becomes "第" + NumUtil.convert(battleId) + "局".
     */
    private void updateTabLayout(List<List<MatchOddsItem>> data) {
        titleList.clear();
        for (List<MatchOddsItem> items : data) {
            if (items == null || items.isEmpty()) {
                continue;
            }
            MatchOddsItem item = items.get(0);
            if (item == null) {
                continue;
            }
            int battleId = item.getBattleId();
            if (battleId == 0) {
                titleList.add("全局");
            } else {
                titleList.add("第" + NumUtil.convert(battleId) + "局");
            }
        }
        // Up to 6 tabs share the width equally. With 7 or more, each tab keeps its natural width
        // so the strip can scroll.
        if (titleList.size() <= 6) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(titleList);
    }

    /**
     * A position outside dataList, or a null inner list, leaves the current rows in place.
     * Otherwise the adapter's list is emptied and refilled with that game's items.
     */
    private void updateRcv(int position) {
        if (rcvAdapter == null) {
            return;
        }
        if (dataList.isEmpty()) {
            return;
        }
        if (position >= 0 && position < dataList.size()) {
            List<MatchOddsItem> childDatas = dataList.get(position);
            if (childDatas != null) {
                rcvAdapter.getData().clear();
                rcvAdapter.addData(childDatas);

                // The empty message is shown only when the chosen game has no items; otherwise the
                // sub placeholder is hidden.
                if (subPlaceholderView == null) {
                    return;
                }
                if (rcvAdapter.getData().isEmpty()) {
                    subPlaceholderView.showEmpty("暂无数据");
                } else {
                    subPlaceholderView.hideLoading();
                }
            }
        }
    }

    /**
     * Clearing first means rows from the previous company never mix with the new ones. On a null
     * or empty result, only a notify is needed to show the empty list.
     */
    private void setIndexLogView(List<MatchOddsLogData> data) {
        logAdapter.getData().clear();
        if (data == null || data.isEmpty()) {
            logAdapter.notifyDataSetChanged();
            return;
        }
        logAdapter.addData(data);
    }

    /**
     * Removing the pending poll stops refreshDataRun from requesting odds after the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshDataRun);
    }
}
