package com.yb.ballworld.common.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list view model. refresh() asks for page 1 and posts to refreshData, loadMore() asks for
 * the next page and posts to loadMoreData. Subclasses build the request in load() from getParams()
 * and hand it getScopeCallback(). An empty first page is posted as error Integer.MIN_VALUE ("no
 * data"), an empty later page as error Integer.MAX_VALUE ("no more data").
 */
public abstract class LoadMoreVM<T> extends BaseViewModel {
    public static final int DEFAULT_PAGE_SIZE = 15;

    public LiveDataWrap<List<T>> refreshData = new LiveDataWrap<>();
    public LiveDataWrap<List<T>> loadMoreData = new LiveDataWrap<>();

    protected int pageNum = 1;
    protected int pageSize = DEFAULT_PAGE_SIZE;
    protected int totalCount;
    /**
     * The page being loaded is the first one (its result goes to refreshData).
     */
    protected boolean isReset = true;
    protected boolean isEnableLoadMore = true;
    private ScopeCallback scopeCallback;

    public LoadMoreVM(@NonNull Application application) {
        super(application);
    }

    public void refresh() {
        pageNum = 1;
        isReset = true;
        load();
    }

    public void loadMore() {
        isReset = false;
        load();
    }

    /**
     * Sends the request for the page in getParams() and reports to getScopeCallback().
     */
    protected abstract void load();

    /**
     * Paging parameters of the page to load: pageNum and pageSize.
     */
    protected Map<String, String> getParams() {
        return getParams(pageSize);
    }

    protected Map<String, String> getParams(int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * The page the next load asks for (refresh() starts again at 1).
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.isEnableLoadMore = enableLoadMore;
    }

    /**
     * Whether the next load() result is treated as the first page (posted to refreshData).
     */
    public void setReset(boolean reset) {
        this.isReset = reset;
    }

    public boolean isReset() {
        return isReset;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean hasMore() {
        return isEnableLoadMore;
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    /**
     * Callback that routes a page (a ResponseListBean of T) to refreshData or loadMoreData and
     * advances the page number. Raw, so that the APIs can type it with their own page class.
     */
    protected ScopeCallback getScopeCallback() {
        if (scopeCallback == null) {
            scopeCallback = new ScopeCallback<ResponseListBean<T>>(this) {
                @Override
                public void onSuccess(ResponseListBean<T> data) {
                    if (data != null) totalCount = data.getTotalCount();
                    List<T> list = data == null ? null : data.getList();
                    boolean empty = list == null || list.isEmpty();
                    LiveDataWrap<List<T>> target = isReset ? refreshData : loadMoreData;
                    if (empty) {
                        isEnableLoadMore = false;
                        if (isReset) target.setError(Integer.MIN_VALUE, "暂无数据");
                        else target.setError(Integer.MAX_VALUE, "没有更多数据");
                        return;
                    }
                    isEnableLoadMore = data.getTotalPage() <= 0 || data.getTotalPage() > pageNum;
                    pageNum++;
                    target.setData(list, getTag());
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    (isReset ? refreshData : loadMoreData).setError(errCode, errMsg);
                }
            };
        }
        return scopeCallback;
    }
}
