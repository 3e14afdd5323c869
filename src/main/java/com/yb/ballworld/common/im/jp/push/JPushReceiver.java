/*
 * BroadcastReceiver for JPush actions. onReceive rejects intents without extras and, in dev, test
 * or beta builds, dumps every extra to the log and a push file. It then dispatches on the action:
 * registration id, custom message, notification received and connection change are logged, and a
 * notification open goes to notifyOpenedAction. That method checks the app's process state through
 * ActivityManager and, via JPushJumpUtils, either relaunches the app, opens the business screen or
 * opens the main screen.
 */
package com.yb.ballworld.common.im.jp.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.utils.AppendFile;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:
 * <p>
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in handling is caught and printed, so a bad payload cannot crash the
        // receiver.
        try {
            Bundle bundle = intent.getExtras();
            if(bundle == null) {
                Logan.d(TAG, "极光推送： ---- JPushReceiver - Bundle is null");
                AppendFile.writeToPushFile("", "极光推送：--- "+" JPushReceiver - Bundle is null");
                return;
            }
            // The full bundle dump runs only in dev, test and beta modes, so release builds log
            // only the per-action lines.
            if(DebugUtils.isDevModel() || DebugUtils.isTestModel() || DebugUtils.isBetaModel()) {
                String extras = printBundle(bundle);
                Logan.d(TAG, "极光推送： ---- JPushReceiver - " + intent.getAction() + ", extras: " + extras);
                AppendFile.writeToPushFile("", "极光推送：--- JPushReceiver - " + extras);
            }

            // Actions are compared against the JPush constants one by one; an unmatched action
            // only reaches the final log line.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logan.d(TAG, "极光推送：------- Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //接收自定义消息。 服务器推送的透传消息
                String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                Logan.d(TAG, "极光推送：------- 收到自定义消息: " + content);
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

                // getInt returns 0 when the notification id is missing.
                int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logan.d(TAG, "极光推送：------- 收到通知ID："+ notifyId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logan.d(TAG, "极光推送：------- 用户点击打开了通知---------" + intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA"));
                // The package name comes from AppUtils, not from the intent, so process checks
                // always target this app.
                notifyOpenedAction(context, bundle, AppUtils.getPackageName());
            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logan.d(TAG, "极光推送： ---- 网络变化"+ intent.getAction() +" connected state change to "+connected);
            } else {
                Logan.d(TAG, "极光推送： ---- Unhandled intent " + intent.getAction());
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 功能描述:
     * <p>
     * 打印所有的intent extra数据
     *
     * @param bundle
     *
     * @return
     */
    private String printBundle(Bundle bundle) {
        // Builds one line per key. Typed getters are used for the notification id (int) and the
        // connection flag (boolean); every other key is printed through bundle.get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)){
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if (key.equals(JPushInterface.EXTRA_EXTRA)){

                // An empty extra string is logged and skipped without adding a line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logan.d(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The JSON extra is expanded into one line per inner key. For example,
                    // {"id":5,"type":1} yields two lines, "[id - 5]" and "[type - 1]". Malformed
                    // JSON only logs an error.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logan.d(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 功能描述:
     * <p>
     * 通知开启 动作
     *
     * @param context
     * @param bundle
     * @param pkg
     */
    private void notifyOpenedAction(Context context, Bundle bundle, String pkg){
        // Decision order: if the app is not alive or its process is empty, it relaunches through
        // the launcher with the bundle. If the app is in the foreground it opens the business
        // screen. Otherwise it opens the main screen with the bundle attached.
        boolean alive = isAppAlive(context, pkg);
        if (alive){

            boolean isProcessEmpty = isProcessEmpty(context, pkg);
            if (isProcessEmpty){
                // 进程被杀，启动应用主界面
                JPushJumpUtils.forwardSplash(context, pkg, bundle);
            }else {
                // 根据应用是否在前台观察运行 决定 跳转至 主页 还是 业务页面
                if (isAppRunForeground(context, pkg)){
                    // 转至业务页面
                    JPushJumpUtils.forwardBiz(context, bundle);
                }else {
                    // 转至主界面
                    JPushJumpUtils.forwardMain(context, bundle);
                }
            }

        }else {
            // 启动应用主界面
            JPushJumpUtils.forwardSplash(context, pkg, bundle);
        }

    }

    /**
     * 功能描述:
     * <p>
     * 判断 app 是否存活
     *
     * @param context
     * @param packageName
     *
     * @return
     */
    private boolean isAppAlive(Context context, String packageName){
        // Alive means some running process has a name equal to the package name, which is the
        // default name of the main process.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : procInfos){
            if (packageName.equals(info.processName)){
                return true;
            }
        }
        return false;
    }

    /**
     * 功能描述:
     * <p>
     * 应用进程是否为空进程
     *
     * @param context
     * @param packageName
     *
     * @return
     */
    private boolean isProcessEmpty(Context context, String packageName){

        // A null context gives false, i.e. the process is not treated as empty.
        if (context != null) {

            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : procInfos) {
                if (packageName.equals(info.processName)) {
                   // IMPORTANCE_EMPTY marks a process that holds no active components, so the app
                   // has to be relaunched rather than resumed.
                   if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY) {
                       return true;
                   }
                }
            }
        }

        return false;
    }

    /**
     * 功能描述:
     * <p>
     * app是否运行在前台
     *
     * @param context
     * @param packageName
     *
     * @return
     */
    public boolean isAppRunForeground(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Only the top task is fetched. getRunningTasks is deprecated, and on newer Android it
        // returns just the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            //应用程序位于堆栈的顶层
            if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 功能描述:
     * <p>
     * 自定义消息处理；
     *
     * @param context
     * @param bundle
     */
    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
