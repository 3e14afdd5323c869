/*
 * Uses the same paging scheme as AttentionVM: setDataParam comes before refresh, refresh resets
 * pageNum to 1, and loadMore reuses load with the other LiveData. The type and userId are sent
 * unchanged with each page request.
 */
package com.dq17.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.MessageInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged likes (type 0) or replies (type 1) of a user: the first page to refreshData, later ones to
 * loadMoreData (error Integer.MAX_VALUE: no more pages).
 */
public class MyMessageVM extends BaseViewModel {
    private static final int PAGE_SIZE = 20;
    private final UserHttpApi httpApi = new UserHttpApi();
    public LiveDataWrap<List<MessageInfo.MessageBean>> refreshData = new LiveDataWrap<>();
    public LiveDataWrap<List<MessageInfo.MessageBean>> loadMoreData = new LiveDataWrap<>();
    private int type;
    private String userId;
    private int pageNum = 1;
    private boolean hasMore;

    public MyMessageVM(Application application) {
        super(application);
    }

    public void setDataParam(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    public void refresh() {
        pageNum = 1;
        load(refreshData);
    }

    public void loadMore() {
        // hasMore starts false, so a loadMore before a successful page only posts the
        // Integer.MAX_VALUE error.
        if (hasMore) load(loadMoreData);
        else loadMoreData.setError(Integer.MAX_VALUE, AppUtils.getString(R.string.user_no_data));
    }

    private void load(LiveDataWrap<List<MessageInfo.MessageBean>> target) {
        onScopeStart(httpApi.getMyMessageList(type, userId, pageNum, PAGE_SIZE, new ApiCallback<MessageInfo>() {
            @Override
            public void onSuccess(MessageInfo data) {
                // With totalPage 2, page 1 leaves hasMore true and pageNum at 2, and page 2 gives
                // 2 < 2, so false. A null response ends paging and posts an empty list.
                hasMore = data != null && pageNum < data.getTotalPage();
                pageNum++;
                target.setData(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure leaves pageNum as it was, so a retry loads the same page; an empty
                // message falls back to the connect-fail string.
                target.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }
}
