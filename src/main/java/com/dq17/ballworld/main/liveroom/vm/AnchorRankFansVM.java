/*
 * Loads a fans ranking for a video id and publishes it in rankList, padded with placeholder
 * entries to at least ten rows. It also checks whether an id belongs to the logged-in user and
 * sends follow requests, reporting the outcome by toast and, on success, a follow-change event.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankFansVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<AnchorRankBean>> rankList = new LiveDataWrap<>();

    public AnchorRankFansVM(@NonNull Application application) {
        super(application);
    }

    public void getFansRank(int videoId) {
        api.getFansRankList(videoId, new ScopeCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                // Null and empty both reach addAnchorRank, and both end up as a list of ten
                // placeholders.
                if (data == null || data.isEmpty()) {
                    addAnchorRank(null);
                } else {
                    addAnchorRank(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server code is dropped: errors always carry -1, with a fallback message when
                // msg is empty.
                rankList.setError(-1, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
            }
        });
    }

    /**
     * Pads the given list in place. With 3 entries star is 7, so the list ends with 10 rows. With
     * 10 or more entries star is zero or less, so nothing is added and longer lists stay as they
     * are.
     */
    public void addAnchorRank(List<AnchorRankBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        int star = 10;
        if (!data.isEmpty()) {
            star = 10 - data.size();
        }
        if (star != 0) {
            for (int i = 0; i < star; i++) {
                data.add(new AnchorRankBean("虚位以待", "-100"));
            }
        }
        rankList.setData(data);
    }

    public boolean isSelf(String destId) {
        if (TextUtils.isEmpty(destId)) return false;
        long uid = LoginManager.getUid();
        // A uid of 0 never matches, so in that state no id counts as self.
        if (uid == 0) return false;
        return String.valueOf(uid).equals(destId);
    }

    public void follow(final String followUserId) {
        api.followUser(followUserId, new ScopeCallback(this) {

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("关注成功");
                // Tells listeners that the user now follows followUserId; nothing is posted on
                // failure.
                FollowState.postFollowChangeEvent(true, followUserId);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast("关注失败");
            }
        });
    }
}
