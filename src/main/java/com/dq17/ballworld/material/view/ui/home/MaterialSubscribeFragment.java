/*
 * Lists material items for the user named in params through SubscribeMaterialVM, with
 * pull-to-refresh and no paging. initView inflates an extra layout into the placeholder's empty
 * container, and its forward button, which opens the material ranking page, is shown only when
 * that user is the logged-in user. The same check chooses the empty message. Data reloads through
 * refresh on init, retry, base refresh events and follow changes for this user. isSelf compares
 * the params user id with the logged-in uid as strings.
 */
package com.dq17.ballworld.material.view.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.vm.SubscribeMaterialVM;
import com.dq17.ballworld.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;

/**
 * 首页-资料列表界面
 */
@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends BaseMaterialListFragment {
    private SubscribeMaterialVM mPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    public static MaterialSubscribeFragment newInstance(MaterialParams params) {
        MaterialSubscribeFragment fragment = new MaterialSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(SubscribeMaterialVM.class);
        // The user id is set once when the view model is created and is not changed afterwards.
        mPresenter.setUserId(params.getUserId());
    }

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_subscribe_layout;
    }

    private PlaceholderView placeholder;

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        LinearLayout layout = placeholder.findViewById(R.id.ll_place_holder_empty_container);
        // Attaches the extra layout to the placeholder's empty container, so btForward is visible
        // only while that empty state is shown.
        LayoutInflater.from(getActivity()).inflate(R.layout.item_place_view_layout, layout, true);
        recyclerView = findView(R.id.recyclerView);
        btForward = layout.findViewById(R.id.btForward);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        // The footer message for no more data is set even though load-more is off.
        setFooterNoMoreDataMsg(getString(R.string.info_no_buy_data));
        //判断是不是自己点开的，如果是那么默认显示出前往专家列表页面
        if (isSelf(params.getUserId())){
            btForward.setVisibility(View.VISIBLE);
        }else {
            btForward.setVisibility(View.GONE);
        }
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    private Button btForward;
    @Override
    protected void bindEvent() {
        super.bindEvent();
        //刷新无网络时候，点了刷新的点击事件
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });

        //关注成功的通知
        FollowState.registerFollowChangeEvent(this, followState -> {
            if (followState != null) {
                // params.getUserId() must be non-null here, since equals is called on it; follow
                // changes for other users are ignored.
                if (params.getUserId().equals(followState.getUserId())) {
                    //刷新数据
                    initData();
                }
            }
        });

        btForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateToDetailUtil.navigateToMaterialRanKing(getActivity(), 0);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    protected String getEmptyMsg() {
        // Viewing one's own list gets a message that points to following experts; anyone else's
        // gets the generic no-data text.
        if (isSelf(params.getUserId())){
            return getString(R.string.info_no_data_attention_some_expert);
        }else {
            return getString(R.string.info_place_holder_no_data);
        }
    }

    @Override
    protected void onEventRefresh(String action, int payload) {
        // A refresh event reloads the list with the same user id.
        mPresenter.refresh();
    }

    private boolean isSelf(String userId) {
        // A null or empty user id is never treated as the logged-in user.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        String loginUserId = "";
        if (userInfo != null) {
            // A missing user or null uid leaves "", which cannot equal a non-empty user id; e.g.
            // userId "123" and uid 123 give "123" and match.
            loginUserId = userInfo.getUid() == null ? "" : userInfo.getUid() + "";
        }

        return userId.equals(loginUserId);
    }
}
