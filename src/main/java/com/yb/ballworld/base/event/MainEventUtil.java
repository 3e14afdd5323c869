/*
 * Subscribes an observer to the login or logout channel of LiveEventBus, bound to the owner's
 * lifecycle so delivery stops when the owner is destroyed.
 */
package com.yb.ballworld.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;

/**
 * Observes login and logout for the lifetime of an owner.
 */
public class MainEventUtil {

    public static void registerLogin(LifecycleOwner owner, Observer<UserInfo> observer) {
        // The key string must match the one posters use exactly, or nothing is delivered.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, observer);
    }

    public static void registerLogout(LifecycleOwner owner, Observer<LogoutEvent> observer) {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, observer);
    }
}
