/*
 * Singleton that tracks open activities on a static stack and holds a weak reference to a chosen
 * main activity. It also provides a process exit routine.
 */
package com.yb.ballworld.common.baseapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.yb.ballworld.baselib.utils.ActivityHelper;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class AppManager {

    private static Stack<Activity> activityStack;
    private static volatile AppManager instance;
    private WeakReference<Activity> mainActivityReference;

    private AppManager() {
    }

    public static AppManager getInstance() {
        // Double-checked locking on the volatile instance. The stack is created together with the
        // first instance, and addActivity also creates it if it is still null.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 从堆栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        if (null != activity)
            activityStack.remove(activity);
    }

    /**
     * 判断是否存在Activity
     */
    public boolean isActivity() {
        if (null != activityStack) {
            return !activityStack.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * 关闭所有Activity、重启包名下的进程，非后台时退出程序
     */
    public void AppExit(Context context, Boolean isBackground) {
        try {
            // Activities are finished through ActivityHelper, not through this class's stack. Any
            // exception is printed, and the finally block still ends the process with
            // System.exit(0) unless the call is flagged as background.
            ActivityHelper.finishAll();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isBackground) {
                System.exit(0);
            }
        }
    }

    public Activity currentActivity() {
        Activity activity = null;
        try {
            // lastElement throws on an empty stack, and a null stack throws as well. Both are
            // caught, so the method returns null.
            activity = activityStack.lastElement();
        } catch (Exception e) {
            // 堆栈为空时返回null
        }
        return activity;
    }

    public boolean iscurrentActivity(String activityName) {
        // Only the simple class name is compared, so an activity class named MainActivity matches
        // the string MainActivity whatever its package.
        Activity activity = activityStack.lastElement();
        String name = activity.getClass().getSimpleName();
        return name.equals(activityName);
    }

    /**
     * 可主动用于设置主页，在这里设置完主页引用之后，其他界面就能使用单例拿到主页面
     */
    public void setMainActivity(Activity activity){
        // Held weakly, so getMainActivity returns null once the activity has been garbage
        // collected, or when none was set.
        mainActivityReference = new WeakReference<>(activity);
    }

    /**
     * 获取主页Activity
     */
    public Activity getMainActivity(){
        if(mainActivityReference != null){
            return mainActivityReference.get();
        }
        return null;
    }

}
