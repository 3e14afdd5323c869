/*
 * Shows a pull-to-refresh list of TheHornItem entries loaded by HornVM. initData shows the loading
 * page and asks for a refresh. The refreshData observer empties and refills the adapter's list,
 * and the loadMoreData observer appends to it; both stop the refresh layout's animations first.
 * Load-more starts disabled and is turned on only after a refresh returns items. Special error
 * codes from the view model choose between the empty page, the error page and the no-more-data
 * footer.
 */
package com.dq17.ballworld.main.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.main.ui.adapter.TheHornAdapter;
import com.dq17.ballworld.main.vm.HornVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.live.data.itemdata.TheHornItem;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/TheHornActivity")
public class TheHornActivity extends BaseRefreshActivity {

    private CommonTitleBar hornTitleBar;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView rvHorn;

    private HornVM mPresenter;
    private TheHornAdapter hornAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_the_horn;
    }

    @Override
    protected void initView() {
        hornTitleBar = findViewById(R.id.hornTitleBar);
        refreshLayout = findViewById(R.id.smart_horn_layout);
        placeholder = findViewById(R.id.placeholder);
        rvHorn = findViewById(R.id.rv_the_horn);
        rvHorn.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with an empty list, which the observers below change in place.
        hornAdapter = new TheHornAdapter(new ArrayList<>());
        rvHorn.setAdapter(hornAdapter);

        initRefreshView();
        enableRefresh(true);
        // Load-more stays off until a successful refresh returns at least one item.
        enableLoadMore(false);
        setFooterNoMoreDataMsg("暂无更多内容");
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(HornVM.class);
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void bindEvent() {
        // Retrying after a page error reruns initData, which shows the loading page and refreshes
        // again.
        placeholder.setPageErrorRetryListener(v -> initData());
        hornTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        mPresenter.refreshData.observe(this, liveDataResult -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            // This clears an earlier no-more-data footer, so paging can start over after each
            // refresh.
            getSmartRefreshLayout().resetNoMoreData();
            if (liveDataResult == null) {
                return;
            }
            if (liveDataResult.isSuccessed()) {
                List<TheHornItem> components = hornAdapter.getData();
                if (components != null) {
                    // The existing list is cleared and refilled rather than replaced, so the
                    // adapter keeps the same list instance.
                    hornAdapter.getData().clear();
                    hornAdapter.notifyDataSetChanged();
                } else {
                    components = new ArrayList<>();
                }
                components.addAll(liveDataResult.getData());
                if (!components.isEmpty()) {
                    hornAdapter.notifyDataSetChanged();
                } else {
                    showPageEmpty("暂无数据");
                }
                // For example, a refresh returning 3 items enables load-more, while 0 items shows
                // the empty page and keeps it off.
                getSmartRefreshLayout().setEnableLoadMore(!components.isEmpty());
            } else {
                hornAdapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                // An error code of Integer.MIN_VALUE counts as "no data" and shows the empty page;
                // any other failure shows the network error page.
                if (liveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                    showPageEmpty("暂无数据");
                } else {
                    showPageError("网络出小差，连接失败～");
                }
            }
        });


        mPresenter.loadMoreData.observe(this, liveDataResult -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (liveDataResult == null) {
                return;
            }
            if (liveDataResult.isSuccessed()) {
                if (hornAdapter.getData() == null) {
                    hornAdapter.setNewData(liveDataResult.getData());
                } else {
                    // New items are added after those already shown, so pages build up behind the
                    // refreshed first page.
                    hornAdapter.getData().addAll(liveDataResult.getData());
                    hornAdapter.notifyDataSetChanged();
                }
            } else {
                // Integer.MAX_VALUE marks the end of the list and switches the footer to
                // no-more-data; any other load-more failure only stops the loading animation.
                if (liveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
    }
}
