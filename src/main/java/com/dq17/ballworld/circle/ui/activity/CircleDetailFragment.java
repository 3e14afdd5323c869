/*
 * Lists the posts of one circle inside CircleDetailActivity's pager. Filters arrive in a
 * serialized CircleSortBean argument and later through the bus. refresh hands them to CircleVM and
 * reloads, and loadMore pages with the same filters. Two observers on the view model's refresh and
 * load-more results fill the adapter and mark every post with item view type 2. Other bus events
 * insert a newly published post at the top, toggle pull-to-refresh with the host's app bar, and
 * scroll and refresh on a tab re-click.
 */
package com.dq17.ballworld.circle.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.circle.model.entity.CircleSortBean;
import com.dq17.ballworld.circle.model.presenter.CircleVM;
import com.yb.ballworld.common.widget.AppBarStateChangeListener;
import com.dq17.ballworld.information.ui.community.CommunityHotAdapter;
import com.dq17.ballworld.information.ui.community.view.CommunityBaseFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailFragment extends CommunityBaseFragment {

    /**
     * Default used when no arguments are supplied; its circle id is -1.
     */
    private CircleSortBean circleSortBean = new CircleSortBean(-1, "0", "0");
    private CircleVM circleVM;
    private boolean initLoad = true;

    public static CircleDetailFragment newInstance(CircleSortBean circleSortBean) {
        CircleDetailFragment circleFragment = new CircleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("circleSortBean",circleSortBean);
        circleFragment.setArguments(bundle);
        return circleFragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        circleVM = getViewModel(CircleVM.class);
    }

    @Override
    public CommunityHotAdapter getAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument replaces the default bean before super.initData runs.
            circleSortBean = (CircleSortBean) arguments.getSerializable("circleSortBean");
        }
        super.initData();
    }

    @Override
    public void refresh() {
        // The filters are pushed before refresh so that CircleVM.load merges them into the
        // request; the cache is bypassed.
        circleVM.setLoadParams(circleSortBean);
        circleVM.setFromCache(false);
        circleVM.refresh();
        if (initLoad) {
            initLoad = false;
        }
    }

    @Override
    public void loadMore() {
        // loadMore reuses the filters set by the last refresh and also bypasses the cache.
        circleVM.setFromCache(false);
        circleVM.loadMore();
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();
        // 发布成功，回调，添加一条新数据到顶部
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, data -> {
            if (data != null && mAdapter != null) {
                // The post is cloned and the copy is delivered on the main thread with view type
                // 2. If the list is not empty, the copy goes to index 0. Otherwise the loading
                // page is hidden and the copy is appended as the only item.
                CommunityPost.clone(data, new OnRxMainListener<CommunityPost>() {
                    @Override
                    public void onMainThread(CommunityPost post) {
                        if (post != null) {
                            post.setItemViewType(2);
                            int firstPos = -1;
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                firstPos = 0;
                            }
                            if (firstPos > -1) {
                                mAdapter.addData(firstPos, post);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                hidePageLoading();
                                mAdapter.addData(post);
                            }
                        }
                    }
                });
            }
        });

        // Copies the fields into the existing bean instead of replacing it, so later refresh calls
        // keep the new filters.
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).observe(this, data -> {
            circleSortBean.setCircleId(data.getCircleId());
            circleSortBean.setRecommendStatus(data.getRecommendStatus());
            circleSortBean.setSort(data.getSort());
            refresh();
        });
        // Pull-to-refresh is allowed only while the host's app bar is fully expanded; the
        // collapsed state disables it.
        LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", AppBarStateChangeListener.State.class).observe(this, data -> {
            if(data == AppBarStateChangeListener.State.EXPANDED){
                setEnableRefresh(true);
            }else {
                setEnableRefresh(false);
            }

        });

        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // Acts only when this fragment is visible and has a list. Any exception is printed
                // and swallowed.
                if(isVisible && mListView != null){
                    try {
                        mListView.scrollToPosition(0);
                        mLayoutRefresh.autoRefresh();
                    }catch (Exception e){e.printStackTrace();}
                }
            }
        });
    }

    @Override
    public void initDataObserver() {
        // onDataLoadComplete runs first for every result, including a null one.
        circleVM.refreshData.observe(this, listState -> {
            onDataLoadComplete();
            if (listState == null) {
                return;
            }
            if (listState.isSuccessed()) {
                List<CommunityPost> data = listState.getData();
                // ifShowCircleJc receives the list before the view types are set and the adapter
                // data is replaced.
                circleVM.ifShowCircleJc(data);
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    data.get(i).setItemViewType(2);
                }
                mAdapter.replaceData(data);
                // An empty result disables load more and shows the empty page; for example, zero
                // posts gives canLoadMore false.
                boolean canLoadMore = mAdapter.getData() != null && mAdapter.getData().size() > 0;
                setEnableLoadMore(canLoadMore);
                if (!canLoadMore) {
                    showPageEmpty();
                }
            } else {
                // An error code of Integer.MIN_VALUE counts as an empty result. For any other
                // error, the page shows empty while the network is connected and shows the error
                // message only when it is not.
                if (listState.getErrorCode() == Integer.MIN_VALUE) {
                    //数据为空
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty();
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                        showPageEmpty();
                    } else {
                        showPageError(listState.getErrorMsg());
                    }

                }
            }
        });

        // A non-empty page is appended, or becomes the whole list if the adapter has none yet. An
        // error code of Integer.MAX_VALUE ends paging with no more data. Other errors do nothing
        // here beyond onDataLoadComplete.
        circleVM.loadMoreData.observe(this, listState -> {
            onDataLoadComplete();
            if (listState == null) {
                return;
            }
            if (listState.isSuccessed()) {
                List<CommunityPost> data = listState.getData();
                if (data != null && data.size() > 0) {
                    circleVM.ifShowCircleJc(data);
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        data.get(i).setItemViewType(2);
                    }
                    if(mAdapter.getData() == null){
                        mAdapter.replaceData(data);
                    }else {
                        mAdapter.getData().addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (listState.getErrorCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }
        });

    }
}
