/*
 * Shows news search results and opens a detail page for the tapped item; taps on child views act
 * the same as row taps. The search term travels from newInstance's arguments through initVM into
 * the view model. Each successful result goes through setNewsShadowType, which sets every item's
 * shadowType from its neighbours' isEditor values, before it reaches newsAdapter. Failures and
 * empty results show the empty or error page instead.
 */
package com.dq17.ballworld.main.search.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.dq17.ballworld.main.search.vm.LiveSearchResultNewsVM;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章名称：LiveSearchResultNewsFragment
 * 功   能：搜索结果 资讯列表 Fragment
 */

public class LiveSearchResultNewsFragment extends BaseRcvFragment {

    /**
     * View model that holds the term and loads news pages; it is null until initVM runs.
     */
    private LiveSearchResultNewsVM mPresenter;

    /**
     * The adapter used by getAdapter, the click handler and the refreshData observer.
     */
    private AnchorSearchNewsAdapter newsAdapter = new AnchorSearchNewsAdapter(new ArrayList<>());

    public LiveSearchResultNewsFragment() {

    }

    public static LiveSearchResultNewsFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        LiveSearchResultNewsFragment fragment = new LiveSearchResultNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultNewsVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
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
        return newsAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholderView.setBackgroundResource(R.color.color_f7f7f7);
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception during navigation is logged and the tap does nothing.
        try {
            List<InfoNews> newsList = newsAdapter.getData();
            if (newsList == null || position >= newsList.size())
                return;
            InfoNews selectNews = newsList.get(position);
            if (selectNews == null)
                return;
            // A mediaType of 0 opens the text detail page: the NewsTextDetailActivity route on SDK
            // levels above 21 and the Lollipop route on 21 and below. Every other mediaType opens
            // InformationDetailActivity. Both routes pass NEWS_ID and an IS_REVIEW of "2".
            if (selectNews.getMediaType() == 0) {
                ARouter.getInstance()
                        .build(Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop")
                        .withString("NEWS_ID", selectNews.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            } else {
                ARouter.getInstance()
                        .build("/INFORMATION/InformationDetailActivity")
                        .withString("NEWS_ID", selectNews.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child view taps are routed to onItemClick, so they open the same detail page as a row
        // tap.
        onItemClick(adapter, view, position);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        mPresenter.refreshData.observe(this, tSelectData -> {
            onDataLoadComplete();
            if (tSelectData == null) return;
            if (tSelectData.isSuccessed()) {
                List<InfoNews> list = tSelectData.getData();
                if (list != null && list.size() > 0) {
                    // Shadow types are written into the items before display. The same list object
                    // is returned.
                    newsAdapter.setNewData(setNewsShadowType(list));
                } else {
                    //暂无内容
                    showPageEmpty("暂无相关头条");
                }
            } else {
                // A failure while connected is shown as no results; while offline the list is
                // cleared and the server message is shown on the error page.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    newsAdapter.setNewData(new ArrayList<>());
                    showPageEmpty("暂无相关头条");
                } else {
                    newsAdapter.setNewData(new ArrayList<>());
                    showPageError(tSelectData.getErrorMsg());
                }
            }
        });

    }

    public void refreshSearch(String search) {
        // The term is set before refresh so that the reload searches for it.
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }

    /**
     * 列表设置阴影
     */
    protected List<InfoNews> setNewsShadowType(List<InfoNews> datas) {
        // Walks the list once, keeping the last non-null item in lastNews so that its type can be
        // corrected when a run ends. A run of equal isEditor values ends up as 1 for the first
        // item, 2 for middle items and 3 for the last, while a run of one item gets 0. For
        // example, isEditor values [0,0] give [1,3], and [0] gives [0]. Null items are skipped and
        // do not break a run.
        InfoNews lastNews = null;
        for (int i = 0; i < datas.size(); i++) {
            InfoNews currInfo = datas.get(i);
            if (currInfo == null) continue;

            if (lastNews == null) {   //第一条
                currInfo.setShadowType(1);
            } else {
                //比较发布者类型是否一致
                if (currInfo.getUser().getIsEditor() == lastNews.getUser().getIsEditor()) {
                    //发布者类型一致
                    currInfo.setShadowType(2);
                } else {
                    // A change of publisher type starts a new run here and closes the previous
                    // one: a previous 2 becomes 3, and a previous 1, a run of one, becomes 0.
                    currInfo.setShadowType(1);

                    //根据上条阴影类型调整上条
                    if (lastNews.getShadowType() == 2) {
                        lastNews.setShadowType(3);
                    } else if (lastNews.getShadowType() == 1) {
                        lastNews.setShadowType(0);
                    }
                }
            }

            // The last item overrides the value set above: it closes the run as 3 if the item
            // before it is 1 or 2, and is 0 otherwise. For example, [0,1] gives A 0 and then B 0.
            if (i == datas.size() - 1) {    //最后一条
                if (lastNews != null && (lastNews.getShadowType() == 1 || lastNews.getShadowType() == 2)) {
                    currInfo.setShadowType(3);
                } else {
                    currInfo.setShadowType(0);
                }
            }

            //编辑发布者重置阴影类型
            if (currInfo.getUser().getIsEditor() == 1) {
                // Editor items always end at 0, even after they have taken part in run tracking.
                // Their isEditor value still decides whether the next item continues the run.
                currInfo.setShadowType(0);
            }

            lastNews = currInfo;
        }
        return datas;
    }
}
