/*
 * Shows the withdrawal record list with pull-to-refresh and paging driven by
 * WithdrawalListPresenter. initView builds the adapter and the refresh layout, and initData starts
 * the first load behind a full-page loading view. The two LiveData observers in bindEvent apply
 * results to the adapter. Refresh results replace the list and switch between the content, empty
 * and error pages, while load-more results append. The retry button on the error page reruns the
 * first-load path.
 */
package com.dq17.ballworld.user.ui.task;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.user.data.WithdrawalListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalListFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private WithdrawalListAdapter adapter;
    private WithdrawalListPresenter mPresenter;


    public static WithdrawalListFragment newInstance() {
        return new WithdrawalListFragment();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(WithdrawalListPresenter.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_task_record;
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.infor_placeholder);
        refreshLayout = findView(R.id.srl_task_points_record);
        initRefreshView();
        enableRefresh(true);
        // Load-more starts disabled; onRefreshData turns it on, and after a refresh result it
        // stays on only if rows came back.
        enableLoadMore(false);
        RecyclerView rv_task_points_record = findView(R.id.rv_task_points_record);
        adapter = new WithdrawalListAdapter(new ArrayList<>());
        rv_task_points_record.setAdapter(adapter);

    }

    @Override
    protected void bindEvent() {

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<WithdrawalListBean.WithdrawalItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WithdrawalListBean.WithdrawalItemBean>> result) {

                // The loading page and both refresh indicators are stopped before the null check,
                // so a null result still ends the spinners.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();

                if (result == null) return;
                if (result.isSuccessed()) {
                    adapter.setNewData(result.getData());
                    // Checks what the adapter now holds rather than the result itself, so a null
                    // or empty payload counts as no data; zero rows disable load-more and show the
                    // empty page.
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty("暂无数据");
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // Integer.MIN_VALUE is treated as an empty-state code and shown as an empty
                    // page with its message; any other code shows the error page, whose retry
                    // reloads.
                    if(result.getErrorCode() == Integer.MIN_VALUE){
                        showPageEmpty(result.getErrorMsg());
                    }else{
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<WithdrawalListBean.WithdrawalItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WithdrawalListBean.WithdrawalItemBean>> result) {

                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();

                if (result == null) return;

                if (result.isSuccessed()) {
                    // Appends to the existing list in place and redraws it, so earlier pages stay
                    // visible.
                    if(adapter.getData()==null){
                        adapter.setNewData(result.getData());
                    }else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // Integer.MAX_VALUE marks the last page and switches the footer to its
                    // no-more-data state; other load-more errors leave the list as it was.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Old rows are cleared before the request, so the list is empty while the refresh is in
        // flight.
        clearAdapterData();
        mPresenter.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    private void clearAdapterData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Used by both the first load and the retry button. Unlike a pull-refresh, it shows the
     * full-page loading view and leaves the load-more setting untouched.
     */
    private void loadData() {
        showPageLoading();
        clearAdapterData();
        mPresenter.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView()
    {
        return placeholderView;
    }
}
