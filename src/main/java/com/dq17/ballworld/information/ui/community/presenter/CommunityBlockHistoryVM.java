/*
 * Pages through one user's block list and publishes each reply on blockList as a LiveDataResult.
 * freshBlockList restarts at page 1 and marks its reply with REFRESH. loadMoreBlockList requests
 * the next page only when the last reply reported more pages, and otherwise posts NOMORE at once.
 * setUserId should be called first, since the stored id is sent with every request.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.R;

import java.util.List;

public class CommunityBlockHistoryVM extends BaseViewModel {

    /**
     * Codes set on results: REFRESH marks the reply to a refresh, NODATA an empty load-more page,
     * NOMORE a load-more request after the last page.
     */
    public static final int REFRESH = 100;
    public static final int NODATA = 101;
    public static final int NOMORE = 102;

    private CommunityHttpApi api;
    private String userId;
    public MutableLiveData<LiveDataResult<List<CommunityBlockBean>>> blockList = new MutableLiveData<>();

    /**
     * Next page to request, starting at 1 and advanced only after a non-empty page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * False until a reply reports more pages, so load more before any refresh posts NOMORE.
     */
    private boolean isEnableLoadMore = false;
    /**
     * True from freshBlockList until its reply; cleared after every reply, success or failure.
     */
    private boolean isReset = false;

    public CommunityBlockHistoryVM(Application application) {
        super(application);
        api = new CommunityHttpApi();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void freshBlockList() {
        resentLoadMoreStatus();
        getBlockList();
    }

    public void loadMoreBlockList() {
        if (isEnableLoadMore) {
            getBlockList();
        } else {
            LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
            result.setError(NOMORE, AppUtils.getString(R.string.info_had_load_all));
            blockList.setValue(result);
        }
    }

    private void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    private void getBlockList() {
        // Page number and size are sent to the request as strings.
        onScopeStart(api.getCommunityBlockList(userId, pageNum + "", pageSize + "", new ScopeCallback<CommunityBlockData>(this) {
            @Override
            public void onSuccess(CommunityBlockData data) {
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
                if (data != null) {
                    CommunityBlockData.PageBean page = data.getPage();
                    if (page != null && page.getList() != null && !page.getList().isEmpty()) {
                        // Checked before the increment: with 3 total pages, pages 1 and 2 leave
                        // load more on, page 3 turns it off, and pageNum moves to 4.
                        isEnableLoadMore = pageNum < page.getTotalPage();
                        pageNum++;
                        result.setData(page.getList());
                        if (isReset) {
                            result.setErrorCode(REFRESH);
                        }
                    } else {
                        // An empty page still counts as success; after a refresh it only carries
                        // REFRESH, while on load more it carries NODATA with the placeholder text.
                        result.setSuccessed(true);
                        if (isReset) {
                            result.setErrorCode(REFRESH);
                        } else {
                            result.setError(NODATA, AppUtils.getString(R.string.info_place_holder_no_data));
                        }
                    }
                } else {
                    result.setSuccessed(true);
                    if (isReset) {
                        result.setErrorCode(REFRESH);
                    } else {
                        result.setError(NODATA, AppUtils.getString(R.string.info_place_holder_no_data));
                    }
                }
                blockList.setValue(result);
                isReset = false;
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
                // Falls back to the generic network error text when the server sends no message.
                result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.info_net_error) : message);
                blockList.setValue(result);
                isReset = false;
            }
        }));
    }
}
