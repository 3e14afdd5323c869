/*
 * Opens the match library detail screen through ARouter, passing the parameter object as one
 * Serializable extra under the shared key; a null activity or null params does nothing.
 */
package com.yb.ballworld.base.utils.launcher;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;

public class ActivityLauncher {
    /**
     * 赛程库详情
     */
    public static void matchLibDetailActivity(Activity activity, MatchLibDetailParams params) {
        if (activity == null || params == null) return;
        ARouter.getInstance().build("/SCORE/MatchLibDetailActivity").withSerializable(ParamsConstant.COMMON_PARAMS_KEY, params).navigation(activity);
    }
}
