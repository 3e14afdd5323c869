/*
 * Adds a second hook, getRefreshLayout, which supplies the pull-to-refresh layout to the base
 * refresh logic. initRefreshLayout is the fragment-side entry point to initRefreshView.
 */
package com.yb.ballworld.match.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * E-sports fragment with pull-to-refresh on the layout getRefreshLayout returns; initRefreshLayout
 * hooks it to onRefreshData/onLoadMoreData.
 */
public abstract class BaseRefreshESportsFragment extends BaseESportsFragment {

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    /**
     * Delegates, so subclasses override getRefreshLayout rather than this method.
     */
    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return getRefreshLayout();
    }

    protected void initRefreshLayout() {
        initRefreshView();
    }
}
