/*
 * Keeps the signed-in user, or a guest identified by device id, logged into a third-party IM
 * client for as long as the service runs. initService registers event-bus observers, takes the
 * client from IMUtils and starts loginIM, which logs out any old session, requests a token over
 * HTTP and logs in with mILoginCallback. Login failures, status changes and re-login requests go
 * through mHandler as what codes. Logout, login and relogin events log the client out and schedule
 * a fresh login, after a delay for the first two. Each chat message received after a login is
 * verified on a background thread and reposted on the event bus only if it passes.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.api.SignKeyData;
import com.yb.ballworld.common.api.SignKeyHelper;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.im.GrayImHelper;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.RSAUtils;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IMMessageReceive;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.IReceiveChatMessageCallBack;
import com.yb.ballworld.common.im.ry.RyImClient;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.service.BaseService;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Foreground-style service built on BaseService, which takes its notification channel id and
 * service name from getChannelId and getServerName.
 */
public class IMMessageService extends BaseService {
    private static final String TAG = "IMMessageService";
    public static final String SERVERNAME = "IMMessageService";
    public static final String CHANNEL_ID = "com.yb.ballworld.IMMessageService";
    /**
     * Message what codes handled by mHandler; on failures arg1 carries the error code reported by
     * the IM client.
     */
    private static final int LOGIN_SUCEESS = 1;
    private static final int JOIN_ROOM_FAIL = 3;
    private static final int LOGIN_FAIL_RY = 21;
    private static final int LOGIN_FAIL_MQTT = 22;

    private static final int RELOGIN_IM_RY = 41;
    private static final int RELOGIN_IM_MQTT = 42;

    /**
     * Static, so isRunning answers without a service reference; true from initService until
     * onDestroy.
     */
    private static boolean running = false;

    /**
     * Set once in initService. Nearly every use checks it for null first, because the event-bus
     * callbacks can fire at any time.
     */
    private ThirdImClient mThirdImClient;

    /**
     * Last user this service logged in; compared by uid to drop duplicate login events and cleared
     * on logout.
     */
    private UserInfo mUserInfo;

    protected ImHttpApi imHttpApi = new ImHttpApi();

    /**
     * Passed to mThirdImClient.login in getIMToken; it receives the result of every login attempt.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(String imUserId, String accessToken) {
            Logan.d(TAG, "IM login success");
            // The receiver is registered only after a successful login, so messages are delivered
            // only once a session exists.
            IMMessageReceive.getInstance().registerReceiveMessageListener(mIReceiveChatMessageCallBack);
            mThirdImClient.saveIMLoginInfo(imUserId, accessToken);

            // Only when the active type is "1": report success through the handler and cancel any
            // pending delayed re-login, which would otherwise log out the session that just
            // connected.
            if ("1".equals(GrayImHelper.getInstance().getActiveType())) {
                sendHnadlerMessage(LOGIN_SUCEESS, 0);
                if (mHandler != null && runnable != null) {
                    try {
                        mHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A change of active type that arrived while disconnected is handled here. The
                // rejoin runs once and the flag is cleared so it is not repeated.
                if (GrayImHelper.getInstance().isChangeActive()) {
                    IMMessageService.this.rejoinChatRoom(GrayImHelper.getInstance().isChangeActive());
                    GrayImHelper.getInstance().setChangeActive(false);
                }
            }
        }

        @Override
        public void onFail(int code) {
            Logan.d(TAG, "IM login fail code:" + code);
            // handleRyLoginFail decides on the main thread whether to retry at once or later.
            sendHnadlerMessage(LOGIN_FAIL_RY, code);
        }
    };

    public static boolean isRunning() {
        return running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Order matters: the client must be fetched before loginIM, since observeUserOnlineStatus and
     * getIMToken both read mThirdImClient.
     */
    @Override
    public void initService() {
        running = true;
        addLiveEventBusObserve();
        mThirdImClient = IMUtils.getInstance().getThirdImClient();
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the three observers held in fields are removed here.
        running = false;
        deleteLiveEventBusObserve();
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }


