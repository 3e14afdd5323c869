/*
 * Loads the map ranking list for one league through RankingVM and shows it in a RecyclerView under
 * a title header. newInstance stores the league id in the arguments, getIntentData reads it back,
 * and initData passes it to getMapRankingList. The result arrives through the LiveData observed in
 * bindVM. A null or empty list shows the empty placeholder, and a non-empty list goes to
 * procesResultData.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.model.MapRankingBean;
import com.yb.ballworld.match.ui.adapter.MapRandingRcvAdapter;
import com.yb.ballworld.match.vm.RankingVM;

import java.util.List;

public class MapRankingFragment extends BaseESportsFragment {
    private RankingVM rankingVM;
    private long leagueId;
    private PlaceholderView placeholderView;
    private RecyclerView rcv_view;
    private MapRandingRcvAdapter adapter;
    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_ranking;
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    /**
     * The league id goes into the arguments bundle, so Android restores it if it recreates the
     * fragment.
     */
    public static MapRankingFragment newInstance(long leagueId) {
        Bundle args = new Bundle();
        args.putLong("leagueId",leagueId);
        MapRankingFragment fragment = new MapRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.pv_placeholder);
        rcv_view = findView(R.id.rcv_view);
        initRecycleVieW();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindVM() {
        // A failure and an empty success both end on the empty page, but the failure passes its
        // own message text.
        rankingVM.getMpaRankingDataListResult.observe(this, new LiveDataObserver<List<MapRankingBean>>() {
            @Override
            public void onSuccess(List<MapRankingBean> data) {
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                    return;
                }
                procesResultData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                showPageEmpty("暂无数据");
            }
        });
    }

    private void initRecycleVieW() {
        rcv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. Rows only appear when procesResultData calls
        // setNewData.
        adapter = new MapRandingRcvAdapter(null);
        rcv_view.setAdapter(adapter);
    }

    private void procesResultData(List<MapRankingBean> data) {
        // The header is inflated and added only on the first non-empty result. Because headView
        // then stays set, later results replace the rows without stacking a second header.
        if (headView == null) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_map_ranking_title, null);
            adapter.addHeaderView(headView);
        }
        adapter.setNewData(data);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Precondition: the fragment was built by newInstance, so the arguments bundle exists and
        // holds leagueId.
        leagueId=getArguments().getLong("leagueId");
    }

    @Override
    protected void initData() {
        // The result is delivered asynchronously to the observer registered in bindVM.
        rankingVM.getMapRankingList(leagueId);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void observeEvent() {

    }
}
