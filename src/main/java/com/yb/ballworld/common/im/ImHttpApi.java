/*
 * Wraps backend calls with RxHttp. The two token requests share one GET helper; the registration
 * id and the chat filter go out as JSON posts; the message check goes to the live base url. Every
 * call subscribes at once and returns its Disposable, and errors reach callback.onFailed with the
 * code and message from the error info. Only checkMsg is bound to a lifecycle owner and answers on
 * the main thread; for the others, disposal is left to the caller.
 */
package com.yb.ballworld.common.im;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.MsgCheckResult;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * IM tokens, the JPush registration id and the chat text checks.
 */
public class ImHttpApi extends BaseHttpApi {
    /**
     * These paths are appended to getBaseUrl(), except CHAT_CHECK, which is appended to
     * getLiveBaseUrl().
     */
    private static final String RONG_YUN_TOKEN = "/qiutx-support/im/rongyun/token";
    private static final String NIM_TOKEN = "/qiutx-support/im/nim/token";
    private static final String JPUSH_REGISTRATION = "/qiutx-support/push/registration";
    private static final String CHAT_FILTER = "/qiutx-support/chat/filter";
    private static final String CHAT_CHECK = "/v1/chat/msg/check";

    /**
     * 融云 token of a member (isLogin 1, userId = uid) or a guest (0, userId = device id).
     */
    public Disposable getRongYunToken(String userId, int isLogin, ApiCallback<String> callback) {
        return token(RONG_YUN_TOKEN, userId, isLogin, callback);
    }

    /**
     * Token of the push IM account (uid or device id).
     */
    public Disposable getNimToken(String userId, int isLogin, ApiCallback<String> callback) {
        return token(NIM_TOKEN, userId, isLogin, callback);
    }

    /**
     * Sends userId and isLogin as query parameters of a GET and hands the response String to
     * onSuccess.
     */
    private Disposable token(String url, String userId, int isLogin, ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("userId", userId)
                .add("isLogin", isLogin)
                .asResponse(String.class)
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Binds the JPush registration id to the device and, when logged in, the user.
     */
    public Disposable postJPRegistrationID(String registrationId, String deviceId, String userId, ApiCallback<String> callback) {
        // All three values go in the JSON body, and the callback receives the response as a
        // String.
        return getApi(RxHttp.postJson(getBaseUrl() + JPUSH_REGISTRATION))
                .add("registrationId", registrationId)
                .add("deviceId", deviceId)
                .add("userId", userId)
                .asResponse(String.class)
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Sensitive-word filter of a match chat text in a scene (LIVE_CHAT_ROOM, LOGIN_SIGN for entry
     * notices); data is the JSON text of the checked message.
     */
    public Disposable appChatFilter(String content, ApiCallback<String> callback, String scene) {
        return getApi(RxHttp.postJson(getBaseUrl() + CHAT_FILTER))
                .add("content", content)
                .add("scene", scene)
                .asResponse(String.class)
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Checks a chat text before it is sent (scene type, e.g. LIVE_CHAT_ROOM); preSize is the length
     * of the business prefix in front of the text. Answers on the main thread while the scope lives.
     */
    public Disposable checkMsg(String content, int preSize, ScopeCallback<MsgCheckResult> callback, String type) {
        // RxLife.asOnMain ties the stream to callback.getOwner(), so it is dropped when that scope
        // ends and its results arrive on the main thread.
        return getApi(RxHttp.postJson(getLiveBaseUrl() + CHAT_CHECK))
                .add("content", content)
                .add("preSize", preSize)
                .add("type", type)
                .asResponse(MsgCheckResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }
}
