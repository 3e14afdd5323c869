/*
 * Abstract base for the app's instant messaging backends. Each subclass wraps one SDK and supplies
 * login, logout, chat room join and leave, presence observers and text sending, while this class
 * keeps shared credential storage. Call init first: it keeps the context and asks the subclass for
 * its GetPushRoomId helper. Credentials are saved through SpUtil under keys ending in getType(),
 * so backends of different types keep separate device ids and tokens. Logged-in users get uid keys
 * in saveIMLoginInfo, while getDeviceId and getDeviceToken read only the device-level keys.
 */
package com.yb.ballworld.common.im;

import android.content.Context;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.IIMUserOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.ISendCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方IM SDK 抽象类
 */
public abstract class ThirdImClient {
    /**
     * Static, so one map is shared by every client instance of every backend.
     */
    public static Map<String, Long> enterTimeMap = new HashMap<>();

    /**
     * Integer codes for the supported backends, for comparing with getType results.
     */
    public static int JPushIM = 1;
    public static int RongYunIM = 2;
    public static int NIM = 3;//网易云信
    public static int MQTT = 4;

    /**
     * Result codes for reporting a login outcome.
     */
    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;
    protected Context applicationContext;
    protected GetPushRoomId getPushRoomId = null;

    /**
     * Must run before anything uses applicationContext or getPushRoomId. Calling
     * buildGetPushRoomId here, rather than in a constructor, lets the subclass finish construction
     * first.
     */
    public void init(Context context) {
        applicationContext = context;
        getPushRoomId = buildGetPushRoomId();
    }

    /**
     * Passes an empty first argument to AppendFile.writeToPushFile together with the content.
     */
    protected void writeToPushFile(String content) {
        AppendFile.writeToPushFile("", content);
    }

    /**
     * 登陆IM
     */
    public abstract void login(String deviceId, String deviceToken, ILoginCallback iLoginCallback);

    /**
     * IM退出登录
     */
    public abstract void logout();

    /**
     * 存储IM登录信息，已登录用户按uid区分，未登录按设备保存
     */
    public void saveIMLoginInfo(String deviceId, String deviceToken) {
        // With no logged-in user the values go to device_id_<type> and device_token_<type>; with
        // one they go to u_id_<uid><type> and u_token_<uid><type>, e.g. uid 123 on type 4 gives
        // u_id_1234. Any exception from LoginManager or SpUtil is printed and swallowed.
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null) {
                SpUtil.put("device_id_" + getType(), deviceId);
                SpUtil.put("device_token_" + getType(), deviceToken);
            } else {
                SpUtil.put("u_id_" + userInfo.getUid() + getType(), deviceId);
                SpUtil.put("u_token_" + userInfo.getUid() + getType(), deviceToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always writes the device-level keys whatever the login state, so getDeviceId and
     * getDeviceToken return these values afterwards.
     */
    public void savePushLoginInfo(String uid, String token) {
        try {
            SpUtil.put("device_id_" + getType(), uid);
            SpUtil.put("device_token_" + getType(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除token
     */
    public void clearToken() {
        // Removes the uid token when a user is logged in, and always removes the device token;
        // stored ids at both levels are kept.
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                SpUtil.remove("u_token_" + userInfo.getUid() + getType());
            }
            SpUtil.remove("device_token_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备id
     */
    public String getDeviceId() {
        // Reads only the device-level key, never the uid entry; an exception gives an empty
        // string.
        try {
            return SpUtil.getString("device_id_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备token
     */
    public String getDeviceToken() {
        // Same device-level lookup as getDeviceId, for the token key.
        try {
            return (SpUtil.getString("device_token_" + getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 加入分组
     */
    public abstract void joinChatRoom(final String roomId, final ICallback iCallback);

    /**
     * Variant of joinChatRoom that also passes last_message_size to the backend.
     */
    public abstract void joinChatRoom(final String roomId, int last_message_size, final ICallback iCallback);


    //退出分组
    public abstract void leaveChatRoom(final String roomId, final ICallback iCallback);


    /**
     * 是否登录
     */
    public abstract boolean isConnected();

    /**
     * Must stay fixed for each backend, since it is the suffix of every preference key written
     * here.
     */
    public abstract int getType();

    public abstract String getIMName();

    /**
     * 监听分组人数变化
     */
    public abstract void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus l);

    /**
     * 监听im在线情况
     */
    public abstract void observeUserOnlineStatus(IIMUserOnlineStatus l);

    /**
     * 发送分组消息
     */
    public abstract void sendChatRoomTextMessage(String roomId, String text, ISendCallback iCallback);

    /**
     * Called once from init; the result is kept in getPushRoomId.
     */
    public abstract GetPushRoomId buildGetPushRoomId();
}
