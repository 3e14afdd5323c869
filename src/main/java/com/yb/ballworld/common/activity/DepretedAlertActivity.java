/*
 * Opens the update prompt in a mode the user can't leave. It reuses UpdateActivity as a whole and
 * only makes isForced return true, so no force extra needs to be passed.
 */
package com.yb.ballworld.common.activity;

import android.content.Context;
import android.content.Intent;

import com.yb.ballworld.common.update.PkgInfo;

/**
 * This version may no longer be used: the update prompt without a way out.
 */
public class DepretedAlertActivity extends UpdateActivity {

    public static void startActivity(Context context, PkgInfo info) {
        Intent intent = new Intent(context, DepretedAlertActivity.class);
        intent.putExtra(KEY_PKG_INFO, info);
        // NEW_TASK lets a context that is not an activity, such as the application, start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isForced() {
        return true;
    }
}
