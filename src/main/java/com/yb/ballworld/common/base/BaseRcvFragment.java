/*
 * Ready-made list screen: it supplies a fixed layout and finds the list, placeholder and refresh
 * views in initView. It installs the subclass adapter and routes pull-to-refresh, load-more and
 * error retry to the abstract refreshData and loadMoreData. Initial loading shows the page loading
 * state first; subclasses call onDataLoadComplete to clear it and end both refresh animations.
 */
package com.yb.ballworld.common.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;

/**
 * <pre>
 *     desc   : RecyclerView基类
 * </pre>
 */
public abstract class BaseRcvFragment extends BaseRefreshFragment {

    protected LinearLayout llRoot;
    protected RecyclerView recyclerView;
    protected PlaceholderView placeholderView;
    protected SmartRefreshLayout smartRefreshLayout;
    protected BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }


    @Override
    protected void initView() {
        // These ids must exist in the layout. getPlaceholderView and getSmartRefreshLayout return
        // these fields, so they must be found before initRefreshView runs.
        llRoot = (LinearLayout) findView(R.id.llRoot);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        // getAdapter is called once. The adapter must be set here, because initViewData calls
        // bindEvent right after initView.
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected abstract BaseQuickAdapter getAdapter();


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        loadMoreData();
    }

    @Override
    protected void initData() {
        showPageLoading();
        refreshData();
    }

    @Override
    protected void bindEvent() {
        // Retry after an error repeats the initial path: show the loading state, then refresh.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            refreshData();
        });
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Clears every in-progress indicator at once, whether the load came from initData, a pull or a
     * load-more.
     */
    protected void onDataLoadComplete() {
        hidePageLoading();
        stopLoadMore();
        stopRefresh();
    }

    protected abstract void loadMoreData();

    protected abstract void refreshData();


    @Override
    protected void processClick(View v) {

    }

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);


}
