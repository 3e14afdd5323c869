/*
 * Fetches the detail of one live room and publishes it, or an error message, through the public
 * liveData wrapper; the isLoading flag drops repeat calls while a request is still in flight.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

public class MobileLiveVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<LiveDetailEntityV4> liveData = new LiveDataWrap<>();
    /**
     * True from the moment a detail request is sent until either callback runs; both callbacks
     * clear it, so a later call can fetch again.
     */
    private boolean isLoading;

    public MobileLiveVM(Application application) {
        super(application);
    }

    public void getLiveInfo(String liveId) {
        // A second call made while a request is pending returns at once, so the observer gets one
        // result, not one per tap.
        if (isLoading){
            return;
        }
        isLoading = true;
        UserInfo userInfo = LoginManager.getUserInfo();
        Long userId = userInfo != null ? userInfo.getUid() : null;
        liveHttpApi.getUserResources();
        onScopeStart(liveHttpApi.getLiveDetailV4(liveId, userId, "", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 liveInfo) {
                isLoading = false;
                if (liveInfo != null) {
                    liveData.setData(liveInfo);
                } else {
                    // A null body is routed through onFailed so that isLoading is cleared and
                    // observers get an error instead of nothing.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                isLoading = false;
                // An empty server message is replaced by a fixed network-error text, so the error
                // shown is never blank.
                liveData.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
            }
        }));
    }
}
