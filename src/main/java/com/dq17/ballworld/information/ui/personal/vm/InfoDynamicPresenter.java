/*
 * Loads a user's publications page by page for a view that follows InfoPersonalPublishContract.
 * attachView must come first, because every callback drops its result while view is null.
 * loadData, refreshData and loadMoreData all build the same request through request. They differ
 * only in the page they ask for and in how they report back, and they share the page field that
 * loadMoreData advances.
 */
package com.dq17.ballworld.information.ui.personal.vm;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoNewsList;
import com.dq17.ballworld.information.ui.personal.constant.FailStateConstant;
import com.dq17.ballworld.information.ui.personal.constant.LoadMoreType;
import com.dq17.ballworld.information.ui.personal.vm.info.InfoPersonalPublishContract;
import com.dq17.ballworld.information.ui.personal.view.InfoDynamicFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.data.InfoNews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages a user's news publications (videos only for type KEY_TYPE_VIDEO) into an InfoPublishView.
 */
public class InfoDynamicPresenter {
    private static final int PAGE_SIZE = 15;
    private final PersonalHttpApi api = new PersonalHttpApi();
    private final String userId;
    private InfoPersonalPublishContract.InfoPublishView view;
    private int type;
    /**
     * Page last shown: set to p by a successful loadData, reset to 1 by refreshData and raised by
     * one by a non-empty loadMoreData. A failure never changes it, so a retry asks for the same
     * page.
     */
    private int page = 1;

    public InfoDynamicPresenter(String userId) {
        this.userId = userId;
    }

    public void attachView(InfoPersonalPublishContract.InfoPublishView view) {
        this.view = view;
        view.requestLoading();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void request(int page, ApiCallback<InfoNewsList> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // mediaType is "1" only when type equals InfoDynamicFragment.KEY_TYPE_VIDEO. Any other
        // type sends "", and the list then holds every media type.
        params.put("mediaType", type == InfoDynamicFragment.KEY_TYPE_VIDEO ? "1" : "");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        api.getNewsList(PersonalHttpApi.NEWS_PUBLISH, params, callback);
    }

    private static List<InfoNews> list(InfoNewsList l) {
        return l == null ? null : l.getList();
    }

    /** Loads page p; page 1 replaces the list. */
    public void loadData(int p) {
        request(p, new ApiCallback<InfoNewsList>() {
            @Override
            public void onSuccess(InfoNewsList data) {
                if (view == null) return;
                List<InfoNews> l = list(data);
                // An empty first page becomes the TYPE_EMPTY state instead of an empty list. An
                // empty later page still goes to resultSuccess and moves page to p.
                if (p == 1 && (l == null || l.isEmpty())) {
                    view.resultFail(FailStateConstant.TYPE_EMPTY, null);
                } else {
                    page = p;
                    view.resultSuccess(l, p);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (view != null) view.resultFail(FailStateConstant.TYPE_ERROR, errMsg);
            }
        });
    }

    public void refreshData() {
        request(1, new ApiCallback<InfoNewsList>() {
            @Override
            public void onSuccess(InfoNewsList data) {
                if (view == null) return;
                page = 1;
                // resultRefreshSuccess comes before resultSuccess, so the view ends its refresh
                // first. Only then does it replace its list with page 1, which may be null or
                // empty.
                view.resultRefreshSuccess();
                view.resultSuccess(list(data), 1);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (view != null) view.resultRefreshFail(errMsg);
            }
        });
    }

    public void loadMoreData() {
        request(page + 1, new ApiCallback<InfoNewsList>() {
            @Override
            public void onSuccess(InfoNewsList data) {
                if (view == null) return;
                List<InfoNews> l = list(data);
                // An empty page means nothing is left. The view gets TYPE_ALL_DATA and page stays
                // as it was, so a later call asks for the same page again.
                if (l == null || l.isEmpty()) {
                    view.resultLoadMoreSuccess(LoadMoreType.TYPE_ALL_DATA);
                } else {
                    // Raised from the field, not taken from the requested number. With page 2, the
                    // new items are shown as page 3 and TYPE_SUCCESS follows.
                    page++;
                    view.resultSuccess(l, page);
                    view.resultLoadMoreSuccess(LoadMoreType.TYPE_SUCCESS);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (view != null) view.resultLoadMoreFail(errMsg);
            }
        });
    }
}
