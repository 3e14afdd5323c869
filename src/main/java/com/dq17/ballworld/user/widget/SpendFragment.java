/*
 * Lists wallet flow records in a refreshable, pageable list backed by BallTicketListVM. initData,
 * pull-to-refresh and setDate call freshWalletFlow, and load-more calls loadMoreWalletFlow. Every
 * page arrives through walletFlow, whose observer appends the rows, ends the refresh or load-more
 * animation, and chooses between the list, the empty page and the error page. setDate stores the
 * month with setParameters before reloading, so the first request already uses the new filter.
 */
package com.dq17.ballworld.user.widget;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.WalletRecordDetail;
import com.dq17.ballworld.user.ui.ticket.BallTicketListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.user.R;

import java.util.ArrayList;

/**
 * Spend records (wallet flow) of one month, paged through BallTicketListVM; year/month 0 = all.
 */
public class SpendFragment extends BaseRefreshFragment {
    private SmartRefreshLayout smartSpend;
    private PlaceholderView placeholder;
    private BallTicketListVM mPresenter;
    private BaseQuickAdapter<WalletRecordDetail, BaseViewHolder> adapter;

    public static SpendFragment newInstance(int type) {
        SpendFragment fragment = new SpendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        // Fetched here; every other method reaches the data through mPresenter.
        mPresenter = getViewModel(BallTicketListVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.userspend_fragment_layout;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartSpend;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        smartSpend = findViewById(R.id.smart_spend);
        placeholder = findViewById(R.id.placeholder);
        // The views are looked up before initRefreshView, so getSmartRefreshLayout and
        // getPlaceholderView already return them.
        initRefreshView();
        enableLoadMore(true);
        adapter = new BaseQuickAdapter<WalletRecordDetail, BaseViewHolder>(R.layout.user_item_spend, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, WalletRecordDetail item, int position) {
                helper.setText(R.id.tv_title, item.getFlowTypeName());
                // createTime is parsed as a long and shown down to the minute.
                helper.setText(R.id.tv_charge_time, TimeUtil.getStringByFormat(StringParser.toLong(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
                helper.setText(R.id.tv_order_amount, item.getAmount());
                helper.setText(R.id.tv_charge_state, item.getFlowStatus());
            }
        };
        ((RecyclerView) findViewById(R.id.rv_spend)).setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        mPresenter.walletFlow.observe(this, result -> {
            hidePageLoading();
            // Both finish calls run for every result, so whichever animation is active stops.
            smartSpend.finishRefresh();
            smartSpend.finishLoadMore();
            // A result with the REFRESH code clears the shown rows before its own rows are added,
            // so a refresh replaces the list while other pages append to it.
            if (result.getErrorCode() == BallTicketListVM.REFRESH) adapter.getData().clear();
            if (result.getData() != null) {
                adapter.getData().addAll(result.getData());
                adapter.notifyDataSetChanged();
            } else if (result.getErrorCode() == BallTicketListVM.NOMORE) {
                // A NOMORE result without data turns off further load-more.
                smartSpend.finishLoadMoreWithNoMoreData();
            } else if (!result.isSuccessed() && result.getErrorCode() != BallTicketListVM.NODATA) {
                showPageError(result.getErrorMsg());
                return;
            }
            // Checked after every result, so a refresh or a month with no records shows the empty
            // page. The rows are redrawn first, so rows from a cleared list do not stay on screen.
            if (adapter.getData().isEmpty()) {
                adapter.notifyDataSetChanged();
                showPageEmpty("暂无相关记录");
            }
        });
    }

    @Override
    protected void onRefreshData() {
        mPresenter.freshWalletFlow();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMoreWalletFlow();
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.freshWalletFlow();
    }

    /** Month picked on the detail screen (month 1-based): reloads from the first page. */
    public void setDate(int year, int month) {
        mPresenter.setParameters(year, month);
        showPageLoading();
        mPresenter.freshWalletFlow();
    }
}
