/*
 * Transparent entry activity for notification clicks delivered outside the normal JPush broadcast.
 * It reads the push JSON from the intent data URI or, failing that, from an extras string. It
 * reports the open to JPush, then rebroadcasts the extras as ACTION_NOTIFICATION_OPENED to this
 * app's package so the usual receiver handles navigation, and finishes at once.
 */
package com.yb.ballworld.common.im.jp.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushOpenClickActivity extends Activity {

    private static final String TAG = "JPushOpenClickActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    private void handleOpenClick() {
        String extraJson = null;
        // The data URI is checked first; the extras key is used only when the URI is absent or
        // empty.
        if (getIntent().getData() != null) {
            extraJson = getIntent().getData().toString();
        }
        if(TextUtils.isEmpty(extraJson) && getIntent().getExtras() != null) {
            extraJson = getIntent().getExtras().getString(BaseCommonConstant.Android_Intent_JMessageExtra);
        }

        String alertTxt = "";
        if(!TextUtils.isEmpty(extraJson)) {
            try {
                JSONObject extras = new JSONObject(extraJson);
                String msgId = extras.optString("msg_id");
                // optInt gives 0 when the key is absent; the value is narrowed to the byte that
                // reportNotificationOpened takes.
                byte romType = (byte) extras.optInt("rom_type");
                // n_extras becomes the payload handed on; if parsing fails it stays "".
                alertTxt = extras.optString("n_extras");
                JPushInterface.reportNotificationOpened(JPushOpenClickActivity.this , msgId, romType);
            } catch (JSONException e) {
                Logan.d(TAG,"jpush parse extra data error");
            }
        }
        Logan.d(TAG,"jpush extra data: " + alertTxt);

        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_EXTRA, alertTxt);
        Intent newIntent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limiting the broadcast to this app's package keeps other apps from receiving it.
        newIntent.setPackage(AppUtils.getPackageName());
        newIntent.putExtras(bundle);
        sendBroadcast(newIntent);
        // Finishes at once, so the activity never stays on screen.
        finish();
    }
}
