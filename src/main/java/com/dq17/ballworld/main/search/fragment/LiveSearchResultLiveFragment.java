/*
 * Shows live-room search results as a two-column grid; tapping a card opens that room. The search
 * term travels from newInstance's arguments through initVM into the view model. The base class's
 * refresh and load-more hooks forward to that view model, and its refreshData LiveData either
 * fills the adapter or shows the empty or error page. mPresenter is set in initVM and is used by
 * every later hook.
 */
package com.dq17.ballworld.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.search.vm.LiveSearchResultLiveVM;
import com.dq17.ballworld.main.ui.adapter.LiveSearchResultLiveAdapter;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.RecyclerViewLayoutManagerUtil;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章名称：LiveSearchResultLiveFragment
 * 功   能：搜索结果 直播列表 Fragment
 */
public class LiveSearchResultLiveFragment extends BaseRcvFragment {

    /**
     * View model that holds the term and loads the result pages; it is null until initVM runs.
     */
    private LiveSearchResultLiveVM mPresenter;

    /**
     * The single adapter that is both returned by getAdapter and filled by the refreshData
     * observer.
     */
    private LiveSearchResultLiveAdapter adapter = new LiveSearchResultLiveAdapter(new ArrayList<>());

    public LiveSearchResultLiveFragment() {

    }

    public static LiveSearchResultLiveFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        LiveSearchResultLiveFragment fragment = new LiveSearchResultLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultLiveVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the view model's term is left unset.
            mPresenter.setSearch(bundle.getString("search"));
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
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets 5dp padding on the left and right, 10dp on top and none at the bottom, each
        // converted to whole pixels.
        recyclerView.setPadding((int)getResources().getDimension(R.dimen.dp_5),
                (int)getResources().getDimension(R.dimen.dp_10),
                (int)getResources().getDimension(R.dimen.dp_5),0);
        // Replaces the base class's layout manager with a grid of two columns.
        recyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.getGridLayoutManager(getContext(),2));
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholderView.setBackgroundResource(R.color.color_f7f7f7);
        // With refresh and load-more off, new data arrives only through refreshData, for example
        // after refreshSearch.
        enableRefresh(false);
        enableLoadMore(false);
    }

    /**
     * Child views inside a card have no action of their own.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveSearchLive> list = ((LiveSearchResultLiveAdapter) adapter).getData();
        // Returns for a position outside the current list, for example 3 in a 3-item list.
        if (list == null || position >= list.size())
            return;
        LiveSearchLive liveSearchAnchor = list.get(position);
        if (liveSearchAnchor == null)
            return;
        // Every live card opens the room with the "聊天" source, unlike the anchor list, which
        // checks whether the anchor is live.
        LiveLauncher.toLiveActivity(getActivity(), new LiveParams(liveSearchAnchor.getAnchorId(), "聊天"));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Every delivery first ends the base class's loading state; a null result changes nothing
        // else.
        mPresenter.refreshData.observe(this, tSelectData -> {
            onDataLoadComplete();
            if (tSelectData == null) return;
            if (tSelectData.isSuccessed()) {
                List<LiveSearchLive> list = tSelectData.getData();
                // An empty success shows the empty page without clearing the list that was shown
                // before.
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                } else {
                    //暂无相关主播
                    showPageEmpty("暂无相关主播");
                }
            } else {
                // A failure while connected is shown as no results; a failure while offline clears
                // the list and shows the server's error message.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    showPageEmpty("暂无相关主播");
                } else {
                    adapter.setNewData(new ArrayList<>());
                    showPageError(tSelectData.getErrorMsg());
                }
            }
        });
    }

    //刷新搜索
    public void refreshSearch(String search) {
        // The term is set before refresh so that the reload uses it.
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }
}
