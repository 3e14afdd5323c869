/*
 * Lists the map results of one CS match, following the same flow as the CS log screen but with map
 * data. The MatchInfo from the arguments supplies the match id for getCsGoMapData. The observer
 * registered in observeEvent replaces the adapter's rows, and shows the empty page when the result
 * is null or has no maps. A failure shows the error page, whose retry button runs initData again.
 */
package com.yb.ballworld.match.ui.fragment.cs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.cs.CsMap;
import com.yb.ballworld.match.ui.adapter.cs.CsMapRcvAdapter;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.cs.CsMatchDetailVM;

import java.util.List;

/**
 * cs地图
 */
public class CsMapESportsFragment extends BaseMatchESportsFragment {

    private CsMatchDetailVM csMatchDetailVM;
    private CsMapRcvAdapter rcvAdapter;
    private MatchInfo matchInfo;

    /**
     * The "MATCH_INFO" key must match the one read in getIntentData.
     */
    public static CsMapESportsFragment newInstance(MatchInfo matchInfo) {
        CsMapESportsFragment fragment = new CsMapESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        matchInfo = bundle.getParcelable("MATCH_INFO");
        // A bundle without the parcelable falls back to an empty MatchInfo; with no bundle,
        // matchInfo stays null and no request is sent.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initVM() {
        csMatchDetailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The loader covers the first load and each retry; pull-to-refresh skips it.
        showPageLoading();
        onRefreshData();
    }


    @Override
    protected void setListener() {
        // placeholderView is inherited from the base fragment; retry repeats the first load,
        // loader included.
        placeholderView.setPageErrorRetryListener(v -> {
            initData();
        });
    }

    @Override
    protected void observeEvent() {

        csMatchDetailVM.csMapListResult.observe(this, new LiveDataObserver<List<CsMap>>() {
            @Override
            public void onSuccess(List<CsMap> mapList) {
                hidePageLoading();
                stopRefresh();
                // A null list, or data arriving before the adapter is built, shows the empty page.
                if (mapList == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }
                // The adapter is cleared before the new maps are added, and an empty result then
                // shows the empty page.
                rcvAdapter.getData().clear();
                rcvAdapter.addData(mapList);
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                stopRefresh();
                // ErrorUtil turns errMsg into the text shown on the error page.
                showPageError(ErrorUtil.getMsg(errMsg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Null only when no arguments bundle was supplied.
        if (matchInfo == null)
            return;
        csMatchDetailVM.getCsGoMapData(matchInfo.getMatchId());
    }


    private void initRecyclerView() {

        rcvAdapter = new CsMapRcvAdapter(getContext());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
