/*
 * Lists the event log of one CS match. The MatchInfo passed to newInstance is read back in
 * getIntentData, and its match id is used to request CsLogData from CsMatchDetailVM. The observer
 * in bindVM replaces the adapter's rows and shows the empty page when nothing comes back. A
 * failure shows the error page, whose retry button runs initData again.
 */
package com.yb.ballworld.match.ui.fragment.cs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.cs.CsLogData;
import com.yb.ballworld.match.ui.adapter.cs.CsLogAdapter;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.cs.CsMatchDetailVM;

import java.util.List;

/**
 * cs比赛日志
 */
public class CsLogESportsFragment extends BaseMatchESportsFragment  {

    private CsMatchDetailVM csMatchDetailVM;
    private CsLogAdapter rcvAdapter;
    private MatchInfo matchInfo;

    /**
     * The "MATCH_INFO" key must match the one read in getIntentData.
     */
    public static CsLogESportsFragment newInstance(MatchInfo matchInfo) {
        CsLogESportsFragment fragment = new CsLogESportsFragment();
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
        // A bundle without the parcelable falls back to an empty MatchInfo, but with no bundle at
        // all matchInfo stays null and onRefreshData skips the request.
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
        // The full-page loader appears only on the first load and on retry; pull-to-refresh calls
        // onRefreshData directly.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void bindVM() {
        csMatchDetailVM.csLogData.observe(this, new LiveDataObserver<List<CsLogData>>() {
            @Override
            public void onSuccess(List<CsLogData> csLogData) {
                stopRefresh();
                hidePageLoading();
                // A null list, or data arriving before initRecyclerView has built the adapter,
                // shows the empty page.
                if (csLogData == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }
                // Old rows are cleared before the new ones are added, and the empty page is shown
                // if the result had no entries.
                rcvAdapter.getData().clear();
                rcvAdapter.addData(csLogData);
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                super.onFailed(errCode, errMsg);
                stopRefresh();
                // The error page shows a message derived from errMsg by ErrorUtil, and its retry
                // button reloads through initData.
                showPageError(ErrorUtil.getMsg(errMsg));
            }
        });
    }

    @Override
    protected void setListener() {
        getPlaceholderView().setPageErrorRetryListener(v -> {
            initData();
        });
    }

    @Override
    protected void onRefreshData() {
        // Null only when the fragment was created without an arguments bundle.
        if (matchInfo == null)
            return;
        csMatchDetailVM.getCsLogData(matchInfo.getMatchId());
    }

    private void initRecyclerView() {

        rcvAdapter = new CsLogAdapter(getContext());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

}
