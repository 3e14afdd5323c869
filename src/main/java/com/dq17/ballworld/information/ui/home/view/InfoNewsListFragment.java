/*
 * Shows a plain paged news list: refresh and loadMore rebuild the load parameters and then ask
 * InfoNewsListVM for data. Two LiveData observers turn each result into new list data, appended
 * items, an empty page or an error page. It follows the same load and result flow as the hot list,
 * but has no header, publish button or event-bus handling.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.os.Bundle;

import com.dq17.ballworld.information.ui.home.adapter.InfoNewsListAdapter;
import com.dq17.ballworld.information.ui.home.bean.InfoListParam;
import com.dq17.ballworld.information.ui.home.vm.InfoNewsListVM;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

public class InfoNewsListFragment extends BaseInfoListFragment {
    private InfoNewsListVM infoNewsListVM;
    /**
     * True only for the first load, which is the only one that asks the view-model to read from
     * cache.
     */
    private boolean initLoad = true;

    /**
     * Packs the tab, label type, category, media type and sport type into the argument Bundle.
     */
    public static InfoNewsListFragment newInstance(String tabId, int type, String categoryId, String mediaType, String sportType) {
        InfoNewsListFragment fragment = new InfoNewsListFragment();
        Bundle args = new Bundle();
        args.putInt("LABELTYPE", type);
        args.putString("TAB_ID", tabId);
        args.putString("CATEGORYID", categoryId);
        args.putString("MEDIATYPE", mediaType);
        args.putString("SPORTTYPE", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public InfoNewsListAdapter getAdapter() {
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoNewsListVM = getViewModel(InfoNewsListVM.class);
    }

    @Override
    public void refresh() {
        setLoadParams();
        infoNewsListVM.refresh();
    }

    @Override
    public void loadMore() {
        setLoadParams();
        infoNewsListVM.loadMore();
    }

    private void setLoadParams() {
        // targetId holds the first item's id from the last successful refresh, so later requests
        // carry it.
        InfoListParam param = new InfoListParam(tabId, categoryId, sportType, targetId, mediaType);
        infoNewsListVM.setLoadParams(param);
        infoNewsListVM.setFromCache(initLoad);
        initLoad = false;
    }

    @Override
    public void initDataObserver() {
        infoNewsListVM.refreshData.observe(this, result -> {
            // Stops the loading indicator before the null check, so it also stops when the result
            // is null.
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            boolean isDataValid = false;
            if (result.isSuccessed()) {
                List<InfoNews> infoNews = result.getData();
                if (infoNews != null && infoNews.size() > 0) {
                    isDataValid = true;
                    targetId = infoNews.get(0).getId();
                    mAdapter.setNewData(setNewsShadowType(infoNews));
                }
                setEnableLoadMore(isDataValid);
                // Unlike the hot list, an empty successful refresh always shows the empty page.
                if (!isDataValid) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Integer.MIN_VALUE, or any failure while connected, clears the list and shows "no
                // data"; only when offline is the error page shown.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                        showPageEmpty(getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        infoNewsListVM.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> infoNews = result.getData();
                if (infoNews != null && infoNews.size() > 0) {
                    List<InfoNews> newsList = setNewsShadowType(infoNews);
                    // Appends the new page to the existing data, or sets it when the adapter holds
                    // none, then redraws the list.
                    if (mAdapter.getData() == null) {
                        mAdapter.setNewData(newsList);
                    } else {
                        mAdapter.getData().addAll(newsList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE ends paging with "no more data"; other load-more failures are
                // ignored.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
