/*
 * Shows one sport's matches in a two-column grid, fetched from the live HTTP API with the code
 * from getMatchType; subclasses change only that code. initView builds the adapter over datas and
 * bindEvent wires pull-to-refresh. initData, refreshData, retryLoad and pull-to-refresh all lead
 * to loadData. initFlag records that a first answer has arrived, which decides whether the
 * full-page loading state is shown; isLoadFlag drops calls while a request is pending. Each answer
 * replaces the grid contents and then shows the content, the empty page or the error page.
 */
package com.dq17.ballworld.main.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.ui.adapter.MatchItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.RoomMatchItem;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class FootballListFragment extends BaseLiveFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private MatchItemQuickAdapter matchItemQuickAdapter;
    private List<RoomMatchItem> datas = new ArrayList<>();
    /**
     * Reset in onCreate and set by either callback; until then refreshData is ignored and initData
     * shows the page loading state.
     */
    private boolean initFlag = false;
    /**
     * Stops overlapping requests. It is cleared in the callbacks and when the view is created
     * again, so a request disposed before it answers does not block later loads.
     */
    private boolean isLoadFlag = false;

    public static FootballListFragment newInstance() {
        return new FootballListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_hot_match;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Hides the base class's placeholder field; both are looked up with the same view id.
     */
    private PlaceholderView placeholder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFlag = false;

    }

    @Override
    protected void initView() {
        super.initView();
        isLoadFlag = false;
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);

        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        placeholder = findView(R.id.placeholder);

        matchItemQuickAdapter = new MatchItemQuickAdapter(getContext(), datas);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        matchItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each row supplies its own span out of the grid's two columns.
                return datas.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(matchItemQuickAdapter);

        matchItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomMatchItem item = (RoomMatchItem) adapter.getItem(position);
                if (item != null && item.getData() != null) {
                    HotMatchEntity hotMatchEntity = item.getData();
                    // The sport id arrives as a string and must parse as a decimal int, or
                    // parseInt throws.
                    startHotMatchActivity(hotMatchEntity.getMatchId(), Integer.parseInt(hotMatchEntity.getSportId()));
                }
            }
        });


        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error page's retry here reloads through initData, not retryLoad.
                initData();
            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Only pull-down refresh is used; the whole list comes from one request, with no paging.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Before the first answer the whole page shows loading; after it, a reload keeps the
        // current list visible.
        if (!initFlag) {
            showPageLoading();
        }
        loadData();
    }

    @Override
    public void retryLoad() {
        showPageLoading();
        loadData();
    }

    public void refreshData() {
        // Ignored until a first load has answered, so an outside refresh cannot start the initial
        // load.
        if (!initFlag) {
            return;
        }
        loadData();
    }

    public void loadData() {
        if (isLoadFlag) {
            return;
        }
        isLoadFlag = true;
        // The disposable goes into the base container, so the request is disposed when the view is
        // destroyed.
        add(liveHttpApi.getRoomMatchList(getMatchType(), new LifecycleCallback<List<HotMatchEntity>>(getActivity()) {
            @Override
            public void onSuccess(List<HotMatchEntity> data) {
                initFlag = true;
                isLoadFlag = false;
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                // The old rows are cleared before the answer is checked, so an empty answer leaves
                // an empty grid behind the empty page.
                datas.clear();
                if (data != null && data.size() > 0) {
                    for (HotMatchEntity v : data) {
                        datas.add(new RoomMatchItem(0, 1, v));
                    }
                    placeholder.hideLoading();
                } else {
                    showPageEmpty("");
                }

                matchItemQuickAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int code, String msg) {
                initFlag = true;
                isLoadFlag = false;
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                matchItemQuickAdapter.getData().clear();
                matchItemQuickAdapter.notifyDataSetChanged();
                // A failure reported with code 200 shows the empty page; any other code shows msg
                // on the error page.
                if (code == 200) {
                    showPageEmpty("");
                } else {
                    showPageError(msg);
                }
            }
        }));
    }

    /**
     * Type code sent with the request; subclasses override it to list another sport.
     */
    public int getMatchType() {
        return 1;
    }
}
