/*
 * Keeps one process-wide cached copy of the current user's personal info and broadcasts changes to
 * the news-admin flag. `init` stores a weak lifecycle owner, loads the info and reloads it on
 * login success. On logout it resets the cache and admin flag. `getPersonalInfo` returns whatever
 * is cached right away. If no load has succeeded yet, it also starts a request whose result only
 * shows up on a later call.
 */
package com.yb.ballworld.information.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.PersonalInfo;

import java.lang.ref.WeakReference;

/**
 * 个人信息
 */
public class PersonalInfoHelper {
    private static PersonalInfoHelper personalInfoHelper = new PersonalInfoHelper();
    private PersonalInfo personalInfo = new PersonalInfo();
    private WeakReference<LifecycleOwner> mLifecycleOwner = null;
    /**
     * True only after a successful load; a failed request sets it back to false so the next read
     * retries.
     */
    private boolean hasData = false;
    /**
     * Last known news-admin value, used to post an event only when the value actually changes.
     */
    private int isAdmin = 0;

    private PersonalInfoHelper() {
    }

    public static PersonalInfoHelper getInstance() {
        return personalInfoHelper;
    }

    /**
     * 获取个人信息，尚未加载成功时会重新请求
     */
    public PersonalInfo getPersonalInfo() {
        if(!hasData){
            if(mLifecycleOwner!=null){
                initPersonalInfo(mLifecycleOwner.get());
            }
        }
        // Returns immediately; on the first calls this may still be the blank object created at
        // start or on logout.
        return personalInfo;
    }

    public void init(LifecycleOwner  activity) {
        mLifecycleOwner = new WeakReference<>(activity);
        initPersonalInfo(mLifecycleOwner.get());

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(activity, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo loginOrLogoutEvent) {
                initPersonalInfo(mLifecycleOwner.get());
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(activity, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent loginOrLogoutEvent) {
                personalInfo = new PersonalInfo();
                isAdmin = 0;
                // Posts the blank object's admin value so listeners see the logged-out state.
                postAdminStateChange(personalInfo.getIsNewsAdmin());
            }
        });
    }

    private void initPersonalInfo(LifecycleOwner lifecycleOwner) {
        if(lifecycleOwner == null){
            return;
        }

        if(!LoginManager.isLogin()){
            return;
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo!=null && userInfo.getUid()!=null){
            ZonePersonalHttApi zonePersonalHttApi = new ZonePersonalHttApi();
            zonePersonalHttApi.getPersonalInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(lifecycleOwner) {
                @Override
                public void onSuccess(PersonalInfo data) {
                    if(personalInfo!=null){
                        personalInfo = data;
                        hasData = true;
                        // Example: stored value 0 and the server returns 1, so 1 is posted and
                        // stored; a later load returning 1 posts nothing.
                        if(isAdmin != data.getIsNewsAdmin()){
                            postAdminStateChange(data.getIsNewsAdmin());
                        }
                        isAdmin = data.getIsNewsAdmin();
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    hasData = false;
                }
            });
        }
    }

    private void postAdminStateChange(int isNewsAdmin) {
        // Listeners on this key receive the new admin value as an Integer.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).post(isNewsAdmin);
    }
}
