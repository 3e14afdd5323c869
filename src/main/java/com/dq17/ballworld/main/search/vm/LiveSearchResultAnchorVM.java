/*
 * Loads anchor search results and handles follow and unfollow for them. load() calls startSearch,
 * which posts the keyword from setSearch with the fixed code "2" and no news handler. It publishes
 * the response's anchor list, or the error code and message, on the inherited refreshData.
 * attention and deleteAttention call the follow or unfollow API with a user id. They report
 * through the LiveDataWrap returned by attentionDelete: an empty string on success, otherwise the
 * error with a default message.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultAnchorVM extends LoadMoreVM<LiveSearchAnchor> {
    private LiveHttpApi api;
    private String search;
    /**
     * Shared by follow and unfollow, so an observer cannot tell from the value alone which action
     * finished.
     */
    private LiveDataWrap<String> attention;

    public LiveDataWrap<String> attentionDelete() {
        return attention;
    }

    public LiveSearchResultAnchorVM(Application application) {
        super(application);
        api = new LiveHttpApi();
        attention = new LiveDataWrap<>();
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    protected void load() {
        startSearch();
    }

    public void startSearch() {
        // The request carries only the keyword, the code and a null handler; no page index is
        // sent, so each call asks for the same result set.
        onScopeStart(api.postLiveSearch(search, "2", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null body publishes nothing, so observers get no update for that request.
                if (data != null) {
                    List<LiveSearchAnchor> list = data.getAnchors();
                    LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                    result.setData(list);
                    refreshData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                result.setError(code, msg);
                refreshData.setValue(result);
            }
        }));
    }

    /**
     * 取消关注
     */
    public void deleteAttention(long origin, String oid) {
        // Only oid is sent to the API. Success posts an empty string, and a blank failure message
        // is replaced with a fixed unfollow-failure text.
        api.unfollowUser(oid,new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }

            @Override
            public void onFailed(int code, String msg) {
                attention.setError(code, TextUtils.isEmpty(msg) ?"取消关注失败":msg);
            }
        });
    }

    /**
     * 关注
     */
    public void attention(long origin, String oid) {
        // Mirrors deleteAttention with the follow API and its own fallback failure text.
        api.followUser( oid,new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }

            @Override
            public void onFailed(int code, String msg) {
                attention.setError(code, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }
        });
    }
}
