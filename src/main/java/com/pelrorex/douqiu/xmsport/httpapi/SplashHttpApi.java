/*
 * Holds the two start-up requests of the splash screen: the permission switch, whose answer is
 * written through SpUtil so getPermissionSwitchCache can read it on later launches, and the
 * channel's menu config, handed as JSON text to the caller's callback. setNeedPermissionDialog
 * only writes a flag to the same store. Both request methods return the Disposable so the caller
 * can tie the request to its own lifetime.
 */
package com.pelrorex.douqiu.xmsport.httpapi;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Start-up requests: the server's permission switch and the channel's menu config.
 */
public class SplashHttpApi extends BaseHttpApi {
    public static final String URL_PERMISSION_SWITCH = "/qiutx-support/v1/permission/switch";
    public static final String URL_MENU_CONFIG = "/qiutx-support/v1/menu/config";
    private static final String KEY_PERMISSION_SWITCH = "SP_PERMISSION_SWITCH";
    private static final String KEY_NEED_PERMISSION_DIALOG = "SP_NEED_PERMISSION_DIALOG";

    /**
     * The permission switch the server last sent; off before any answer.
     */
    public static boolean getPermissionSwitchCache() {
        // The default false means a fresh install, or one where every fetch failed, reports the
        // switch as off.
        return SpUtil.getBoolean(KEY_PERMISSION_SWITCH, false);
    }

    /**
     * Stores whether the start-up permission dialog is still to be shown.
     */
    public static void setNeedPermissionDialog(boolean need) {
        SpUtil.put(KEY_NEED_PERMISSION_DIALOG, need);
    }

    /**
     * Fetches the switch (data true/false) and stores it; a failure keeps the stored one.
     */
    public Disposable getPermissionSwitch() {
        return getApi(RxHttp.get(URL_PERMISSION_SWITCH)).asResponse(Boolean.class)
                .subscribe(on -> SpUtil.put(KEY_PERMISSION_SWITCH, on), (OnError) e -> {
                });
    }

    /**
     * The menu config of this channel (headers name it): a JSON object of switch id to value, as
     * JSON text.
     */
    public Disposable getMenuConfig(ApiCallback<String> callback) {
        // Passes no parameters and asks for String.class, so the callback gets the JSON text
        // unparsed, which SplashVM keeps as it is.
        return getRequest(URL_MENU_CONFIG, null, String.class, callback);
    }
}
