/*
 * Hosts a third-party login round trip. A launcher builds the intent with newInstance, and the
 * activity then hands itself to LoginUtil. The login result comes back through onActivityResult
 * and is passed to LoginUtil.handleResult. Whenever LoginUtil holds a result intent, finish
 * returns it to the caller with RESULT_OK.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ThirdLoginActivity extends Activity {
    private int mPlatform;

    public static Intent newInstance(Context ctx, int platform) {
        Intent intent = new Intent(ctx, ThirdLoginActivity.class);
        intent.putExtra(ThirdPlatform.PLATFORM, platform);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields -1, which takes the action(this) path below.
        mPlatform = getIntent().getIntExtra(ThirdPlatform.PLATFORM, -1);
        // Platform 0 hands the launch intent straight to LoginUtil and finishes without
        // calling action(this).
        if (mPlatform == 0) {
            LoginUtil.getI().handleResult(getIntent(), mPlatform);
            finish();
            return;
        }
        LoginUtil.getI().action(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once LoginUtil holds a result, coming back to the foreground closes the activity so the
        // result is delivered.
        if (LoginUtil.getI().getResultIntent() != null) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The intent goes first to the Tencent SDK with a listener that does nothing, then to
        // LoginUtil together with the stored platform.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
        LoginUtil.getI().handleResult(data, mPlatform);
        finish();
    }

    @Override
    public void finish() {
        if (LoginUtil.getI().getResultIntent() != null) {
            setResult(Activity.RESULT_OK, LoginUtil.getI().getResultIntent());
        }
        super.finish();
    }
}
