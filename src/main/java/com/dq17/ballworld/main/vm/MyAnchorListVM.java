/*
 * Loads the user's followed-anchor list and follows or unfollows anchors, publishing each result
 * through a LiveDataWrap exposed by getters. Follow and unfollow share one result holder, so
 * observers can tell them apart only by the success or error message.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.live.data.entity.AttentionEntity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class MyAnchorListVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();

    /**
     * 我的关注列表
     */
    private LiveDataWrap<List<AttentionEntity>> anchorList = new LiveDataWrap<>();

    /**
     * 关注 / 取消关注的结果
     */
    private LiveDataWrap<String> attention = new LiveDataWrap<>();

    public MyAnchorListVM(Application application) {
        super(application);
    }

    public LiveDataWrap<List<AttentionEntity>> getAnchorList() {
        return anchorList;
    }

    /**
     * Returns the shared holder used by both deleteAttention and attention, despite the name.
     */
    public LiveDataWrap<String> attentionDelete() {
        return attention;
    }

    public void loadAnchorList(long anchorTrainingId) {
        // Only this request's returned value is handed to onScopeStart. The server's code and
        // message are forwarded to observers unchanged.
        onScopeStart(httpApi.getAttentionsList(anchorTrainingId, new ScopeCallback<List<AttentionEntity>>(this) {
            @Override
            public void onSuccess(List<AttentionEntity> data) {
                anchorList.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                anchorList.setError(code, msg);
            }
        }));
    }

    /**
     * 删除关注主播
     *
     * @param anchorId 主播id
     */
    public void deleteAttention(long uid, String anchorId) {
        // Only anchorId is sent. The raw callback ignores the response body and publishes a fixed
        // success message, or "取消关注失败" when the error message is empty.
        httpApi.unfollowUser(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("取消关注成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                attention.setError(code, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
            }
        });
    }


    public void attention(long uid, String anchorId) {
        // Mirrors deleteAttention using the follow endpoint, with its own fixed messages.
        httpApi.followUser(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("关注成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                attention.setError(code, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }
        });
    }

}
