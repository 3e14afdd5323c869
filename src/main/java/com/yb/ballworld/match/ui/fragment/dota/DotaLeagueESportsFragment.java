/*
 * Lists the leagues related to a Dota2 match, reusing the KOG league view model and adapter. The
 * league type string "ES_League_Type_Dota2" is passed with the match info. initData shows the
 * loading page and requests the data, and the observer in bindVM replaces the adapter contents or
 * shows the empty or error page. The error page's retry button runs initData again. It can be
 * created through newInstance or looked up by its router path.
 */
package com.yb.ballworld.match.ui.fragment.dota;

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

/**
 * The route path lets the router create this fragment by name as well as through newInstance.
 */
@Route(path = "/E_MATCH/DOTA_LEAGUE_FRAGMENT")
public class DotaLeagueESportsFragment extends BaseMatchESportsFragment {
    private KogDetailVM kogDetailVM;
    private KogLeagueRcvAdapter rcvAdapter;

    public static DotaLeagueESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        DotaLeagueESportsFragment fragment = new DotaLeagueESportsFragment();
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
        // The opaque light grey background (ARGB 0xFFF8FAFD) replaces whatever the shared
        // refresh-list layout sets.
        refreshLayout.setBackgroundColor(0xFFF8FAFD);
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
        kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> data) {
                hidePageLoading();
                stopRefresh();
                // A null payload, or one delivered before the adapter exists, shows the empty
                // page.
                if (data == null|| rcvAdapter == null) {
                    showPageEmpty();
                } else {
                    // Clearing before adding makes each refresh replace the list, and a result
                    // with no entries ends on the empty page.
                    rcvAdapter.getData().clear();
                    rcvAdapter.addData(data);
                    if (rcvAdapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                // Only the refresh indicator is stopped here, and the error message comes from
                // ErrorUtil.getMsg applied to the server message.
                stopRefresh();
                showPageError(ErrorUtil.getMsg(msg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The shared view model is told which game's leagues to load through this type key,
        // together with the current match.
        kogDetailVM.getLeagueByType(getMatchInfo(), "ES_League_Type_Dota2");
    }

    private void initRecyclerView() {
        rcvAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }
}
