/*
 * Builds event ids from the arguments and passes them to MobclickAgent.onEvent, but only after
 * init has run. preInit and init flip one static flag that gates every event. A null context falls
 * back to the application context, and the event is dropped when neither exists.
 */
package com.yb.ballworld.common.thirdparty.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.yb.ballworld.common.baseapp.AppContext;

/**
 * Usage statistics: page views, clicks and account events, sent as analytics events (the
 * analytics service of this build drops them).
 */
public class UmengUtil {
    private static boolean initialized;

    /**
     * Before the user agreed to the privacy terms: nothing is collected yet.
     */
    public static void preInit() {
        initialized = false;
    }

    public static void init() {
        initialized = true;
    }

    private static void event(Context context, String id) {
        // Events sent before init are discarded, not queued for later.
        if (!initialized) return;
        Context c = context != null ? context : AppContext.getAppContext();
        if (c != null) MobclickAgent.onEvent(c, id);
    }

    public static void pageEvent(Context context, String id, int type, String page) {
        // Example: id "7", type 1, page "home" give "page_home_1_7".
        event(context, "page_" + page + "_" + type + "_" + id);
    }

    public static void pageEvent1(Context context, String pageName) {
        event(context, "page_" + pageName);
    }

    public static void clickEvent(Context context, String page, String name, int value, String idKey, String idValue) {
        // The page argument is not part of the id; idKey "match", idValue "9", name "tab", value 2
        // give "match_9_tab_2".
        event(context, idKey + "_" + idValue + "_" + name + "_" + value);
    }

    public static void clickEvent1(Context context, String eventId, String name, String result, int code) {
        event(context, eventId + "_" + name + "_" + result + "_" + code);
    }

    public static void registerEvent(Context context) {
        event(context, "register");
    }

    public static void loginEvent() {
        // No context is passed, so these account events always use the application context.
        event(null, "login");
    }

    public static void loginOutEvent() {
        event(null, "logout");
    }
}
