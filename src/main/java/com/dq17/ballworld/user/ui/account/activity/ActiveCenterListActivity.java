/*
 * Shows a list of activity banners fetched through ActiveCenterVM, with pull-to-refresh and
 * loading, empty and error pages. Tapping an item opens its link in WebActivity with login details
 * appended. Data flows from mPresenter.getListData into the centerList LiveData, whose observer
 * refills activeInfoList and notifies the adapter built on that same list. bindEvent dereferences
 * mPresenter and rcvAdapter, so initVM and initView must have run before it.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.ui.account.activity.vm.ActiveCenterVM;
import com.dq17.ballworld.user.ui.account.adapter.ActiveCenterRcvAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.smartrefresh.CustomClassicsHeader;
import com.yb.ballworld.common.utils.DynamicTimeFormat;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class ActiveCenterListActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView containerRcv;
    private ActiveCenterRcvAdapter rcvAdapter;
    private ActiveCenterVM mPresenter;
    /**
     * Passed to the adapter at construction and only refilled in place, never reassigned, so the
     * adapter and the click handler index the same list.
     */
    private List<CommonBannerInfo> activeInfoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_active_center_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_account_refresh_layout);
        // Load-more is off; every refresh fetches the whole list.
        refreshLayout.setEnableLoadMore(false);
        containerRcv = (RecyclerView) findView(R.id.rcv_account_container);

        RefreshHeader refreshHeader = getRefreshHeader();
        // A null header from getRefreshHeader leaves the layout's own header in place.
        if (refreshHeader != null) {
            refreshLayout.setRefreshHeader(refreshHeader);
        }
        initRecyclerView();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON
                        || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showPageLoading();
            mPresenter.getListData();
        });
        mPresenter.centerList.observe(this, listLiveDataResult -> {
            refreshLayout.finishRefresh();
            hidePageLoading();
            if (listLiveDataResult.isSuccessed()) {
                List<CommonBannerInfo> newsList = listLiveDataResult.getData();
                // An empty result shows the empty page but leaves the previous items in
                // activeInfoList unchanged.
                if (!newsList.isEmpty()) {
                    activeInfoList.clear();
                    activeInfoList.addAll(newsList);
                    updateRcv();
                } else {
                    showPageEmpty("暂无活动");
                }
            } else {
                showPageError(listLiveDataResult.getErrorMsg());
            }
        });
        rcvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Guards against taps while the list is empty or holds a null entry. The
                    // surrounding catch also absorbs an out-of-range position or a null link.
                    if (activeInfoList.isEmpty() || activeInfoList.get(position) == null) {
                        return;
                    }
                    String linkUrl = activeInfoList.get(position).getLink();
                    // Token, phone, area code and a fixed client_type of android are appended
                    // after any query the link already has. For example, a link ending in ?id=5
                    // becomes ?id=5&token=…&phone=…&areaNo=…&client_type=android.
                    Uri uri = Uri.parse(linkUrl).buildUpon()
                            .appendQueryParameter("token", LoginManager.getToken())
                            .appendQueryParameter("phone", LoginManager.getPhoneNum())
                            .appendQueryParameter("areaNo", LoginManager.getAreaCode())
                            .appendQueryParameter("client_type", "android").build();
                    WebActivity.start(mContext, uri.toString(), "", true, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through initData, which shows the loading page again before
                // reloading.
                initData();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getListData();
    }

    private void initRecyclerView() {
        containerRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvAdapter = new ActiveCenterRcvAdapter(getContext(), activeInfoList);
        containerRcv.setAdapter(rcvAdapter);
    }

    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Protected so a subclass can supply another header or return null; the last-update time is
     * turned off.
     */
    protected RefreshHeader getRefreshHeader() {
        return new CustomClassicsHeader(getContext()).setEnableLastTime(false).
                setTimeFormat(new DynamicTimeFormat("更新于 %s"));
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(ActiveCenterVM.class);
    }
}
