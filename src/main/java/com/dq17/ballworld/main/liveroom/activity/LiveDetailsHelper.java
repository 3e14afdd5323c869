/*
 * Static live room helpers: one opens the login screen with request code 3000, the other logs an
 * analytics click event for a live room tab.
 */
package com.dq17.ballworld.main.liveroom.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;

public class LiveDetailsHelper {

    public static void toLogin(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
    }

    /**
     * Maps a known tab name to an event key and label; any other name leaves idValue empty, so no
     * event is sent. tabName must not be null, because a String switch throws on null.
     */
    public static void handlerTabClickEvent(Context context, String tabName, String liveId, int value) {
        String idValue = "";
        String idKey = "";
        switch (tabName) {
            case "聊天":
                idKey = "AJ_live_chat";
                idValue = "直播间-聊天";
                break;
            case "排行榜":
                idKey = "AJ_live_rank";
                idValue = "直播间-排行榜";
                break;
            case "相关视频":
                idKey = "AJ_live_video";
                idValue = "直播间-相关视频";
                break;
            case "主播":
                idKey = "AJ_live_liver";
                idValue = "直播间-主播";
                break;
            case "有料":
                idKey = "AJ_live_material";
                idValue = "直播间-有料";
                break;
        }
        if (!TextUtils.isEmpty(idValue)) {
            // The live id is written into the event label text; value is passed through unchanged.
            UmengUtil.clickEvent(context, "", "直播id: " + liveId,value, idKey, idValue);
        }

    }
}
