/*
 * Shows a short centered toast after a block action. Nothing is shown when the activity is null or
 * finishing.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏蔽操作完成后的居中提示；type 1 为屏蔽内容，其他为屏蔽用户
 */
public class BlockToast {

    public static void show(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) return;
        // Type 1 picks the content text. Any other value, including 0, picks the user text.
        Toast toast = Toast.makeText(activity.getApplicationContext(), type == 1 ? "已屏蔽该内容" : "已屏蔽该用户", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
