/*
 * A material list fragment, routed as /INFORMATION/MaterialConsumeFragment, whose view model
 * receives the user id from MaterialParams before any load. Pull-to-refresh is on and load-more
 * starts off; the base class enables load-more once a refresh returns items. The empty placeholder
 * gets an extra inflated button that navigates to the main screen's material tab. The list reloads
 * on error-page retry, on a follow change for the same user, and on any purchase or publish event
 * from the base class.
 */
package com.dq17.ballworld.material.view.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.vm.ConsumeMaterialVM;
import com.dq17.ballworld.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;

@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends BaseMaterialListFragment {


    private ConsumeMaterialVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private Button btForward;

    /**
     * Stores params under the "params" key, which BaseMaterialListFragment.initVM reads back.
     */
    public static MaterialConsumeFragment newInstance(MaterialParams params) {

        Bundle args = new Bundle();
        args.putSerializable("params", params);
        MaterialConsumeFragment fragment = new MaterialConsumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        // super.initVM must run first so that params is populated before its user id is handed to
        // the view model.
        super.initVM();
        mPresenter = getViewModel(ConsumeMaterialVM.class);
        // params is non-null after super.initVM; an unset user id reads as "".
        mPresenter.setUserId(params.getUserId());
    }

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_consume2_layout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        // The extra layout is inflated into the placeholder's empty container, so btForward
        // appears with the empty page and has to be looked up in that container rather than in the
        // fragment root.
        LinearLayout ll_place_holder_empty_container = placeholder.findViewById(R.id.ll_place_holder_empty_container);
        LayoutInflater.from(getActivity()).inflate(R.layout.item_place_view_layout, ll_place_holder_empty_container, true);
        recyclerView = findView(R.id.recyclerView);
        btForward = ll_place_holder_empty_container.findViewById(R.id.btForward);
        btForward.setText(getString(R.string.info_back_to_hall));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        // Load-more stays off until handleRefresh enables it after a non-empty first page.
        enableLoadMore(false);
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
        // Retrying from the error page reruns initData, which shows the loading page and
        // refreshes.
        placeholder.setPageErrorRetryListener(view -> initData());

        //1.关注和取消关注状态的监听
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState o) {
                if (o == null) return;
                String userId = params.getUserId();
                // getUserId never returns null (an unset id reads as ""); a follow change only
                // reloads when it concerns the user shown here.
                if (userId.equals(o.getUserId())) {
                    initData();
                }
            }
        });

        // Relies on initView having assigned btForward before bindEvent runs; otherwise this call
        // would throw a NullPointerException.
        btForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往盘口大厅
                NavigationUtils.toMain(NavigationUtils.MainTab.MATERIAL);
            }
        });
    }

    @Override
    protected void initData() {
        // handleRefresh hides this page-loading state when the result arrives.
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    protected String getEmptyMsg() {
        return getString(R.string.info_no_buy_data);
    }

    /**
     * Ignores the product id and event type. Any purchase or publish event reloads the first page
     * without showing the loading page.
     */
    @Override
    protected void onEventRefresh(String proId, int type) {
        mPresenter.refresh();
    }

}
