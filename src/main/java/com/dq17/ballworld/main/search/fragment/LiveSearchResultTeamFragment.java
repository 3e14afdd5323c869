/*
 * Shows team results for a live-search keyword. The keyword from the fragment arguments or
 * refreshSearch is set on LiveSearchResultTeamhVM. Each LiveDataResult the view model posts on
 * refreshData becomes the team list, an empty page or an error page. A row tap opens the team
 * detail screen through ARouter with that team's sport id and team id; child-view taps do nothing.
 * mPresenter is set in initVM, which has to run before bindEvent and refreshSearch.
 */
package com.dq17.ballworld.main.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.dq17.ballworld.main.search.vm.LiveSearchResultTeamhVM;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultTeamFragment extends BaseRcvFragment {
    private LiveSearchResultTeamhVM mPresenter;
    private AnchorSearchTeamAdapter matchAdapter;

    public LiveSearchResultTeamFragment() {
        // The adapter is created once with an empty list, so getAdapter always returns the same
        // non-null instance and results only replace its data.
        matchAdapter = new AnchorSearchTeamAdapter(new ArrayList<>());
    }

    /**
     * The keyword goes under the "search" key, which initVM reads back; both places must use the
     * same key.
     */
    public static LiveSearchResultTeamFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("search", search);
        LiveSearchResultTeamFragment fragment = new LiveSearchResultTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultTeamhVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String search = bundle.getString("search");
            mPresenter.setSearch(search);
        }
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return matchAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast to FrameLayout.LayoutParams requires recyclerView's parent to be a FrameLayout;
        // the params are then changed to add a 10dp gap above the list.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        params.topMargin = DisplayUtil.dp2px(10.0F);
        recyclerView.setLayoutParams(params);
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholderView.setBackgroundResource(R.color.color_f7f7f7);
        // Refresh and load-more gestures are disabled, so new results arrive through
        // refreshSearch.
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An out-of-range position or a null team throws inside this block and is caught and
        // printed, so a bad tap simply does nothing.
        try {
            Teams team = matchAdapter.getData().get(position);
            // sportId and teamId are passed as Serializable extras, the form the route receives
            // them in.
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                    .withSerializable("sportId", team.getSportId())
                    .withSerializable("teamId", team.getTeamId())
                     .navigation(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Child-view clicks are ignored here, unlike the post list, which forwards them to
     * onItemClick.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.refreshData.observe(this, result -> {
            // onDataLoadComplete runs before the null check, so the loading state ends for every
            // emission.
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<Teams> data = result.getData();
                if (data != null && data.size() > 0) {
                    matchAdapter.setNewData(data);
                } else {
                    showPageEmpty("暂无相关球队");
                }
            } else {
                // A failed request with the network up shows the empty page, as if nothing
                // matched; the server's error message appears only when offline. The old list is
                // cleared either way.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    matchAdapter.setNewData(new ArrayList<>());
                    showPageEmpty("暂无相关球队");
                } else {
                    matchAdapter.setNewData(new ArrayList<>());
                    showPageError(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Sets the new keyword and reloads at once; it depends on initVM having created mPresenter.
     */
    public void refreshSearch(String search){
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }

}
