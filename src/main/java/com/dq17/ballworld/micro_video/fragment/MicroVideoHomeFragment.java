/*
 * Shows a two-column staggered grid of short videos loaded through MicroVideoHomeVM, and opens the
 * full-screen player when an item is tapped. The base fragment calls initVM, initView and
 * bindEvent. initView relies on the view model already being set, and bindEvent subscribes to the
 * view model's refresh and load-more LiveData. A refresh result replaces the adapter's list in
 * place and a load-more result is appended to it. Pull-to-refresh and the error retry request the
 * first page, and load-more asks for the next page. The isVisible flag gates the tab-reselect
 * events, so only a visible instance scrolls to the top and refreshes.
 */
package com.dq17.ballworld.micro_video.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.micro_video.activity.MicroVideoActivity;
import com.dq17.ballworld.micro_video.adapter.MicroVideoHomeAapter;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.dq17.ballworld.micro_video.presenter.MicroVideoHomeVM;
import com.dq17.ballworld.micro_video.util.MicroVideoParams;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.StaggeredDividerItemDecoration;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MicroVideoHomeFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private MicroVideoHomeAapter adapter;
    private PlaceholderView placeholderView;
    private MicroVideoHomeVM microVideoHomeVM;
    /**
     * Written by the visibility hint, onResume and onPause, so the latest of those calls decides
     * its value. Only the two tab-selection observers read it.
     */
    private boolean isVisible;
    private SmartRefreshLayout mLayout;

    public MicroVideoHomeFragment() {

    }
    public static MicroVideoHomeFragment newInstance() {
        MicroVideoHomeFragment fragment = new MicroVideoHomeFragment();
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void initVM() {
        super.initVM();
        microVideoHomeVM = getViewModel(MicroVideoHomeVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mcro_video;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);

        // Needs microVideoHomeVM to be non-null, so initVM must have run before initView.
        microVideoHomeVM.setRecyclerView(recyclerView);
        mLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The dp_10 dimension is resolved to pixels by getDimension and truncated to an int before
        // it is used as the item spacing.
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.dp_10)));
        adapter = new MicroVideoHomeAapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        // Load-more stays off until a refresh returns a non-empty page and turns it on.
        enableLoadMore(false);
        setFooterNoMoreDataMsg(AppUtils.getString(R.string.info_no_more_content));
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> {
            // A retry shows the loading state and requests the first page again through the same
            // path as pull-to-refresh.
            showPageLoading();
            initData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image requests run only while the list is idle and are paused during a drag or a
                // fling. The guard skips Glide when the activity is gone, because Glide rejects
                // loads for a destroyed activity.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });
        microVideoHomeVM.refreshData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> listLiveDataResult) {
                // The spinners are closed and the no-more-data state is reset before the null
                // check, so the header and footer are released even when no result arrives.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    // The adapter's own backing list is cleared and then refilled, so the adapter
                    // sees the new page without getting a new list. The jump to position 0 keeps
                    // the old scroll offset from landing past the end of a shorter list.
                    List<MicroVideo> list = adapter.getData();
                    if (list != null) {
                        recyclerView.scrollToPosition(0);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        list = new ArrayList<MicroVideo>();
                    }
                    list.addAll(listLiveDataResult.getData());

                    // An empty page shows the empty placeholder. Load-more is enabled only when
                    // items exist, so 0 items turns it off.
                    if (!list.isEmpty()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    }

                    getSmartRefreshLayout().setEnableLoadMore(!list.isEmpty());
                } else {
                    // On failure the grid is emptied, load-more is turned off and the
                    // network-error placeholder with its retry button is shown.
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageError(AppUtils.getString(R.string.info_net_exception));
                }
            }
        });

        microVideoHomeVM.loadMoreData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> listLiveDataResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        // For example, with 20 items shown and 10 arriving, start is 20 and count
                        // is 10, so only positions 20 to 29 are inserted and the existing cells
                        // are not rebound.
                        int start = adapter.getData().size();
                        int count = listLiveDataResult.getData().size();
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyItemRangeInserted(start, count);
                    }
                } else {
                    // An error code equal to Integer.MAX_VALUE ends paging with the no-more-data
                    // footer. Any other failure only stops the spinner, so the user can try
                    // loading more again.
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The player receives the shown list together with the view model's paging
                    // state (page number, page size, load-more flag, reset flag) and the tapped
                    // position. Every value is sent as a string, and 10000 is used as the request
                    // code. Any exception is printed and the tap is ignored.
                    MicroVideoParams.setReference(adapter.getData());
                    Map<String, String> map = MicroVideoParams.createParams("1",
                            "",
                            "",
                            microVideoHomeVM.getPageNum() + "",
                            microVideoHomeVM.getPageSize() + "",
                            microVideoHomeVM.isEnableLoadMore() + "",
                            microVideoHomeVM.isReset() + "",
                            position + "");
                    MicroVideoActivity.lunch(MicroVideoHomeFragment.this, map, 10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both account observers are bound to this fragment's lifecycle but take no action.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
            }
        });


        // When the home tab is reselected, only a visible instance reacts. It jumps to the top if
        // the list is scrolled down, then starts the layout's automatic pull-to-refresh.
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!isVisible) {
                    return;
                }
                try {
                    if (recyclerView != null) {
                        if (recyclerView.canScrollVertically(-1)) {
                            recyclerView.scrollToPosition(0);
                        }
                        getSmartRefreshLayout().autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Does the same for the info tab bar. It calls mLayout directly, which is the same object
        // that getSmartRefreshLayout returns.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (!isVisible) {
                    return;
                }
                try {
                    if (recyclerView != null) {
                        if (recyclerView.canScrollVertically(-1)) {
                            recyclerView.scrollToPosition(0);
                        }
                        mLayout.autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Used for the first load, for the error retry and for pull-to-refresh, so each of them
        // restarts from the first page.
        microVideoHomeVM.refresh();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onRefreshData() {
        initData();
    }

    @Override
    protected void onLoadMoreData() {
        // Called when the footer is pulled. The result arrives through loadMoreData and is
        // appended by the observer in bindEvent.
        microVideoHomeVM.loadMore();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean enableLazyData() {
        // Returns true to use the base fragment's lazy data loading.
        return true;
    }
}
