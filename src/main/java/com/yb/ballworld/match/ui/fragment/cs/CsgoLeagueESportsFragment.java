/*
 * Lists CS:GO leagues for a match, using the shared KogDetailVM and KogLeagueRcvAdapter with the
 * ES_League_Type_CsGo type string. initData shows the loading page and calls onRefreshData. The
 * observer registered in bindVM then replaces the adapter rows or shows the empty or error page.
 * Retry on the error page runs initData again.
 */
package com.yb.ballworld.match.ui.fragment.cs;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.kog.KogLeague;
import com.yb.ballworld.match.ui.adapter.kog.KogLeagueRcvAdapter;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.kog.KogDetailVM;

import java.util.List;

@Route(path = "/E_MATCH/CSGO_LEAGUE_FRAGMENT")
public class CsgoLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogLeagueRcvAdapter rcvAdapter;
    private KogDetailVM kogDetailVM;

    public static CsgoLeagueESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        CsgoLeagueESportsFragment fragment = new CsgoLeagueESportsFragment();
        fragment.setArguments(args);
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
        // super.initView() must run first, because refreshLayout and recyclerView are inherited
        // fields used right after it.
        super.initView();
        // An opaque ARGB colour, with alpha ff.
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
        getPlaceholderView().setPageErrorRetryListener(view -> initData());
    }

    @Override
    protected void bindVM() {
        kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> csLeagues) {
                hidePageLoading();
                stopRefresh();
                // With a non-null list the rows are replaced, and the empty page shows only if the
                // new list has no items. A null list, or an adapter that is not built yet, falls
                // through to the empty page.
                if (csLeagues != null && rcvAdapter != null) {
                    rcvAdapter.getData().clear();
                    rcvAdapter.addData(csLeagues);
                    if (rcvAdapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                    return;
                }
                showPageEmpty();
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
        // The type string picks the CS:GO leagues for this match from the shared league request.
        kogDetailVM.getLeagueByType(getMatchInfo(), "ES_League_Type_CsGo");
    }

    //初始化recyclerView
    private void initRecyclerView() {
        rcvAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }
}
