/*
 * Keeps the open activities in creation order, with the last one as the top, and finishes them in
 * bulk or by type. Every method locks the class. The loops iterate over a copy or by index, so
 * finishing and removing entries does not disturb the iteration.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈（BaseActivity 创建时加入，销毁时移除），栈顶为最近打开的页面
 */
public class ActivityHelper {

    private static final List<Activity> STACK = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        // Ignores duplicates, so an activity appears in the list at most once.
        if (activity != null && !STACK.contains(activity)) STACK.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        STACK.remove(activity);
    }

    /**
     * 没有页面时为 null
     */
    public static synchronized Activity getTopActivity() {
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(STACK)) activity.finish();
        // Clears the list here rather than waiting for each activity to remove itself when
        // destroyed.
        STACK.clear();
    }

    /**
     * 关闭除 keep 类之外的所有页面
     */
    public static synchronized void finishAll(Class<?> keep) {
        for (Activity activity : new ArrayList<>(STACK)) {
            // Matches the exact class only: subclasses of keep are finished too, and every
            // instance of keep stays.
            if (activity.getClass() != keep) {
                activity.finish();
                STACK.remove(activity);
            }
        }
    }

    /**
     * 关闭最近打开的一个比赛详情页（继承 BaseMatchActivity 的页面）
     */
    public static synchronized void removeBaseMatchActivity() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i);
            // Walks the superclass chain by simple name, so a subclass at any depth matches. Only
            // the newest match is closed.
            for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                if ("BaseMatchActivity".equals(c.getSimpleName())) {
                    activity.finish();
                    STACK.remove(i);
                    return;
                }
            }
        }
    }
}
