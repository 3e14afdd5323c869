/*
 * Shows a paged list of community posts supplied by CommunityFollowVM. refresh and loadMore only
 * forward to the view model. initDataObserver watches its refreshData and loadMoreData LiveData
 * and turns each result into an adapter update, an empty page or an error page. Login and logout
 * events from LiveEventBus both call refresh, so the list reloads whenever the account changes.
 * followVM is set in initVM and is read by the refresh, paging and observer code, so initVM has to
 * run first.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.view.View;

import com.dq17.ballworld.information.ui.community.CommunityFollowAdapter;
import com.dq17.ballworld.information.ui.community.CommunityHotAdapter;
import com.dq17.ballworld.information.ui.community.presenter.CommunityFollowVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：关注Fragment
 */
public class CommunityFollowFragment extends CommunityBaseFragment {

    private CommunityFollowVM followVM;

    public static CommunityFollowFragment newInstance() {
        return new CommunityFollowFragment();
    }

    @Override
    public String showEmptyMsg() {
        return getString(R.string.now_no_data_attention);
    }


    @Override
    protected void initVM() {
        super.initVM();
        followVM = getViewModel(CommunityFollowVM.class);
    }

    @Override
    public CommunityHotAdapter getAdapter() {
        // Each call builds a new CommunityFollowAdapter over an empty list, returned through its
        // CommunityHotAdapter supertype.
        return new CommunityFollowAdapter(new ArrayList<>());
    }

    @Override
    public void refresh() {
        followVM.refresh();
    }

    @Override
    public void loadMore() {
        followVM.loadMore();
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();
        // This page never shows the publish button.
        btnPublish.setVisibility(View.GONE);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, user -> {
            refresh();
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> {
            refresh();
        });
    }

    @Override
    public void initDataObserver() {
        followVM.refreshData.observe(this, listLiveDataResult -> {
            // Loading state is ended before the null check, so a null result still stops the
            // refresh indicator.
            onDataLoadComplete();
            if (listLiveDataResult == null) return;
            if (listLiveDataResult.isSuccessed()) {
                List<CommunityPost> data = listLiveDataResult.getData();
                followVM.ifShowCircleJc(data);
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    // Every post in the page gets item view type 2 before it reaches the adapter.
                    data.get(i).setItemViewType(2);
                }
                mAdapter.replaceData(data);
                // Paging is enabled only when the adapter ends up holding at least one post; an
                // empty first page shows the empty view instead.
                boolean hasData = mAdapter.getData() != null && mAdapter.getData().size() > 0;
                setEnableLoadMore(hasData);
                if (!hasData) showPageEmpty();
            } else {
                // An error code of Integer.MIN_VALUE is handled like an empty result. Other errors
                // also show the empty view while the device is online, and only an offline device
                // gets the error page with the server message.
                if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty();
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {//网络可以
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                        showPageEmpty();
                    } else {
                        showPageError(listLiveDataResult.getErrorMsg());
                    }
                }
            }
        });

        followVM.loadMoreData.observe(this, listLiveDataResult -> {
            onDataLoadComplete();
            if (listLiveDataResult == null) return;
            if (listLiveDataResult.isSuccessed()) {
                List<CommunityPost> data = listLiveDataResult.getData();
                // A null or empty page changes nothing and leaves paging enabled.
                if (data != null && data.size() > 0) {
                    followVM.ifShowCircleJc(data);
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        data.get(i).setItemViewType(2);
                    }
                    if (mAdapter.getData() == null) {
                        mAdapter.replaceData(data);
                    } else {
                        // The new posts are appended in place to the adapter's existing list,
                        // followed by a full notifyDataSetChanged.
                        mAdapter.getData().addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Only the Integer.MAX_VALUE error code marks the end of the list; any other
                // failure just ends the loading state.
                if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


}
