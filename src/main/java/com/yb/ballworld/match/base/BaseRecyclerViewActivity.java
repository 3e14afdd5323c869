/*
 * Abstract base for the paged list activities. initView finds the list, refresh and placeholder
 * views and installs the subclass adapter. Pull-to-refresh and load-more are routed to refreshData
 * and loadMoreData. Subclasses ask for a page with getRefreshPage or getLoadMorePage and hand the
 * result to processPageSuccess or processPageFailed. Those two methods move the page counter and
 * switch between list, empty, error and toast.
 */
package com.yb.ballworld.match.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.PageResponse;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list activity: rcv_recycler, srl_refresh and pv_placeholder of its layout, the adapter from
 * getAdapter, and the page counter mainCurrentPage.
 */
public abstract class BaseRecyclerViewActivity extends BaseESportsActivity {
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;
    protected BaseQuickAdapter adapter;
    /**
     * Last page number the server confirmed. Only getRefreshPage and processPageSuccess change it.
     */
    protected int mainCurrentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    /**
     * The screen's title; null keeps the current one.
     */
    protected String getCenterTitle() {
        return null;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initView() {
        // The three views are looked up before initRefreshView, because getSmartRefreshLayout
        // hands refreshLayout to it and would otherwise return null.
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        if (getCenterTitle() != null) setTitle(getCenterTitle());
        initRefreshView();
        recyclerView.setLayoutManager(getLayoutManager());
        // adapter is created here, and setListener dereferences it, so initView must have run
        // before setListener.
        adapter = getAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        if (placeholderView != null) placeholderView.setPageErrorRetryListener(v -> onPageErrorRetry());
        // Child clicks go to the overridable no-op, so subclasses opt in by overriding
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        loadMoreData();
    }

    protected int getCurrentPage() {
        return mainCurrentPage;
    }

    /**
     * Page 1, and the counter starts again.
     */
    protected int getRefreshPage() {
        mainCurrentPage = 1;
        return 1;
    }

    /**
     * Does not advance the counter, so two load-more requests before a reply both ask for the same
     * page.
     */
    protected int getLoadMorePage() {
        return mainCurrentPage + 1;
    }

    /**
     * Page 1 replaces the rows, a later page is appended; load-more stays on while pages remain.
     */
    protected void processPageSuccess(PageResponse response, BaseQuickAdapter adapter) {
        onPageEnd();
        if (response == null || adapter == null) {
            showPageEmpty();
            return;
        }
        // A null list becomes empty, so on page 1 setList still clears the old rows.
        List list = response.getList() == null ? new ArrayList() : response.getList();
        // A pageNum of 0 or less is treated as page 1 and replaces the rows. For example, pageNum
        // 0 calls setList, not addData.
        mainCurrentPage = Math.max(1, response.getPageNum());
        if (mainCurrentPage == 1) adapter.setList(list);
        else adapter.addData(list);
        // Checked after the replace or append, so the empty page shows only when no rows remain at
        // all.
        if (adapter.getData().isEmpty()) showPageEmpty();
        // Uses the raw pageNum. With pageNum 2 of totalPage 3, load-more stays on. Page 3 of 3
        // turns it off.
        enableLoadMore(response.getPageNum() < response.getTotalPage());
    }

    /**
     * The error page when nothing is shown yet, else a toast.
     */
    protected void processPageFailed(String msg, BaseQuickAdapter adapter) {
        onPageEnd();
        // The error page text passes through ErrorUtil.getMsg, while the toast shows msg as given.
        if (adapter == null || adapter.getData().isEmpty()) showPageError(ErrorUtil.getMsg(msg));
        else showToastMsgShort(msg);
    }

    /**
     * Stops every indicator, whichever request finished. Both the success path and the failure
     * path call it first.
     */
    private void onPageEnd() {
        stopRefresh();
        stopLoadMore();
        hidePageLoading();
        hideDialogLoading();
    }

    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    protected abstract void onPageErrorRetry();

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
