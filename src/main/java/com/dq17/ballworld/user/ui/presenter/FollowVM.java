/*
 * One LiveData carries every page, so callers refresh by calling resetPage and then getList, and
 * check hasMore before calling getList for further pages. The boolean sent to getFollowList is
 * true for every type other than TYPE_FOLLOW.
 */
package com.dq17.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.Follow;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.account.fragment.FansFragment;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged fans of a user (the following list for type FansFragment.TYPE_FOLLOW), page after page
 * into followData; an empty first page is the error Integer.MIN_VALUE (no data).
 */
public class FollowVM extends BaseViewModel {
    private static final int PAGE_SIZE = 20;
    private final UserHttpApi httpApi = new UserHttpApi();
    public LiveDataWrap<List<Follow>> followData = new LiveDataWrap<>();
    private String focusUserId;
    private int type;
    private int pageNum = 1;
    private boolean hasMore;

    public FollowVM(Application application) {
        super(application);
    }

    public void setFocusUserId(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void resetPage() {
        pageNum = 1;
    }

    /**
     * Stays false until a page loads, and getList never checks it itself.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public void getList() {
        onScopeStart(httpApi.getFollowList(type != FansFragment.TYPE_FOLLOW, focusUserId, pageNum, PAGE_SIZE, new ApiCallback<ResponseListBean<Follow>>() {
            @Override
            public void onSuccess(ResponseListBean<Follow> page) {
                List<Follow> list = page == null ? null : page.getList();
                // Only an empty first page becomes the Integer.MIN_VALUE error; an empty later
                // page is posted as an empty list. pageNum stays 1 here, so a retry asks for page
                // 1 again.
                if ((list == null || list.isEmpty()) && pageNum == 1) {
                    hasMore = false;
                    followData.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.user_no_data));
                    return;
                }
                // pageNum is compared before it is incremented: totalPage 2 gives hasMore true
                // after page 1 and false after page 2.
                hasMore = page != null && pageNum < page.getTotalPage();
                pageNum++;
                followData.setData(list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure pageNum and hasMore keep their values, and an empty message is
                // replaced by the connect-fail string.
                followData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    /** toFollow: the state asked for. */
    public void attentionAction(String userId, boolean toFollow, LifecycleCallback callback) {
        // true follows and false unfollows, the reverse of AttentionVM.attentionAction.
        onScopeStart(toFollow ? httpApi.attentionAuthor(userId, callback) : httpApi.attentionAuthorCancel(userId, callback));
    }
}
