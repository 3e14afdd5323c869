/*
 * Shows a paged list of recharge records with pull-to-refresh, load-more, a placeholder for
 * loading, empty and error states, and a copy action for each record's payment order id.
 * RechargeVM does the fetching: getRechargeList(true) asks for a fresh list and
 * getRechargeList(false) for the next page. Every answer arrives through the rechargeData LiveData
 * observed in bindEvent. initView must create the adapter and views before bindEvent and initData
 * use them, and initData then shows the loading state, clears old rows and asks for the first
 * page.
 */
package com.dq17.ballworld.user.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dq17.ballworld.user.adapter.RechargeListAdapter;
import com.dq17.ballworld.user.data.WallRechargeData;
import com.dq17.ballworld.user.ui.presenter.RechargeVM;
import com.dq17.ballworld.user.ui.ticket.BallTicketListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseRefreshFragment {
    /**
     * Request code that onActivityResult answers by reloading the list from the start.
     */
    public static int REQUEST_CODE_FRESH_LIST = 1000;
    private SmartRefreshLayout smartRecharge;
    private RechargeVM mPresenter;
    private RechargeListAdapter adapter;
    private PlaceholderView placeholder;

    @Override
    public void initVM() {
        mPresenter = getViewModel(RechargeVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.userspend_fragment_layout;
    }

    @Override
    protected void initView() {
        smartRecharge = findViewById(R.id.smart_spend);
        enableRefresh(true);
        enableLoadMore(true);
        initRefreshView();
        RecyclerView rvList = findViewById(R.id.rv_spend);
        adapter = new RechargeListAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
        placeholder = findViewById(R.id.placeholder);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        smartRecharge.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getRechargeList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getRechargeList(true);
                // Load-more is switched back on here because the observer's empty, no-data and
                // error branches turn it off.
                smartRecharge.setEnableLoadMore(true);
            }
        });

        placeholder.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showPageLoading();
                // Old rows are cleared so the reload starts from an empty list, which lets the
                // no-data branch show the empty page.
                clearAdapterData();
                mPresenter.getRechargeList(true);
            }
        });

        mPresenter.rechargeData.observe(this, new Observer<LiveDataResult<List<WallRechargeData.RecordsBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WallRechargeData.RecordsBean>> listLiveDataResult) {
                hidePageLoading();
                // Both finish calls run on every result, so whichever of refresh or load-more was
                // in progress stops its indicator.
                smartRecharge.finishRefresh();
                smartRecharge.finishLoadMore();
                if (listLiveDataResult == null) {
                    showPageEmpty("暂无相关记录");
                    smartRecharge.setEnableLoadMore(false);
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (listLiveDataResult.getData() != null) {
                        if (adapter.getData() == null) {
                            adapter.setNewData(listLiveDataResult.getData());
                        } else {
                            // Each successful result with data replaces the rows instead of
                            // appending to them; for example, 20 rows on screen and a result of 10
                            // leave 10 rows.
                            clearAdapterData();
                            adapter.getData().addAll(listLiveDataResult.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showPageEmpty("暂无相关记录");
                    }
                    // Load-more stays enabled only while rows are shown; a successful but empty
                    // list turns it off without showing the empty page.
                    smartRecharge.setEnableLoadMore(adapter.getData() != null && !adapter.getData().isEmpty());
                } else if (listLiveDataResult.getErrorCode() == BallTicketListVM.NODATA) {
                    // NODATA shows the empty page only when no rows are shown, so rows already on
                    // screen stay visible; either way, load-more is turned off.
                    if (adapter.getData() != null && adapter.getData().isEmpty()) {
                        showPageEmpty("暂无相关记录");
                    }
                    smartRecharge.setEnableLoadMore(false);
                } else if (listLiveDataResult.getErrorCode() == BallTicketListVM.NOMORE) {
                    // NOMORE keeps the rows and marks the footer as having no more data, instead
                    // of disabling load-more.
                    smartRecharge.finishLoadMoreWithNoMoreData();
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                    smartRecharge.setEnableLoadMore(false);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_copy) {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the tv_copy child reacts, and it puts the tapped row's payment order id
                    // on the clipboard as plain text.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", ((WallRechargeData.RecordsBean) adapter.getItem(position)).getPayOrderId()));
                    ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        clearAdapterData();
        mPresenter.getRechargeList(true);
    }

    private void clearAdapterData() {
        // Skips the clear and the redraw when the list is already empty or absent.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for this request code whatever the result code is; the null check covers a
        // result that arrives before initVM has set the view model.
        if (requestCode == REQUEST_CODE_FRESH_LIST && mPresenter != null) {
            mPresenter.getRechargeList(true);
        }
    }

}
