/*
 * Activity version of the refresh base. Subclasses return their SmartRefreshLayout from
 * getSmartRefreshLayout and call initRefreshView, which installs the header and footer and routes
 * pull and load-more gestures to onRefreshData and onLoadMoreData. Unlike the fragment version, it
 * leaves the layout's load-more settings unchanged. Each public control method checks for a layout
 * first, so with the default null layout they all do nothing.
 */
package com.yb.ballworld.common.base;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.common.smartrefresh.CustomClassicsHeader;
import com.yb.ballworld.common.utils.DynamicTimeFormat;

/**
 * <pre>
 *     desc   : 下拉刷新,上拉加载基类
 * </pre>
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    /**
     * Must run after the layout view exists; getSmartRefreshLayout is called again for each step.
     */
    protected void initRefreshView() {
        if (getSmartRefreshLayout() != null) {
            //刷新头部
            RefreshHeader refreshHeader = getRefreshHeader();
            // A subclass can return null from getRefreshHeader or getRefreshFooter to keep the
            // layout's current header or footer.
            if (refreshHeader != null) {
                getSmartRefreshLayout().setRefreshHeader(refreshHeader);
            }
            //加载尾部
            RefreshFooter refreshFooter = getRefreshFooter();
            if (refreshFooter != null) {
                getSmartRefreshLayout().setRefreshFooter(refreshFooter);
            }
            //刷新
            getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    onRefreshData();
                }
            });
            //加载
            getSmartRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    onLoadMoreData();
                }
            });
        }
    }

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }


    protected RefreshHeader getRefreshHeader() {
        // Header with the last-refresh time turned off and a time format set.
        return new CustomClassicsHeader(getContext())
                .setEnableLastTime(false)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));


    }

    protected RefreshFooter getRefreshFooter() {
        // The activity itself serves as the footer's context.
        return new CustomClassicsFooter(this);
    }

    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }

    public void enableRefresh(boolean enableRefresh) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableRefresh(enableRefresh);
        }
    }

    public void enableLoadMore(boolean enableLoadMore) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableLoadMore(enableLoadMore);
        }
    }


    public void stopRefresh() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
        }
    }

    /**
     * Passes the success flag through to finishRefresh instead of using the default.
     */
    public void stopRefresh(final boolean success) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh(success);
        }
    }

    public void stopLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishLoadMore();
        }
    }

    /**
     * Triggers a refresh from code; the listener set in initRefreshView then calls onRefreshData,
     * just as a pull gesture would.
     */
    public void autoLoadData() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().autoRefresh();
        }
    }

    public void autoLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().autoLoadMore();
        }
    }

    public void setFooterNoMoreDataMsg(String noMoreDataMsg) {
        // Null text is ignored, and only a CustomClassicsFooter receives the text, so any other
        // footer from getRefreshFooter is left unchanged.
        if (getSmartRefreshLayout() != null && noMoreDataMsg != null) {
            RefreshFooter refreshFooter = getSmartRefreshLayout().getRefreshFooter();
            if (refreshFooter != null && refreshFooter instanceof CustomClassicsFooter) {
                CustomClassicsFooter footer = (CustomClassicsFooter) refreshFooter;
                footer.setTextNothing(noMoreDataMsg);
            }
        }
    }
}
