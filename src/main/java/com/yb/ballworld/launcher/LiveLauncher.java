/*
 * Starts match-detail and live-room screens whose activity classes are looked up by name at run
 * time from the application's loader factory. Each to... method checks its parameters, builds an
 * intent through createLiveDetailIntent, and starts it for a result when a nonzero request code is
 * given. The parameter object travels in the intent under ParamsUtil.COMMON_PARAMS_KEY, where
 * ParamsUtil can read it back. If the class cannot be resolved, nothing starts and no message is
 * shown.
 */
package com.yb.ballworld.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;

public class LiveLauncher {
    public static final int TYPE_PC = 0;
    public static final int TYPE_MOBILE = 1;

    public static final int FROM_FLOAT_WINDOW = 100;//来自悬浮窗的点击

    public static final String TAB_AUDIENCE = "在线观众";
    public static final String TAB_ABOUT = "相关视频";
    public static final String TAB_RANK = "排行榜";
    public static final String TAB_CHAT = "聊天";
    public static final String TAB_PRIVATE_CHAT = "私聊";
    public static final String TAB_ANCHOR = "主播";
    public static final String TAB_MATERIAL = "有料";
    public static final String TAB_VIP_SEAT = "贵宾席";

    public static void toMatchLiveActivity(Context context, MatchLiveParams params) {
        if (context == null ||
                params == null)
            return;

        // A match id of 0 counts as missing, so a toast is shown and nothing starts.
        if (params.getMatchId() == 0) {
            ToastUtils.showToast(BaseCommonConstant.Anchor_Id_Is_Null);
            return;
        }
        Intent intent = createLiveDetailIntent(context, params);
        if (intent != null) {
            // Only an Activity can start for a result. Android requires FLAG_ACTIVITY_NEW_TASK
            // when an activity is started from a context that is not an Activity.
            if (context instanceof Activity) {
                if (params != null && params.getRequestCode() != 0)
                    ((Activity) context).startActivityForResult(intent, params.getRequestCode());
                else
                    context.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        }
    }

    /**
     * Picks the target activity by sport type. Any type other than 1, 2, 3, 5, 6, 7, 8 or 9 leaves
     * the class null, so the method returns null and callers start nothing.
     */
    public static Intent createLiveDetailIntent(Context context, MatchLiveParams params) {
        if (context == null || params == null)
            return null;
        Class<?> destinationClass = null;
        if (params.getSportType()==1){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadFootballMatchActivity());
        }else if(params.getSportType()==2){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadBasketballMatchActivity());
        }else if(params.getSportType()==5){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadTennisballMatchActivity());
        }else if(params.getSportType()==3){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadBaseballMatchActivity());
        }else if(params.getSportType()==6){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadDotaDetailActivity());
        }else if(params.getSportType()==7){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadLolDetailActivity());
        }else if(params.getSportType()==8){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadCsDetailActivity());
        }else if(params.getSportType()==9){
            destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadKogDetailActivity());
        }
        if(destinationClass == null)
            return null;
        Intent intent = new Intent(context, destinationClass);
        intent.putExtra(ParamsUtil.COMMON_PARAMS_KEY,params);
        // Flags from the params are combined with any added later, such as FLAG_ACTIVITY_NEW_TASK
        // added by the caller for a context that is not an Activity.
        if (params.getFlag() != 0)
            intent.addFlags(params.getFlag());
        return intent;
    }

    public static void toLiveActivity(Context context, LiveParams liveParams) {
        if (context == null ||
                liveParams == null)
            return;

        // A null or empty anchor id shows a toast and stops before any intent is built.
        if (TextUtils.isEmpty(liveParams.getAnchorId())
               ) {
            ToastUtils.showToast(BaseCommonConstant.Anchor_Id_Is_Null);
            return;
        }
        Intent intent = createLiveDetailIntent(context, liveParams);
        if (intent != null) {
            if (context instanceof Activity) {
                if (liveParams != null && liveParams.getRequestCode() != 0)
                    ((Activity) context).startActivityForResult(intent, liveParams.getRequestCode());
                else
                    context.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        }
    }


    /**
     * Starting through the Fragment sends the result to the fragment rather than its activity.
     * getActivity() is null when the fragment is detached; then no intent is built and nothing
     * happens.
     */
    public static void toLiveActivity(Fragment fragment, LiveParams liveParams) {
        if (fragment == null || liveParams == null)
            return;
        if (TextUtils.isEmpty(liveParams.getAnchorId())
        ) {
            ToastUtils.showToast(BaseCommonConstant.Anchor_Id_Is_Null);
            return;
        }
        Intent intent = createLiveDetailIntent(fragment.getActivity(),liveParams);
        if (intent !=null) {
            if(liveParams != null && liveParams.getRequestCode() != 0)
                fragment.startActivityForResult(intent, liveParams.getRequestCode());
            else
                fragment.startActivity(intent);
        }
    }

    /**
     * Every LiveParams opens the same PC live activity class. Extras and flags are handled as in
     * the match variant.
     */
    public static Intent createLiveDetailIntent(Context context, LiveParams liveParams) {
        if(context == null || liveParams == null)
            return null;
        Class<?> destinationClass = getDestinationClass(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity());
        if(destinationClass == null)
            return null;
        Intent intent = new Intent(context, destinationClass);
        intent.putExtra(ParamsUtil.COMMON_PARAMS_KEY,liveParams);
        if (liveParams.getFlag() != 0)
            intent.addFlags(liveParams.getFlag());
        return intent;
    }

    /**
     * Returns null when the name cannot be loaded. Class.forName throws for an unknown name and
     * for null, and both cases are caught and only logged.
     */
    private static Class<?> getDestinationClass(String name) {
        Class<?> destinationClass = null;
        try {
            destinationClass = Class.forName(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destinationClass;
    }
}
