/*
 * A material list fragment driven by the filter selected in its parent MaterialHomeFragment.
 * Loading starts only through refreshNewData, which copies the parent's filter into the view model
 * and refreshes. initData, a refresh-start bus message and base-class purchase or publish events
 * all call it. Its own pull-to-refresh is disabled and onRefreshData does nothing. It posts
 * refresh-end and load-more start and end messages on LiveEventBus around each load. Another bus
 * message scrolls the list back to the top.
 */
package com.dq17.ballworld.material.view.ui.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.entity.SelectorFilter;
import com.dq17.ballworld.material.model.vm.MaterialListVM;
import com.dq17.ballworld.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment extends BaseMaterialListFragment {


    private MaterialListVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    /**
     * Set the first time refreshNewData finds no filter and never cleared, so the one-second retry
     * is scheduled at most once per fragment instance.
     */
    private boolean isReload;

    public static MaterialListFragment newInstance(MaterialParams params) {

        Bundle args = new Bundle();
        args.putSerializable("params", params);
        MaterialListFragment fragment = new MaterialListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(MaterialListVM.class);
    }

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list_layout;
    }

    /**
     * Left empty: refreshes here start only through refreshNewData, not through the base class's
     * pull-to-refresh path.
     */
    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshView();
        // Pull-to-refresh is off; refreshes come from initData or the bus messages in bindEvent.
        enableRefresh(false);
        enableLoadMore(false);
        setFooterNoMoreDataMsg("暂无更多内容");
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholder.setPageErrorRetryListener(view -> initData());

        // Any value posted on this key reloads with the parent's current filter; the Integer
        // payload is ignored.
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                refreshNewData();
            }
        });

        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                // The null check and catch keep a scroll request that arrives before initView, or
                // that throws inside the RecyclerView, from crashing the fragment.
                try {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {
        refreshNewData();
    }

    @Override
    protected void onLoadMoreData() {
        // Posts the load-more start message, then delegates to the base, which asks the view model
        // for the next page.
        LiveEventBus.get("KEY_LOADMORE_EVENT_START_XX", Integer.class).post(1);
        super.onLoadMoreData();
    }

    /**
     * Follows the base handleRefresh with three differences. It posts a refresh-end message first,
     * it hides the dialog loader shown by refreshNewData, and it sets the adapter type from the
     * result tag. Failures with a code other than Integer.MIN_VALUE show the no-network text on
     * the empty page rather than the error page.
     */
    @Override
    protected void handleRefresh(LiveDataResult<List<MaterialData>> result) {
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).post(1);
        hidePageLoading();
        hideDialogLoading();
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        getSmartRefreshLayout().resetNoMoreData();
        if (result != null && adapter != null) {
            if (result.isSuccessed()) {
                // The type is set before the notify calls below, so the rebound rows use it.
                adapter.setType(getType(result.getTag()));
                List<MaterialData> data = adapter.getData();
                if (data != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    data = new ArrayList<>();
                }
                data.addAll(result.getData());
                if (!data.isEmpty()) {
                    adapter.notifyDataSetChanged();
                } else {
                    showPageEmpty(getEmptyMsg());
                }
                getSmartRefreshLayout().setEnableLoadMore(!data.isEmpty());
            } else {
                adapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    showPageEmpty(getEmptyMsg());
                } else {
                    showPageEmpty(getString(R.string.info_place_holder_no_net));
                }
            }
        }
    }

    @Override
    protected void handleLoadMore(LiveDataResult<List<MaterialData>> result) {
        // The end message is posted before the base handler updates the list.
        LiveEventBus.get("KEY_LOADMORE_EVENT_END_XX", Integer.class).post(1);
        super.handleLoadMore(result);
    }

    /**
     * Does nothing unless the fragment sits inside a MaterialHomeFragment and initVM has run. With
     * a filter it refreshes and shows the dialog loader. Without one it schedules a single retry
     * one second later through the RecyclerView. Later calls that still find no filter do nothing,
     * because isReload stays true.
     */
    private void refreshNewData() {
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof MaterialHomeFragment) {
            if (params != null && mPresenter != null) {
                SelectorFilter selectFilter = ((MaterialHomeFragment) parentFragment).getSelectFilter();
                if (selectFilter != null) {
                    mPresenter.setFilter(selectFilter);
                    mPresenter.refresh();
                    showDialogLoading();
                } else {

                    if (!isReload) {
                        isReload = true;
                        //初始加载时找不到筛选条件，启动重读消息
                        if (recyclerView != null) {
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshNewData();
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }
    }

    /**
     * A tag of the string "2" yields 1, while "1", null or a non-String tag yields 0.
     */
    private int getType(Object type) {
        return type != null && type instanceof String && ((String) type).equals("2") ? 1 : 0;
    }


    /**
     * Purchase and publish events simply redo the filtered reload; proId and type are unused.
     */
    @Override
    protected void onEventRefresh(String proId, int type) {
        refreshNewData();
    }

}
