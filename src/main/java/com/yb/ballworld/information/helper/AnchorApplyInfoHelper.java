/*
 * Keeps one process-wide cached copy of the current user's anchor-application info and answers
 * whether the user is an anchor. `init` stores a weak reference to a lifecycle owner, loads the
 * info once, reloads it on every login-success event and resets it to a blank object on logout.
 * `getAnchorApplyInfo` answers at once from the cache when it already shows an anchor; otherwise
 * it starts a fresh request tied to that owner and reports the result through the callback.
 */
package com.yb.ballworld.information.helper;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.PersonalInfo;

import java.lang.ref.WeakReference;

/**
 * 申请主播信息
 */
public class AnchorApplyInfoHelper {
    private static AnchorApplyInfoHelper anchorApplyInfoHelper = new AnchorApplyInfoHelper();
    /**
     * Starts as a blank object, so before any load `isAnchor()` on it decides the first answer.
     */
    private PersonalInfo anchorApplyInfo = new PersonalInfo();
    /**
     * Weak, so the helper never keeps an activity alive; stays null until `init` is called.
     */
    private WeakReference<LifecycleOwner> mLifecycleOwner = null;

    private AnchorApplyInfoHelper() {
    }

    public interface OnCallback {
        void success(boolean anchorApply);
        void fail(String msg);
    }

    public static AnchorApplyInfoHelper getInstance() {
        return anchorApplyInfoHelper;
    }

    public void getAnchorApplyInfo(OnCallback callback) {
        if(anchorApplyInfo != null && anchorApplyInfo.isAnchor()){
            if(callback != null){
                callback.success(true);
            }
        }else{
            // Before `init`, or after the owner is collected, or while logged out, no request is
            // made and the callback is never called.
            if(mLifecycleOwner!=null){
                initAnchorApplyInfo(mLifecycleOwner.get(), callback);
            }
        }
    }

    public void init(LifecycleOwner  activity) {
        mLifecycleOwner = new WeakReference<>(activity);
        // The first load has no callback; it only fills the cache.
        initAnchorApplyInfo(mLifecycleOwner.get(), null);

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(activity, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo loginOrLogoutEvent) {
                initAnchorApplyInfo(mLifecycleOwner.get(), null);
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(activity, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent loginOrLogoutEvent) {
                // Only the cache is cleared; the next `getAnchorApplyInfo` call will ask the
                // server again.
                anchorApplyInfo = new PersonalInfo();
            }
        });
    }


    private void initAnchorApplyInfo(LifecycleOwner lifecycleOwner, OnCallback callback) {
        if(lifecycleOwner == null){
            return;
        }

        if(!LoginManager.isLogin()){
            return;
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo!=null && userInfo.getUid()!=null){
            ZonePersonalHttApi zonePersonalHttApi = new ZonePersonalHttApi();
            // The uid is turned into a string by concatenation; the callback is bound to the
            // owner's lifecycle.
            zonePersonalHttApi.getAnchorApplyInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(lifecycleOwner) {
                @Override
                public void onSuccess(PersonalInfo data) {
                    if(anchorApplyInfo!=null){
                        // The server result replaces the cache, so a later `isAnchor()` true
                        // answer is served without a request.
                        anchorApplyInfo = data;
                        if(callback!= null){
                            callback.success(data.isAnchor());
                        }
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if(callback!= null){
                        // An empty error message is replaced by the shared connection-failure
                        // text.
                        callback.fail(TextUtils.isEmpty(errMsg)?BaseCommonConstant.Net_Had_Error_Connect_Fail:errMsg);
                    }
                }
            });
        }
    }

}
