/*
 * setParams must be called before refresh. refresh resets to page 1 and loadMore continues from
 * the page counter, and both go through load. hasMore and pageNum change only on a successful
 * response.
 */
package com.dq17.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.AttentionItemData;
import com.dq17.ballworld.user.data.AttentionResponseData;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the users (listType 1), anchors (2) or experts (3) a user follows; the first page
 * goes to refreshData, later ones to loadMoreData (error Integer.MAX_VALUE: no more pages).
 */
public class AttentionVM extends BaseViewModel {
    private static final int PAGE_SIZE = 20;
    private final UserHttpApi httpApi = new UserHttpApi();
    public LiveDataWrap<List<AttentionItemData>> refreshData = new LiveDataWrap<>();
    public LiveDataWrap<List<AttentionItemData>> loadMoreData = new LiveDataWrap<>();
    private int listType;
    private String userId;
    private int pageNum = 1;
    private boolean hasMore;

    public AttentionVM(Application application) {
        super(application);
    }

    public void setParams(int listType, String userId) {
        this.listType = listType;
        this.userId = userId;
    }

    public void refresh() {
        pageNum = 1;
        load(refreshData);
    }

    public void loadMore() {
        // hasMore starts false, so a loadMore before any successful page posts the no-more error
        // without sending a request.
        if (hasMore) load(loadMoreData);
        else loadMoreData.setError(Integer.MAX_VALUE, AppUtils.getString(R.string.user_no_data));
    }

    private void load(LiveDataWrap<List<AttentionItemData>> target) {
        // Posts to the target passed in, so one request path serves both refresh and load more.
        onScopeStart(httpApi.getAttentionList(userId, listType, pageNum, PAGE_SIZE, new ApiCallback<AttentionResponseData>() {
            @Override
            public void onSuccess(AttentionResponseData data) {
                // pageNum is compared before it is incremented. With totalPage 3, pages 1 and 2
                // leave hasMore true, and page 3 gives 3 < 3, so false. A null response ends
                // paging and posts an empty list.
                hasMore = data != null && pageNum < data.getTotalPage();
                pageNum++;
                target.setData(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
            }

            @Override
            public void onFailed(int code, String msg) {
                // pageNum is untouched on failure, so the next call asks for the same page again;
                // an empty message becomes the connect-fail string.
                target.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    /** isAttention: the current state, so true unfollows. */
    public void attentionAction(String userId, boolean isAttention, LifecycleCallback callback) {
        // This is the opposite convention to FollowVM.attentionAction, whose flag is the state
        // wanted.
        onScopeStart(isAttention ? httpApi.attentionAuthorCancel(userId, callback) : httpApi.attentionAuthor(userId, callback));
    }
}
