/*
 * Lists one user's published materials as a tab under a MaterialPublishFragment parent.
 * Pull-to-refresh is off and paging is through load-more. Each load runs through refreshNewData,
 * which reads the parent's current filter and tab and hands them to MaterialPublishListVM as play
 * type and sport type before refreshing. Loads are started by initData, retry, follow changes for
 * this user, a tab-switch event keyed to the parent and base-class refresh events. Each refresh
 * result first posts an end signal keyed by the params' parent hash code.
 */
package com.dq17.ballworld.material.view.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.vm.MaterialPublishListVM;
import com.dq17.ballworld.material.view.ui.adapter.MaterialAdapter;
import com.dq17.ballworld.material.view.ui.fragemnt.MaterialPublishFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;

import java.util.List;

/**
 * 首页-资料列表界面  主要是 投稿tab
 */
public class MaterialPublishListFragment extends BaseMaterialListFragment {
    private MaterialPublishListVM mPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    public static MaterialPublishListFragment newInstance(MaterialParams params) {
        MaterialPublishListFragment fragment = new MaterialPublishListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(MaterialPublishListVM.class);
        // The user id is fixed when the view model is created; the filter and sport type are set
        // later in refreshNewData.
        mPresenter.setUserId(params.getUserId());
    }

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_publish_list_layout;
    }

    private PlaceholderView placeholder;

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        //不显示用户头像 和 姓名
        adapter.setShowUserInfo(false);
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(false);
        // Pull-to-refresh is off here; fresh pages come from refreshNewData and further pages from
        // load-more.
        enableLoadMore(true);
        setFooterNoMoreDataMsg(getString(R.string.info_no_more_content));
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

        //刷新无网络时候，点了刷新的点击事件
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });

        //关注成功的通知
        FollowState.registerFollowChangeEvent(this, followState -> {
            // params.getUserId() must be non-null here, since equals is called on it; only changes
            // for this list's user trigger a reload.
            if (followState != null) {
                //筛选符合自己的 进行数据刷新
                if (params.getUserId().equals(followState.getUserId())) {
                    //刷新数据
                    initData();
                }
            }
        });

        // The key ends with the parent fragment's hashCode, so only tabs under this parent react,
        // and the parent must exist when bindEvent runs; the Integer payload is ignored.
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + getParentFragment().hashCode(), Integer.class).observe(
                this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        showPageLoading();
                        refreshNewData();
                    }
                }
        );

        View view = findView(R.id.temp);
        //监听 顶部折叠情况
        LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class)
                .observe(this, integer -> {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Height is the absolute value of the state plus 608, e.g. -200 gives 408 and
                    // 0 gives 608.
                    layoutParams.height = Math.abs(integer + 304 * 2);
                    view.setLayoutParams(layoutParams);
                });

    }

    private void refreshNewData() {
        // Without a MaterialPublishFragment parent nothing is loaded.
        if (getParentFragment() != null && getParentFragment() instanceof MaterialPublishFragment) {

            int expertType = ((MaterialPublishFragment) getParentFragment()).getCurrentFilter();
            int sportType = ((MaterialPublishFragment) getParentFragment()).getCurrentTab();
            // Loads only when both the filter and the tab are zero or above; otherwise the view
            // model is neither updated nor refreshed.
            if (expertType >= 0 && sportType >= 0) {
                mPresenter.setSetPlayType(expertType);
                // The tab index is zero-based and the sport type starts at one, so tab 0 sends
                // sport type 1.
                mPresenter.setSportType(sportType + 1);
                mPresenter.refresh();
            }
        }
    }

    @Override
    protected void handleRefresh(LiveDataResult<List<MaterialData>> result) {
        // Posts 1 before the base class handles the result, so the listener for this parent hash
        // code is told a refresh ended whether or not it succeeded.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(), Integer.class).post(1);
        super.handleRefresh(result);
    }

    @Override
    protected void initData() {
        showPageLoading();
        refreshNewData();
    }

    @Override
    protected String getEmptyMsg() {
        return getString(R.string.info_no_data_publish_info_now);
    }

    @Override
    protected void onEventRefresh(String action, int payload) {
        // Re-reads the parent's current filter and tab instead of refreshing with the values used
        // last time.
        refreshNewData();
    }
}
