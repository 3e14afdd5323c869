/*
 * Base fragment for match e-sports pages that share one refresh-list layout. It reads an optional
 * MatchInfo from the arguments and finds the recycler, refresh and placeholder views. Its
 * page-state methods switch between the placeholder and the list, so that only one of them shows
 * at a time.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;

public abstract class BaseMatchESportsFragment extends BaseRefreshESportsFragment {
    /**
     * Parcelable read from the "MATCH_INFO" argument; it stays null when no arguments were passed,
     * until getMatchInfo fills it.
     */
    private MatchInfo matchInfo;

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments the match stays null, and getMatchInfo later returns an empty
            // MatchInfo instead of null.
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        // Load-more starts disabled for any page built on this layout.
        refreshLayout.setEnableLoadMore(false);
        placeholderView = findView(R.id.pv_placeholder);
        // Runs only after all three views are assigned, because getRefreshLayout and
        // getPlaceholderView return these fields.
        initRefreshLayout();
    }

    @Override
    public void showPageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().showLoading();
        // INVISIBLE rather than GONE keeps the list's layout space while the placeholder is shown
        // in its place.
        if (recyclerView != null) recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().hideLoading();
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPageEmpty() {
        if (getPlaceholderView() != null) getPlaceholderView().showEmpty("暂无比赛数据");
        if (recyclerView != null) recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPageError(String msg) {
        if (getPlaceholderView() != null) getPlaceholderView().showError(ErrorUtil.getMsg(msg));
        if (recyclerView != null) recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void observeEvent() {
    }

    /**
     * Creates an empty MatchInfo on first use when none arrived, and keeps it, so every call
     * returns the same non-null object.
     */
    protected MatchInfo getMatchInfo() {
        if (matchInfo == null) matchInfo = new MatchInfo();
        return matchInfo;
    }
}
