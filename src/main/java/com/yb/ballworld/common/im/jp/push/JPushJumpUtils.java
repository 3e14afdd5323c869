/*
 * Routes the user after a push notification is opened. forwardBiz reads the JPush extra JSON from
 * the bundle and starts a match, live or news screen chosen by businessType. When no screen
 * applies it falls back to forwardMain, which starts the main activity whose class name comes from
 * the application's loader factory. forwardSplash relaunches the app through its launcher intent
 * and forwards the original bundle.
 */
package com.yb.ballworld.common.im.jp.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.baseapp.AppContext;

public class JPushJumpUtils {

    /**
     * Result: either a business screen or the main activity; with a null bundle nothing is started
     * at all.
     */
    public static void forwardBiz(Context context, Bundle bundle) {
        if(null == bundle) {
            return;
        }
        String extram = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        // A missing extra string gives a null jpushExtra, which takes the fallback path below.
        JPushExtraData jpushExtra = gson.fromJson(extram,JPushExtraData.class);
        // An id of zero or below counts as "no target", so control drops through to forwardMain.
        if(null == jpushExtra || jpushExtra.getId() <= 0) {
        } else {
            int id = jpushExtra.getId();
            //业务类型 1是赛程 2是直播 3是新闻
            int businessType =jpushExtra.getBusinessType();
            Intent intent = null;

            // Example: businessType 2 with id 57 and type t calls LiveIntent(context, t, "57").
            // Any value other than 1, 2 or 3 leaves intent null.
            if (1==businessType){
                //1是赛程
                intent = RouterIntent.matchIntent(context,jpushExtra.getType(), id);
            }else if (2 == businessType){
                //2.直播
                intent = RouterIntent.LiveIntent(context,jpushExtra.getType(), id+"");
            }else if (3 == businessType){
                //3.热点
                intent = RouterIntent.NewsIntent(context,jpushExtra.getType(), id+"");
            }
            if(null != intent) {
                // NEW_TASK is required because the caller is usually a broadcast receiver context,
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }

        // The fallback passes a null bundle, so the main screen receives no launch extras.
        forwardMain(context, null);
    }

    /**
     * Does nothing when the package has no launcher intent.
     */
    public static void forwardSplash(Context context, String packageName, Bundle bundle) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if(null == launch) {
            return;
        }
        //将程序从后台切换到前台
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Puts the whole push bundle in the extras under one key, so the launched screen can route
        // later.
        if(null != bundle) {
            launch.putExtra(BaseCommonConstant.Android_Launch_Intent_Name, bundle);
        }
        context.startActivity(launch);
    }


    /**
     * The main activity class is resolved by name at runtime. Any failure, such as an unknown
     * class name, is caught and only printed, so no screen opens.
     */
    public static void forwardMain(Context context, Bundle bundle){
        try {
            Intent intent =new Intent();
            intent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity()));
            // CLEAR_TOP returns to an existing main activity instance and removes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if(null != bundle){
                intent.putExtra(BaseCommonConstant.Android_Launch_Intent_Name, bundle);
            }
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
