/*
 * Shows the detail list for one game of a Dota match, picked by its position among the match's
 * battle ids. The factory packs the match and page index into arguments, and getIntentData turns
 * that index into a battle id. initData shows the loading page and calls onRefreshData, which asks
 * DotaDetailVM for that battle's data. The observer set up in bindVM then fills the adapter or
 * shows the empty or error page. The retry button on the error page simply runs initData again.
 */
package com.yb.ballworld.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.lol.DotaBattle;
import com.yb.ballworld.match.ui.adapter.dota.DotaBattleRcvAdapter;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.dota.DotaDetailVM;

import java.util.List;

public class DotaBattleSubESportsFragment extends BaseMatchESportsFragment {

    private DotaDetailVM dotaDetailVM;
    /**
     * Stays empty when the index has no matching id, and the request is then sent with an empty
     * battle id.
     */
    private String battleId = "";
    private DotaBattleRcvAdapter rcvAdapter;

    public static DotaBattleSubESportsFragment newInstance(MatchInfo matchInfo, int battlePageIndex) {
        DotaBattleSubESportsFragment fragment = new DotaBattleSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", battlePageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // Bundle.getInt falls back to 0 when the key is absent, so a missing index selects the
        // first game.
        int index = bundle.getInt("pageIndex");
        List<String> idList = getMatchInfo().getBattleIds();
        // With ids [a, b, c], index 1 picks b, while index 3 leaves battleId empty.
        if (idList != null && !idList.isEmpty() && index < idList.size()) {
            battleId = idList.get(index);
        }
    }

    @Override
    public void initVM() {
        dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void bindVM() {
        dotaDetailVM.getBattleInfoResult.observe(this, new LiveDataObserver<List<DotaBattle>>() {
            @Override
            public void onSuccess(List<DotaBattle> data) {
                hidePageLoading();
                stopRefresh();
                // A null payload, or a result that arrives before initRecyclerView has created the
                // adapter, shows the empty page instead of the list.
                if (data == null || rcvAdapter == null) {
                    showPageEmpty();
                } else {
                    // Clearing first makes every refresh replace the list rather than append to
                    // it, and an empty result falls through to the empty page.
                    rcvAdapter.getData().clear();
                    rcvAdapter.addData(data);
                    if (rcvAdapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                // The refresh indicator is stopped here as well, so a failed pull-to-refresh does
                // not keep spinning.
                stopRefresh();
                showPageError(ErrorUtil.getMsg(msg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Serves both the first load from initData and later refreshes, each time using the
        // resolved battleId plus the match and host ids from getMatchInfo().
        dotaDetailVM.getBattleInfo(battleId, getMatchInfo().getMatchId(), getMatchInfo().getHostId());
    }

    private void initRecyclerView() {
        // The adapter receives the activity and the match so its rows can use match data; bindVM
        // guards against it still being null.
        rcvAdapter = new DotaBattleRcvAdapter(getBaseActivity(), getMatchInfo());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
