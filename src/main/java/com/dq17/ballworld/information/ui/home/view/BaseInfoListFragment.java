/*
 * Base for the news list tabs: initView reads the filters, finds the views, installs the subclass
 * adapter and sets up video auto-play and like taps, and bindEvent then lets subclasses attach
 * their observers. The first load, retries, pull-to-refresh and paging all go to the abstract
 * refresh and loadMore, and subclasses report back through onDataLoadComplete and the paging
 * helpers. Hiding or destroying the tab releases the video player.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.community.bean.InfoPlayInfo;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.home.adapter.InfoNewsListAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * Base of the news list tabs: the filters from the arguments (TAB_ID, CATEGORYID, SPORTTYPE,
 * MEDIATYPE, LABELTYPE), the list with auto-playing videos, likes, paging and the grouped-card
 * shading.
 */
public abstract class BaseInfoListFragment extends BaseRefreshFragment {
    protected String tabId;
    protected String categoryId;
    protected String sportType;
    protected String mediaType;
    /** id of the newest item shown, sent when paging */
    protected String targetId;
    protected int labelType;
    protected InfoNewsListAdapter mAdapter;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout smartRefreshLayout;
    protected PlaceholderView placeholder;
    protected boolean isVisible;
    /**
     * Null until initView runs, so the visibility and destroy callbacks check it.
     */
    private AutoPlayPresenter playPresenter;

    public abstract InfoNewsListAdapter getAdapter();

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void initDataObserver();

    protected void initEventObserver() {
    }

    protected void initScrollEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_list;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys leave labelType at 0 and the string filters at null.
            labelType = args.getInt("LABELTYPE");
            tabId = args.getString("TAB_ID");
            categoryId = args.getString("CATEGORYID");
            mediaType = args.getString("MEDIATYPE");
            sportType = args.getString("SPORTTYPE");
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = getAdapter();
        mAdapter.setFragment(this);
        recyclerView.setAdapter(mAdapter);
        // Set up after the adapter is attached because it is bound to the list; tapping a playable
        // item starts playback at that index.
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
        mAdapter.setOnPlayItemChildClickListener(index -> playPresenter.startPlay(index));
        mAdapter.setOnInfoNewsListItemChildClickListener((adapter, view, pos) -> like(view, mAdapter.getItem(pos)));
    }

    /** Likes once, shown at once; the other lists learn of it through KEY_NEWS_LIKE. */
    private void like(android.view.View view, InfoNews item) {
        // A null item or one already liked stops here, so repeated taps add only one like.
        if (item == null || item.isLike()) return;
        // The item changes before the request, so the heart and the count update at once: 12 likes
        // show 13.
        item.setLike(true);
        item.setLikeCount(item.getLikeCount() + 1);
        mAdapter.changeLike(view, item);
        NavigateToDetailUtil.setAnim(getContext(), view);
        new InforMationHttpApi().submitArticleLike(item.getId(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initEventObserver();
        initScrollEvent();
        // Uses the placeholder found in initView; a retry shows the full-page loading again and
        // reloads the first page.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            refresh();
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        refresh();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        refresh();
    }

    @Override
    protected void onLoadMoreData() {
        loadMore();
    }

    /**
     * Subclasses call this when a request ends, whatever the outcome, to hide the page loading and
     * stop both the refresh and load-more indicators.
     */
    protected void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    protected void setEnableLoadMore(boolean enable) {
        enableLoadMore(enable);
    }

    protected void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /** Opens a news item (mediaType 1 a video) tapped at pos. */
    public void navigateToDetail(String newsId, int mediaType, int pos) {
        NavigateToDetailUtil.navigateToDetail(getContext(), newsId, mediaType == 1);
    }

    /**
     * Groups runs of neighbouring items of the same kind (editor or not) into cards: 1 the first,
     * 2 the middle, 3 the last, 0 alone; editor items always 0. Changes the list in place.
     */
    protected List<InfoNews> setNewsShadowType(List<InfoNews> list) {
        // last is the previous non-null item; nulls are skipped without resetting it, so the items
        // on either side of a null count as neighbours.
        InfoNews last = null;
        for (int i = 0; i < list.size(); i++) {
            InfoNews n = list.get(i);
            if (n == null) continue;
            if (last == null) {
                n.setShadowType(1);
            } else if (n.isEditor() == last.isEditor()) {
                n.setShadowType(2);
            } else {
                // A change of kind opens a new run and closes the previous one: a middle item
                // becomes the end (2 to 3), and an opener with no follower becomes a lone card (1
                // to 0).
                n.setShadowType(1);
                if (last.getShadowType() == 2) last.setShadowType(3);
                else if (last.getShadowType() == 1) last.setShadowType(0);
            }
            // The final item closes its own run: three non-editor items end as 1, 2, 3, while a
            // non-editor item after an editor one ends as 0.
            if (i == list.size() - 1) {
                n.setShadowType(last != null && (last.getShadowType() == 1 || last.getShadowType() == 2) ? 3 : 0);
            }
            // This is forced after the run logic, so a following item of the other kind sees 0
            // here and leaves it as is.
            if (n.isEditor()) n.setShadowType(0);
            last = n;
        }
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The hint can arrive before initView, hence the null check; hiding the tab releases its
        // video view.
        if (!isVisibleToUser && playPresenter != null) playPresenter.releaseVideoView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playPresenter != null) playPresenter.onDestroy();
    }
}
