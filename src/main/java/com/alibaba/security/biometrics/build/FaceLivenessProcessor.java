/*
 * Handles full face liveness requests in a chain of processors. process checks the request, marks
 * it PROCESSING and runs doProcess, and it hands the request to the next processor when the
 * request doesn't match or doProcess returns false. doProcess either reports an error directly to
 * the callback (unsupported environment or failed device check) or registers the inherited result
 * receiver, stores the context and starts FaceLivenessActivity with the auth params. Because
 * doProcess always returns true here, the next processor is reached only when matchesRequest
 * fails.
 */
package com.alibaba.security.biometrics.build;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceLivenessProcessor extends ActivityProcessor {

    public FaceLivenessProcessor() {
        LogUtil.i("FaceLivenessProcessor: version=2.1.6.15 20190505(OPEN)");
    }

    /**
     * Handles the request if it matches, otherwise passes it on to the next processor.
     */
    @Override
    public boolean process(AuthContext authContext) {
        boolean procResult = false;

        if (matchesRequest(authContext)) {
            // prepare runs before the state is set to PROCESSING and before doProcess.
            prepare(authContext);
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            procResult = doProcess(authContext);
        }

        if (!procResult && getNextProcessor() != null) {
            procResult = getNextProcessor().process(authContext);
        }

        return procResult;
    }


    /**
     * Check the AuthContext is valid for current processor or not
     */
    @Override
    protected boolean matchesRequest(AuthContext authContext) {

        // A request matches when it is BIO_FACE, detect-only is off, SDK_TYPE is 1 or 2, and
        // K_ACTION_T is absent or 0. A missing SDK_TYPE reads as 0 and does not match. For
        // example, SDK_TYPE 3 returns false and the request goes to the next processor.
        return (authContext != null && authContext.getAuthParams() != null &&
                authContext.getAuthType() == AuthContext.AuthType.BIO_FACE &&
                !authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY") &&
                (authContext.getAuthParams().getInt("SDK_TYPE") == 2 || authContext.getAuthParams().getInt("SDK_TYPE") == 1) &&
                authContext.getAuthParams().getInt("K_ACTION_T", 0) == 0);
    }


    @Override
    protected boolean doProcess(final AuthContext authContext) {
        LogUtil.d("FaceLivenessProcessor.doProcess");
        // On the unsupported path, two record bundles go to doRecord, then onError is called with
        // code 170 and an empty bundle, and no activity is started.
        if (!EnvironmentChecker.isSupported()) {
            Bundle faBundle = new Bundle();
            // The STEP_NAV boolean, which defaults to false, is flattened to the string "1" or
            // "0".
            faBundle.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
            faBundle.putString("code", "10000");
            faBundle.putString("eventId", "10000");
            authContext.getAuthCallback().doRecord(faBundle);
            Bundle eventBundle = new Bundle();
            eventBundle.putInt("succ", 0);
            eventBundle.putInt("reason", 170);
            eventBundle.putString("code", "10031");
            eventBundle.putString("eventId", "10031");
            eventBundle.putInt("retry_tt", 0);
            authContext.getAuthCallback().doRecord(eventBundle);

            LogUtil.d("before authContext.getAuthCallback().onError");
            authContext.getAuthCallback().onError(getContext(), 170, new Bundle());
            LogUtil.d("after authContext.getAuthCallback().onError");

        } else {
            // The back camera configuration is handed to DisplayUtil before the activity is
            // started.
            if (authContext != null && authContext.getAuthParams() != null &&
                    authContext.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
                DisplayUtil.setBackCameraConfig(authContext.getAuthParams().getString("K_BACK_CAMERA_CFG"));
            } else {
                LogUtil.d("no KEY_BACK_CAMERA_CFG");
            }
            DeviceCheck deviceCheck = null;
            // The device check runs only when SHOW_CHECK_DIALOG is false or missing.
            if (!authContext.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", false)) {
                deviceCheck = new DeviceChecker(authContext.getContext());
                if (!deviceCheck.check(authContext.getAuthParams())) {
                    // The checker's error code is used both as the recorded reason and as the
                    // onError code, and only when a callback is present.
                    if (authContext != null && authContext.getAuthCallback() != null) {
                        Bundle faBundle = new Bundle();
                        faBundle.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
                        faBundle.putString("code", "10000");
                        faBundle.putString("eventId", "10000");
                        authContext.getAuthCallback().doRecord(faBundle);
                        Bundle eventBundle = new Bundle();
                        eventBundle.putInt("succ", 0);
                        eventBundle.putInt("reason", deviceCheck.getErrorCode());
                        eventBundle.putString("code", "10031");
                        eventBundle.putString("eventId", "10031");
                        eventBundle.putInt("retry_tt", 0);
                        authContext.getAuthCallback().doRecord(eventBundle);

                        LogUtil.d("before authContext.getAuthCallback().onError");
                        authContext.getAuthCallback().onError(getContext(), deviceCheck.getErrorCode(), new Bundle());
                        LogUtil.d("after authContext.getAuthCallback().onError");
                    }
                    // Returns true even though the check failed, so the request does not move on
                    // to the next processor.
                    return true;
                }
            }

            if (authReceiver == null) {
                authReceiver = new AuthResultReceiver();
                IntentFilter filter = new IntentFilter(actionName);
                BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).register(authReceiver, filter);
            }
            authContext.setActualProcessor(this);
            Intent intent = new Intent();
            // The target is FaceLivenessActivity itself, not the activityClassName field.
            intent.setClassName(authContext.getContext(), FaceLivenessActivity.class.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("K_PROCESSOR_NAME", actionName);
            intent.putExtra("KEY_FACE_PARAMS", authContext.getAuthParams());
            // Stored under FaceLivenessActivity's class name, which is the key the activity has to
            // remove it by.
            putAuthContext(FaceLivenessActivity.class.getName(), authContext);

            getContext().startActivity(intent);

        }
        return true;
    }

}
