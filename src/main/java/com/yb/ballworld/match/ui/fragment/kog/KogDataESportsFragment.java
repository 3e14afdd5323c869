/*
 * Shows a refreshable list of KogData rows for one match and opens a detail screen when a
 * non-title row is tapped. newInstance stores the MatchInfo in the fragment arguments under
 * MATCH_INFO. onRefreshData asks KogDetailVM for the data of getMatchInfo(), and the observer
 * registered in bindVM replaces the adapter's contents with each successful result. Loading, empty
 * and error states go through the placeholder view, and its retry button reruns initData, so a
 * failed load shows the loading page again before requesting.
 */
package com.yb.ballworld.match.ui.fragment.kog;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.kog.KogData;
import com.yb.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.yb.ballworld.match.ui.adapter.kog.KogDataRcvAdapter;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.kog.KogDetailVM;
import com.yb.ballworld.utils.ViewUtil;

import java.util.List;

@Route(path = "/E_MATCH/KOG_DATA_FRAGMENT")
public class KogDataESportsFragment extends BaseMatchESportsFragment {

    /**
     * Supplies getDataResult. It is set in initVM and must exist before bindVM or onRefreshData
     * use it.
     */
    private KogDetailVM kogDetailVM;
    /**
     * Created in initRecyclerView and null until then. onSuccess treats a null adapter like
     * missing data and shows the empty page.
     */
    private KogDataRcvAdapter rcvAdapter;

    public static KogDataESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        KogDataESportsFragment fragment = new KogDataESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initVM() {
        kogDetailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The color is an ARGB int, and the leading ff alpha byte makes it fully opaque.
        refreshLayout.setBackgroundColor(0xfff8fafd);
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
        kogDetailVM.getDataResult.observe(this, new LiveDataObserver<List<KogData>>() {
            @Override
            public void onSuccess(List<KogData> data) {
                stopRefresh();
                hidePageLoading();
                if (data == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Clearing before adding makes each result replace the list instead of appending
                // to it. An empty result leaves zero items and falls through to the empty page.
                rcvAdapter.getData().clear();
                rcvAdapter.addData(data);
                if (rcvAdapter.getData().isEmpty()) showPageEmpty();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                stopRefresh();
                showPageError(ErrorUtil.getMsg(errorMsg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        kogDetailVM.getData(getMatchInfo());
    }

    private void initRecyclerView() {
        rcvAdapter = new KogDataRcvAdapter(getContext());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped so that one tap cannot open the detail screen twice.
            if (ViewUtil.isFastDoubleClick()) return;
            // Ignores stale positions, e.g. position 4 delivered after a refresh shrank the list
            // from 5 items to 3.
            if (position < 0 || position >= rcvAdapter.getData().size()) return;
            KogData data = rcvAdapter.getItem(position);
            // Title rows do not navigate. Every other row opens the detail activity with its own
            // match id.
            if (data == null || data.getItemType() == ListItemType.TITLE) return;
            //跳转数据详情 Activity
            KogDetailESportsActivity.start(getBaseActivity(), data.getMatchId());
        });
    }
}
