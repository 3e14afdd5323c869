/*
 * Backs an anchor detail screen: the caller stores the anchor id, then loadLiveDetail fetches the
 * V4 live detail for it, while addAttention and deleteAttention follow or unfollow the anchor's
 * user. Each operation publishes into its own LiveDataWrap, exposed through a getter, so the view
 * observes detail, follow and unfollow results as three independent streams. setAnchorId has to
 * run before loadLiveDetail, because the stored id is sent as is.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

public class AnchorInfoNewVM extends BaseViewModel {

    private LiveHttpApi httpApi;
    private LiveDataWrap<LiveDetailEntityV4> liveDetail;
    private LiveDataWrap<LiveDetailEntity> attentionAdd;
    private LiveDataWrap<String> attentionDelete;
    private String anchorId;
    private String anchorIdUserId;

    public AnchorInfoNewVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
        liveDetail = new LiveDataWrap<>();
        attentionAdd = new LiveDataWrap<>();
        attentionDelete = new LiveDataWrap<>();
    }

    public LiveDataWrap<LiveDetailEntityV4> getLiveDetail() {
        return liveDetail;
    }

    public LiveDataWrap<LiveDetailEntity> getAttentionAdd() {
        return attentionAdd;
    }

    public LiveDataWrap<String> getAttentionDelete() {
        return attentionDelete;
    }

    /**
     * The viewer's uid comes from LoginManager; with no logged-in user it stays null and the
     * detail request is sent without one.
     */
    public void loadLiveDetail() {
        Long userId = null;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUid();
        }

        httpApi.getUserResources();

        onScopeStart(httpApi.getLiveDetailV4(anchorId, userId, "", new ScopeCallback<LiveDetailEntityV4>(AnchorInfoNewVM.this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                liveDetail.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                liveDetail.setError(errorCode, errorMsg);
            }
        }));
    }

    /**
     * Only anchorUserId reaches the follow request. On success an empty LiveDetailEntity is
     * published as a signal, so observers cannot read server data from it; failures pass the
     * server's code and message through unchanged.
     */
    public void addAttention(String liveId, String anchorUserId) {
        httpApi.followUser(anchorUserId, new ScopeCallback<Object>(AnchorInfoNewVM.this) {
            @Override
            public void onSuccess(Object data) {
                attentionAdd.setData(new LiveDetailEntity());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                attentionAdd.setError(errorCode, errorMsg);
            }
        });
    }

    /**
     * On success an empty string is published purely as a marker that unfollowing worked. Errors
     * are forwarded unchanged, as in addAttention.
     */
    public void deleteAttention(String liveId, String anchorUserId) {
        httpApi.unfollowUser(anchorUserId, new ScopeCallback<Object>(AnchorInfoNewVM.this) {
            @Override
            public void onSuccess(Object data) {
                attentionDelete.setData("");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                attentionDelete.setError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Must be set before loadLiveDetail; a null id is passed straight into the detail request.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorUserId(String anchorIdUserId) {
        this.anchorIdUserId = anchorIdUserId;
    }
}