    /**
     * observeForever is not tied to any lifecycle, so the field observers must be removed in
     * deleteLiveEventBusObserve. The anonymous gray-message observer has no reference kept.
     */
    private void addLiveEventBusObserve() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).observeForever(reloginBusObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // When the active type is "1" and the client is disconnected, rejoin is deferred.
                // The flag is left set so mILoginCallback.onSuccess performs the rejoin after
                // re-login.
                if ("1".equals(GrayImHelper.getInstance().getActiveType())) {
                    if (RyImClient.getInstance().isConnected()) {
                        rejoinChatRoom(aBoolean);
                        GrayImHelper.getInstance().setChangeActive(false);
                    } else {
                        reLolinRyIM();
                    }
                } else {
                    rejoinChatRoom(aBoolean);
                    GrayImHelper.getInstance().setChangeActive(false);
                }
            }
        });
    }

    /**
     * False does nothing. True posts the rejoin event after 1000 ms, and the active type is
     * checked again when it runs, so a change made during the delay suppresses the event.
     */
    private void rejoinChatRoom(boolean isRejoin) {
        if (isRejoin) {
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(GrayImHelper.getInstance().getActiveType())) {
                        LiveEventBus.get("KEY_IMRejoinChatRoomObserver").post(true);
                    }
                }
            }, 1000);
        }
    }

    private void deleteLiveEventBusObserve() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).removeObserver(reloginBusObserver);

    }


    /**
     * No-op when the handler is null; arg1 carries the code to the handler case.
     */
    private void sendHnadlerMessage(int what, int code) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = code;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Same as sendHnadlerMessage but delivered after time milliseconds. For example, 30000L
     * schedules a retry half a minute later.
     */
    private void sendMessageDelayed(int what, int code, long time) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = code;
            mHandler.sendMessageDelayed(msg, time);
        }
    }

    /**
     * A uid above zero logs in as a member: uid 1234 becomes getIMToken("1234", 1). A null user,
     * null uid or uid 0 falls back to the 32-character device id with type 0. Any exception is
     * only printed.
     */
    private void loginIM(UserInfo userInfo) {
        try {
            observeUserOnlineStatus();

            String mcid = AppUtils.getDeviceId32();
            if (userInfo != null && userInfo.getUid() != null && userInfo.getUid() > 0) {
                //会员登陆
                getIMToken(String.valueOf(userInfo.getUid()), 1);
            } else {
                //游客登陆
                getIMToken(mcid, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeUserOnlineStatus() {
        if (mThirdImClient == null) {
            Logan.w(TAG, "mThirdImClient == null");
            return;
        }
        mThirdImClient.observeUserOnlineStatus(code -> {

            // Only the RongYunIM client type turns status codes into bus events. Every other type
            // just logs the code.
            if (mThirdImClient.getType() == ThirdImClient.RongYunIM){
                handleRongYunStatus(code);
            }
            Logan.d(TAG, "user online status code:" + code);
        });
    }


    private void handleRongYunStatus(int code) {
        Logan.d(TAG, "handleRongYunStatus 融云网络变化：status：" + code);
        // Codes -1, 0, 1, 2, 3 and 6 are reposted to KEY_IMStatusChangeObserver. Codes 4 and 5 are
        // only logged, and any other code is ignored.
        switch (code) {
            case -1: {
                //发送IM状态
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(code);
                Logan.d(TAG, "Network is unavailable.");
                break;
            }
            case 0:
                Logan.d(TAG, "连接成功");
                //发送IM状态
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(code);
                break;
            case 1:
                Logan.d(TAG, "连接中");
                //发送IM状态
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(code);
                break;
            case 2:
                Logan.d(TAG, "当前用户主动断开链接");
                //发送IM状态
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(code);
                break;
            case 3: {
                Logan.d(TAG, "Login on the other device, and be kicked offline.");
                //发送IM状态
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(code);
                break;
            }
            case 4: {
                Logan.d(TAG, "Token incorrect.");
                break;
            }
            case 5: {
                Logan.d(TAG, "Server invalid.");
                break;
            }
            case 6: {
                Logan.d(TAG, "User blocked by admin");
                //发送IM状态
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(code);
                break;
            }

            default:
                break;

        }
    }

    private void getIMToken(String userId, int userType) {
        Logan.d(TAG, "getRongYunToken uid:" + userId + " isLogin:" + userType);
        if (mThirdImClient != null) {
            //清除旧的
            mThirdImClient.logout();
        }
        imHttpApi.getRongYunToken(userId, userType, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String token) {
                if (mThirdImClient != null) {
                    Logan.d(TAG, "getRongYunToken onSuccess Login 融云 游客登陆");
                    // The user id argument is null, so the client logs in with the token alone.
                    // The result arrives at mILoginCallback.
                    mThirdImClient.login(null, token, mILoginCallback);
                }
            }

            @Override
            public void onUIFailed(int code, String msg) {
                Logan.d(TAG, "getRongYunToken onFailed errCode:" + code);
                // A failed token request only logs the connection state, so no retry is scheduled
                // from here.
                if (mThirdImClient != null) {
                    boolean isConnect = mThirdImClient.isConnected();
                    Logan.d(TAG, "getRongYunToken isConnected:" + isConnect);
                }
            }
        });
    }


    private Observer<LogoutEvent> userExitBeanBusObserver = logoutEvent -> {
        Logan.d(TAG, "LogoutEvent 退出");
        // Clearing mUserInfo lets the next login event for the same uid go through instead of
        // being dropped as a duplicate.
        mUserInfo = null;
        if (mThirdImClient != null) {
            mThirdImClient.logout();
        }
        if (this.mHandler != null) {
            if (this.runnable != null) {
                // After 3000 ms the runnable calls reLolinRyIM, which reads the user from
                // LoginManager again and logs in under whatever identity it then reports. A
                // success in the meantime cancels it.
                this.mHandler.postDelayed(this.runnable, 3000);
            }
        }
    };

    private Observer<UserInfo> userLoginSuccessBusObserver = userInfo -> {
        Logan.d(TAG, "userLoginSuccessBusObserver " + "登陆");
        // Same uid as the current session: nothing is done. A different uid, or a null on either
        // side, replaces the user and schedules the same delayed re-login as logout.
        if (mUserInfo != null && userInfo != null && mUserInfo.getUid().equals(userInfo.getUid())) {
            Logan.d(TAG, "userLoginSuccessBusObserver " + "重复用户信息");
        } else {
            mUserInfo = userInfo;
            if (mThirdImClient != null) {
                mThirdImClient.logout();
            }
            if (this.mHandler != null) {
                if (this.runnable != null) {
                    this.mHandler.postDelayed(this.runnable, 3000);
                }
            }
        }
    };

    private Observer<UserInfo> reloginBusObserver = userInfo -> {
        if (mThirdImClient != null) {
            // Only for the RongYunIM client type. Unlike the login and logout observers, this
            // re-logs in immediately with no delay.
            if (ThirdImClient.RongYunIM == mThirdImClient.getType()) {
                try {
                    mThirdImClient.logout();
                    reLolinRyIM();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the service. Returning false lets Handler's own handleMessage also run.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case LOGIN_FAIL_RY:
                //延迟重连融云
                handleRyLoginFail(msg.arg1);
                break;
            case LOGIN_SUCEESS:
                LiveEventBus.get("KEY_IMLoginCompleteObserver").post(ThirdImClient.LOGIN_SUCCESS);
                break;
            case LOGIN_FAIL_MQTT:
                handleMqttLoginFail(msg.arg1);
                break;
            case RELOGIN_IM_RY:
                reLolinRyIM();
                break;
        }
        return false;
    });

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Removing a queued RELOGIN_IM_RY stops a 30-second retry from firing after this
                // re-login and logging the new session out again.
                mHandler.removeMessages(RELOGIN_IM_RY);
                reLolinRyIM();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Verification runs off the UI thread. The message is reposted to
     * KEY_IMReceiveChatMessageObserver on the UI thread only when it passes.
     */
    private IReceiveChatMessageCallBack mIReceiveChatMessageCallBack = chatMsgBody -> {
        Logan.d(TAG, "chatMsgBody:" + String.valueOf(chatMsgBody));
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<ChatMsgBody, Boolean>(chatMsgBody) {

            @Override
            public Boolean doInThread(ChatMsgBody chatMsgBody) {
                // 自己发出的红包消息不验签
                if (chatMsgBody.getMsgType() == 14){
                    // Type 14 sent by the current user skips verification: uid 1234 and
                    // fromAccount "1234" give true at once.
                    if (null != LoginManager.getUserInfo() && ("" +LoginManager.getUserInfo().getUid()).equals(chatMsgBody.getFromAccount())){
                        return true;
                    }
                }
                boolean result;
                result = verifyChatMsg(chatMsgBody);
                if (chatMsgBody != null) {
                    Logan.d(TAG, "验签结果" + "result=" + result + "//" + "content=" + chatMsgBody.toString());
                }
                return result;
            }

            @Override
            public void doInUIThread(Boolean result) {
                if (result) {
                    LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(chatMsgBody);
                }
            }
        });
    };

    /**
     * Returns true for null or history messages, for type 2, and when no sign key is loaded or its
     * info flag is off. Returns false when the push time is outside the window. Otherwise the RSA
     * result decides, and type 1 must also match one fixed content literal.
     */
    private boolean verifyChatMsg(ChatMsgBody chatBody) {
        if (chatBody == null || chatBody.isHistoryMsg()) {
            return true;
        }
        if (chatBody.getMsgType() == 2) {
            return true;
        }
        SignKeyData signKeyData = SignKeyHelper.getInstance().getSignKey();
        if (signKeyData != null) {
            if (signKeyData.isInfoOpenFlag()) {
                String pubKey = signKeyData.getInfoPublicKey();
                long pushTime = StringParser.toLong(chatBody.getPushTime());
                // 推送时间加有效时长和10秒余量不早于服务器时间才算有效
                boolean result = (pushTime + (long) signKeyData.getTimeThreshold() + 10000L) >= ResourceConfigApi.getCurrentServerTime();
                if (result) {
                    Map<String, String> verifyParamsMap = new HashMap<>();
                    // Types 0, 1 and 10 sign content, userId and nickname, while other types sign
                    // content and type. A key is added only when its guard string is non-empty, so
                    // the sender's signature must cover exactly the same set.
                    if (chatBody.getMsgType() == 0 || chatBody.getMsgType() == 1 || chatBody.getMsgType() == 10) {
                        if (!TextUtils.isEmpty(chatBody.getContent())) {
                            verifyParamsMap.put("content", chatBody.getContent());
                        }
                        if (!TextUtils.isEmpty(chatBody.getUserId())) {
                            verifyParamsMap.put("userId", chatBody.getUserId());
                        }
                        if (!TextUtils.isEmpty(chatBody.getUserId())) {
                            verifyParamsMap.put("nickname", chatBody.getNickName());
                        }
                    } else {
                        if (!TextUtils.isEmpty(chatBody.getContent())) {
                            verifyParamsMap.put("content", chatBody.getContent());
                        }
                        if (!TextUtils.isEmpty(chatBody.getUserId())) {
                            verifyParamsMap.put("type", String.valueOf(chatBody.getMsgType()));
                        }

                    }
                    // pushTime is always part of the signed set. HashMap accepts a null value
                    // here.
                    verifyParamsMap.put("pushTime", chatBody.getPushTime());
                    // The verified string comes from RSAUtils' ordering of the map, so map
                    // insertion order does not matter.
                    String sortString = RSAUtils.getSortParams(verifyParamsMap);
                    boolean verifyResult = RSAUtils.verify(sortString, chatBody.getSign(), pubKey);
                    if (verifyResult && chatBody.getMsgType() == 1) {
                        return "进入直播间".equals(chatBody.getContent());
                    }
                    return verifyResult;
                } else {
                    Logan.d(TAG, " 消息是否已失效");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 重新获取当前用户信息并登录IM
     */
    private void reLolinRyIM() {
        // Reads LoginManager rather than mUserInfo, so a re-login always reflects the current user
        // or guest state.
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);

    }


    private void handleRyLoginFail(int code) {
        Logan.d(TAG, "handleRyLoginFail code:" + code);
        // Codes 2 and 4 trigger an immediate re-login, which fetches a new token. Any other code
        // retries after 30000 ms, but only while RyImClient reports itself disconnected.
        if (2 == code || 4 == code) {
            Logan.d(TAG, "handleRyLoginFail 服务端返回的token错误, code" + code);
            reLolinRyIM();
        } else {
            if (!RyImClient.getInstance().isConnected()) {
                sendMessageDelayed(RELOGIN_IM_RY, 0, 30000L);
            }
        }
    }

    private void handleMqttLoginFail(int code) {
        Logan.d(TAG, "handleMqttLoginFail code:" + code);
        // Codes 2 and 4 end handling with no retry. Any other code queues RELOGIN_IM_MQTT after
        // 30000 ms.
        if (2 == code || 4 == code) {
            Logan.d(TAG, "handleMqttLoginFail 服务端返回的token错误, code" + code);
            return;
        } else {
            sendMessageDelayed(RELOGIN_IM_MQTT, 0, 30000L);
        }
    }

    /**
     * Delegates to mThirdImClient without a null check, so call only after initService has set the
     * client.
     */
    private String getIMName() {
        return mThirdImClient.getIMName();
    }

}
