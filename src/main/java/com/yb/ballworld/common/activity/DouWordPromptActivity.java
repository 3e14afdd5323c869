/*
 * Shows a given message in a dialog over an activity that exists only to host it. start passes the
 * code and the message as extras, onCreate shows only the message, and the activity finishes as
 * soon as the dialog goes away.
 */
package com.yb.ballworld.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the message of a share word ("##code##" with "$$message$$") found in the clipboard when
 * the app came to the front.
 */
public class DouWordPromptActivity extends Activity {
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";

    public static void start(Context context, String code, String msg) {
        Intent intent = new Intent(context, DouWordPromptActivity.class);
        intent.putExtra(KEY_CODE, code);
        intent.putExtra(KEY_MSG, msg);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; from an activity it joins the caller's task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every way of closing the dialog ends in the dismiss listener, so the host activity never
        // stays on screen without its dialog.
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(KEY_MSG))
                .setPositiveButton("知道了", null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
