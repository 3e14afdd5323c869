/*
 * Builds every backend request. Static helpers derive the base, live, upload and H5 addresses and
 * the common header map from the login state, device and channel; instance methods add those
 * headers to an RxHttp request and run it. Results are the envelope's data on the main thread, and
 * errors reach ApiCallback.onFailed through OnError. The header map is rebuilt for each request,
 * so a login or logout applies to the next call.
 */
package com.yb.ballworld.common.api;

import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.skin.ServiceSettingManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Base of the HTTP API classes: the backend address, the common request headers and the user and
 * device ids the requests carry.
 */
public class BaseHttpApi {

    static {
        // Relative request URLs go to the current base URL, read when each request runs.
        RxHttp.setDefaultDomain(BaseHttpApi::getBaseUrl);
    }

    /**
     * Read on every call, so a domain switch takes effect on the next request; when no domain is
     * known it is empty, and every derived address is a bare path.
     */
    public static String getBaseUrl() {
        return DomainCacheManager.getInstance().getBaseUrl();
    }

    public static String getLiveBaseUrl() {
        // Appends the path without a slash check, relying on the base URL having no trailing
        // slash.
        return getBaseUrl() + "/live-product";
    }

    public static String getUpdateUrl() {
        return getBaseUrl();
    }

    public static String getUploadBaseUrl() {
        return getBaseUrl() + "/qiutx-support/upload/file";
    }

    /**
     * The H5 site: the host the line settings gave (or the built-in one), with https when it
     * comes without a scheme.
     */
    public static String getH5url() {
        String h5 = ServiceSettingManager.getInstance().getH5Url();
        return h5.startsWith("http://") || h5.startsWith("https://") ? h5 : "https://" + h5;
    }

    public static String getDeviceId() {
        return AppUtils.getDeviceId32();
    }

    /**
     * The logged-in user's uid, null when logged out.
     */
    public static Long getUid() {
        UserInfo userInfo = LoginManager.getUserInfo();
        return userInfo == null ? null : userInfo.getUid();
    }

    /**
     * The logged-in user's uid as text, empty when logged out.
     */
    public static String getUidStr() {
        Long uid = getUid();
        return uid == null ? "" : String.valueOf(uid);
    }

    public static String loadUserId() {
        return getUidStr();
    }

    /**
     * The url with every "{key}" replaced by the value (null as "null").
     */
    public static String fillQuery(String url, String key, Object value) {
        // Example: fillQuery("/a/{id}", "id", 7) gives "/a/7". Every occurrence is replaced, and a
        // url without the placeholder comes back unchanged.
        return url.replace("{" + key + "}", String.valueOf(value));
    }

    /**
     * The install channel from OpenInstall, or the package's own channel while that is unknown.
     */
    public static String getAppChannelValue() {
        String channel = OpenInstallUtils.getI().getChannelId();
        // An empty channel id counts as unknown, the same as null.
        return TextUtils.isEmpty(channel) ? AppUtils.getQtxChannel() : channel;
    }

    /**
     * The headers every request carries: the user's Bearer token (the client's Basic credential
     * when logged out), channel, version, client type, device id and {"uid":n} of a logged-in user.
     */
    public static Map<String, String> getHeadMap() {
        Map<String, String> map = new HashMap<>();
        String token = LoginManager.getToken();
        UserInfo info = LoginManager.getUserInfo();
        // When the login manager holds no token, it falls back to the token stored in the user
        // info.
        if (TextUtils.isEmpty(token) && info != null) {
            token = info.getToken();
        }
        map.put("Authorization", TextUtils.isEmpty(token) ? "Basic YXBwOmFwcA==" : "Bearer " + token);
        // Stays empty for a logged-out user and for a uid of 0 or less, so the header is always
        // sent, possibly with an empty value.
        String userHeader = "";
        Long uid = getUid();
        if (uid != null && uid > 0) {
            try {
                // Example: uid 123 gives {"uid":123}; longValue keeps it a JSON number rather than
                // a string.
                userHeader = new JSONObject().put("uid", uid.longValue()).toString();
            } catch (JSONException e) {
                // On failure the header is left empty and the request still goes out.
                e.printStackTrace();
            }
        }
        map.put("channelApp", getAppChannelValue());
        map.put("version", AppUtils.getVersionName());
        map.put("client-type", "android");
        map.put("deviceId", getDeviceId());
        map.put("x-user-header", userHeader);
        return map;
    }

    /**
     * Adds the headers as they are at this call, not when the request runs, and returns the same
     * request for chaining.
     */
    public RxHttp getApi(RxHttp rxHttp) {
        for (Map.Entry<String, String> e : getHeadMap().entrySet()) {
            rxHttp.addHeader(e.getKey(), e.getValue());
        }
        return rxHttp;
    }

    /**
     * Uploads carry the same headers as every other call.
     */
    public RxHttp getUploadApi(RxHttp rxHttp) {
        return getApi(rxHttp);
    }

    /**
     * GET (isGet) or JSON POST of the envelope's data as one entity; results arrive on the main
     * thread.
     */
    public <T> Observable<T> queryEntity(boolean isGet, Map<String, Object> querys, String url, Class<T> clazz) {
        // isGet decides whether the map becomes query parameters or a JSON body. The Observable
        // sends nothing until it is subscribed.
        return getApi(isGet ? RxHttp.get(url) : RxHttp.postJson(url))
                .add(querys)
                .asResponse(clazz)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As queryEntity, but the envelope's data is parsed as a list of clazz.
     */
    public <T> Observable<List<T>> queryEntityList(boolean isGet, Map<String, Object> querys, String url, Class<T> clazz) {
        return getApi(isGet ? RxHttp.get(url) : RxHttp.postJson(url))
                .add(querys)
                .asResponseList(clazz)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * GET with the given query (may be null); the envelope's data reaches the callback on the main
     * thread while the callback's owner (a LifecycleCallback's or ScopeCallback's) lives.
     */
    public <T> Disposable getRequest(String url, Map<String, ?> params, Class<T> clazz, ApiCallback<T> callback) {
        return deliver(getApi(RxHttp.get(url)).add(params).asResponse(clazz), callback);
    }

    /**
     * As getRequest, for a data list.
     */
    public <T> Disposable getRequestList(String url, Map<String, ?> params, Class<T> clazz, ApiCallback<List<T>> callback) {
        return deliver(getApi(RxHttp.get(url)).add(params).asResponseList(clazz), callback);
    }

    private static <R> Disposable deliver(Observable<R> observable, ApiCallback<R> callback) {
        // Turns any failure into an ErrorInfo and passes its code and message to the callback.
        OnError onError = e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg());
        // A callback with an owner has delivery bound to that owner by RxLife, on the main thread,
        // so the request is dropped when the owner ends. Without an owner it falls through to the
        // next case.
        if (callback instanceof LifecycleCallback && ((LifecycleCallback<R>) callback).getOwner() != null) {
            return observable.as(RxLife.asOnMain(((LifecycleCallback<R>) callback).getOwner())).subscribe(callback::onSuccess, onError);
        }
        if (callback instanceof ScopeCallback && ((ScopeCallback<R>) callback).getOwner() != null) {
            return observable.as(RxLife.asOnMain(((ScopeCallback<R>) callback).getOwner())).subscribe(callback::onSuccess, onError);
        }
        // With no owner the request lives until it completes or the returned Disposable is
        // disposed, so the caller has to dispose it to stop a late callback.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, onError);
    }
}
