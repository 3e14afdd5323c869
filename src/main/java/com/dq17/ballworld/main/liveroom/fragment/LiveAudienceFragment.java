/*
 * Lists the online audience of a live room and keeps that list current while the tab is visible.
 * setUserVisibleHint(true) fetches at once and schedules a Handler runnable that fetches again and
 * re-posts itself every TIME_INTERVAL milliseconds. Becoming hidden, or being destroyed, removes
 * that callback and drops both the handler and the runnable. Responses arrive through the
 * LiveAudienceVM observer in observeEvent, which refills the shared audienceList in place and
 * notifies the adapter, or shows the empty page. Requests identify the viewer by the logged-in
 * uid, or otherwise by the room's random user id.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.main.liveroom.vm.LiveAudienceVM;
import com.dq17.ballworld.main.ui.adapter.LiveAudienceRcvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Audience;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众列表
 */
public class LiveAudienceFragment extends BaseRefreshFragment {

    /**
     * Parameters are stored under the key params, which initVM reads back.
     */
    public static LiveAudienceFragment newInstance(LiveRoomParams params) {
        LiveAudienceFragment fragment = new LiveAudienceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delay in milliseconds handed to postDelayed, both for the first scheduled poll and for every
     * later one.
     */
    private final int TIME_INTERVAL = 18 * 1000 * 1000;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView containerRcv;
    private PlaceholderView placeholderView;
    private LiveAudienceVM mPresenter;

    private LiveRoomParams params;

    private LiveAudienceRcvAdapter rcvAdapter;
    /**
     * Created once and handed to the adapter in initRecyclerView. Responses clear and refill this
     * same instance instead of assigning a new list.
     */
    private List<Audience> audienceList = new ArrayList<>();

    private Handler handler;
    private Runnable runnable;

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveAudienceVM.class);
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        mPresenter.audienceListLiveData.observe(this, new LiveDataObserver<List<Audience>>() {
            @Override
            public void onSuccess(List<Audience> audiences) {
                // Success and failure both stop the page spinner and the refresh animation first,
                // so neither is left running.
                hidePageLoading();
                stopRefresh();
                if (audiences != null && !audiences.isEmpty()) {
                    if (audienceList != null) {
                        audienceList.clear();
                        audienceList.addAll(audiences);
                    }
                    updateRcv();
                } else {
                    showPageEmpty("暂无数据");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hidePageLoading();
                stopRefresh();
                // Failure shows the same empty page as an empty list.
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_online_audience;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_audience_refresh);
        containerRcv = (RecyclerView) findView(R.id.rcv_audience_container);
        placeholderView = (PlaceholderView) findView(R.id.phv_audience_placeholder);
    }

    @Override
    protected void initData() {
        // The adapter is built here, and updateRcv only notifies an adapter that already exists.
        initRecyclerView();
        initRefreshView();
        enableLoadMore(false);
        // A tab marked visible before initVM ran skipped its load, so it loads now.
        if (getUserVisibleHint()) {
            getAudienceList(true);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        getAudienceList(false);
    }

    private void initRecyclerView() {
        rcvAdapter = new LiveAudienceRcvAdapter(getContext(), audienceList);
        containerRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        containerRcv.setAdapter(rcvAdapter);
    }

    private void updateRcv() {
        if (rcvAdapter != null) rcvAdapter.notifyDataSetChanged();
    }

    private void getAudienceList(boolean showLoading) {
        if (showLoading) {
            showPageLoading();
        }
        if (mPresenter == null || params == null) {
            return;
        }
        // A logged-in user is identified by uid. A guest falls back to params.getRandomUserId,
        // turned into a string by concatenation with an empty string.
        UserInfo userInfo = LoginManager.getUserInfo();
        String id = userInfo != null ? String.valueOf(userInfo.getUid()) : "" + params.getRandomUserId();
        mPresenter.getAudienceList(params.getRoomId(), id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, it loads with the page spinner and posts the polling
        // runnable. The runnable reloads silently and re-posts itself, so polling continues until
        // this method is called with false or the fragment is destroyed.
        if (isVisibleToUser) {
            getAudienceList(true);
            if (handler == null) handler = new Handler();
            if (runnable == null) {
                runnable = () -> {
                            getAudienceList(false);
                            // The null check stops re-posting once the hidden branch or onDestroy
                            // has cleared handler.
                            if (handler != null) {
                                handler.postDelayed(runnable, TIME_INTERVAL);
                            }
                        }
                ;
            }
            handler.postDelayed(runnable, TIME_INTERVAL);
        } else {
            // Removing callbacks before nulling the fields cancels the pending poll. Nulling them
            // makes the next visible call create a fresh handler and runnable.
            if (handler != null) {
                handler.removeCallbacks(runnable);
                runnable = null;
                handler = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any pending poll so the runnable does not run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
