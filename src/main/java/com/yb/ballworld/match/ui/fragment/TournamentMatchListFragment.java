/*
 * Shows the matches of one tournament for a given match type and id, with pull-to-refresh and a
 * collect (follow) toggle on each row. newInstance stores both values as arguments, getIntentData
 * reads them back, and initView builds the refresh layout and the list. initData and each refresh
 * ask MatchDataVM for the list with the current user's uid, and the observer replaces the
 * adapter's rows. The collect icon sends add or cancel requests to CommonMatchVM, whose results
 * flip the row's hasFollow flag in changeCollection.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.model.TournamentMatchListBean;
import com.yb.ballworld.match.ui.adapter.TournamentMatchListAdapter;
import com.yb.ballworld.match.vm.MatchDataVM;

import java.util.List;

public class TournamentMatchListFragment extends BaseRefreshESportsFragment {

    /**
     * Default type, kept only when the fragment has no arguments bundle.
     */
    private int matchType = MatchEnum.DOTA.code;// 比赛类型

    private MatchDataVM dataListVM;
    private TournamentMatchListAdapter matchListAdapter;

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;

    /**
     * Tournament id, passed as the second argument of getMatchDataList; null if the bundle has no
     * "id" entry.
     */
    private String id_2;
    private CommonMatchVM commonMatchVM;

    /**
     * The keys "matchType" and "id" must match the ones read in getIntentData.
     */
    public static TournamentMatchListFragment newInstance(int matchType, String id_2) {
        Bundle args = new Bundle();
        args.putInt("matchType", matchType);
        args.putString("id", id_2);
        TournamentMatchListFragment fragment = new TournamentMatchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tournament_match_list;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "matchType" replaces
            // the DOTA default with 0.
            matchType = arguments.getInt("matchType");
            id_2 = arguments.getString("id");
        }
    }

    @Override
    protected void initVM() {
        dataListVM = getViewModel(MatchDataVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        recyclerView.setBackgroundColor(0);
        initRefreshLayout();
        initRecyclerView();
        // Load-more is off because every response replaces the whole list rather than appending a
        // page.
        enableLoadMore(false);
    }

    @Override
    protected void initData() {
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        // The uid is joined to an empty string so it reaches the view model as text.
        dataListVM.getMatchDataList(matchType, id_2, "" + LoginManager.getUid());
    }

    @Override
    protected void observeEvent() {
        dataListVM.getTournamentMatchDataListResult.observe(this, new LiveDataObserver<List<TournamentMatchListBean>>() {
            @Override
            public void onSuccess(List<TournamentMatchListBean> datalist) {
                stopRefresh();
                hidePageLoading();
                // Only a null list shows the empty page; an empty list falls through and leaves
                // the list with no rows.
                if (datalist == null) {
                    showPageEmpty();
                    return;
                }
                // The adapter's own list is cleared and refilled in place, then redrawn in full.
                matchListAdapter.getData().clear();
                matchListAdapter.getData().addAll(datalist);
                matchListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                super.onFailed(errCode, errMsg);
                stopRefresh();
                hidePageLoading();
                // A failure shows the empty placeholder with a fixed message instead of an error
                // page, and rows already in the adapter are left as they were.
                showPageEmpty("暂无数据");
            }
        });
        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String eid) {
                ToastUtils.showToast("收藏成功");
                // The returned eid is matched against item.id to find the row whose star changes.
                changeCollection(eid, true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String eid) {
                ToastUtils.showToast("取消成功");
                changeCollection(eid, false);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    private void initRecyclerView() {

        matchListAdapter = new TournamentMatchListAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(matchListAdapter);

        // Rows with no item or an empty id do nothing, and hasLive is turned into a boolean by
        // comparing it with 1.
        matchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TournamentMatchListBean item = (TournamentMatchListBean) adapter.getItem(position);
            if (item == null)
                return;
            if (TextUtils.isEmpty(item.id))
                return;
            RouterIntent.startESportMatchDetailActivity(getBaseActivity(), item.sportId, item.id, "", item.hasLive == 1);
        });
        matchListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_collect) {
                TournamentMatchListBean item = matchListAdapter.getData().get(position);
                if (item == null)
                    return;
                // A guest is sent to the login screen and no collect request is made.
                if (!LoginManager.isLogin()) {
                    RouterIntent.startLoginActivity(getBaseActivity());
                    return;
                }
                // hasFollow 0 means not yet collected, so it adds; any other value cancels.
                if (item.hasFollow == 0)
                    commonMatchVM.addCollection(item.sportId, item.id);
                else
                    commonMatchVM.cancelCollection(item.sportId, item.id);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide loads are paused while the list is dragged or settling and resumed once it
                // is idle, so images load after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getBaseActivity()).resumeRequests();
                } else {
                    Glide.with(getBaseActivity()).pauseRequests();
                }
            }
        });
    }

    /**
     * Finds the first row whose id equals eid and sets its hasFollow to 1 on add or 0 on cancel.
     * If eid is empty or no row matches, position stays -1. For example, with eid "7" and rows
     * with ids "3", "7" and "9", row 1 gets hasFollow = 1 and position is 1.
     */
    private void changeCollection(String eid, boolean isAdd) {
        if (matchListAdapter == null)
            return;
        int position = -1;
        int size = matchListAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            TournamentMatchListBean item = matchListAdapter.getData().get(i);
            if (TextUtils.isEmpty(eid) || !eid.equals(item.id))
                continue;
            item.hasFollow = isAdd ? 1 : 0;
            position = i;
            break;
        }
        matchListAdapter.notifyItemChanged(position);
        // The same true value is posted for both add and cancel, so other listeners only learn
        // that the collection set changed.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }
}
