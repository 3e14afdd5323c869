/*
 * Shows a refreshable list of leagues for a match using the same KogDetailVM, getLeagueResult and
 * KogLeagueRcvAdapter as the Kog league fragment. The only difference is that it passes
 * ES_League_Type_Lol to getLeagueByType. Each successful result replaces the adapter contents.
 * Null results, empty results and results that arrive before the adapter exists show the empty
 * page. Failures show the error page, and its retry reruns initData with the full loading page.
 */
package com.yb.ballworld.match.ui.fragment.lol;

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

@Route(path = "/E_MATCH/LOL_LEAGUE_FRAGMENT")
public class LolLeagueESportsFragment extends BaseMatchESportsFragment {

    /**
     * Obtained in initVM. Its getLeagueResult drives this list, so it must be set before bindVM
     * and onRefreshData run.
     */
    private KogDetailVM kogDetailVM;
    /**
     * Created in initRecyclerView. A null adapter at result time leads to the empty page instead
     * of a crash.
     */
    private KogLeagueRcvAdapter rcvAdapter;

    public static LolLeagueESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        LolLeagueESportsFragment fragment = new LolLeagueESportsFragment();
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
        // The ARGB color has an ff alpha byte, so the background is fully opaque.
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
        kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> data) {
                // The loading and refresh indicators are cleared first, so they end even when the
                // result turns out null or empty.
                hidePageLoading();
                stopRefresh();
                if (data == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Clearing then adding replaces the previous list. An empty result leaves zero
                // items, which triggers the empty page.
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
        // Only this type string differs from the Kog league fragment, and it selects which leagues
        // the view model loads.
        kogDetailVM.getLeagueByType(getMatchInfo(), "ES_League_Type_Lol");
    }

    private void initRecyclerView() {
        rcvAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }
}
