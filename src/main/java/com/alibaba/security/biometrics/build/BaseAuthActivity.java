/*
 * Base activity for the auth screens. onCreate records the display size in FaceContext, reads the
 * action name passed by the launching processor, takes the stored AuthContext, and starts a
 * background HandlerThread. sendResult builds a result bundle from FaceContext state, tracks an
 * event and passes the bundle to sendResponse, which delivers it on the worker thread to the
 * processor's action. When the activity is started without a context stored under its class name,
 * authContext is null and sendResponse sends nothing.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

public class BaseAuthActivity extends Activity implements FinishCallback {
    public AuthContext authContext;
    protected String processorName;
    protected HandlerThread workThread;
    protected Handler workHandler;
    protected BroadcastHelper broadcastHelper;

    /**
     * Returns null when no context was handed over.
     */
    protected Bundle getAuthParams() {
        Bundle params = null;
        if (authContext != null) {
            params = authContext.getAuthParams();
        }
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        FaceContext.getInstance().setWidth(display.getWidth());
        FaceContext.getInstance().setHeight(display.getHeight());

        // While this activity is shown, the volume keys adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (getIntent() != null && getIntent().getExtras() != null) {
            processorName = getIntent().getExtras().getString("K_PROCESSOR_NAME");
        }
        // Removing by the concrete class name matches the key used by
        // ActivityProcessor.putAuthContext. A second instance of the same activity therefore gets
        // null.
        authContext = ActivityProcessor.removeAuthContext(this.getClass().getName());
        // The worker thread runs sendResponse's delivery, so handle and sendBroadcast run off the
        // calling thread.
        workThread = new HandlerThread("AuthActivity");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }


    public void sendResponse(final Bundle bundle) {

        if (authContext != null) {
            workHandler.post(new Runnable() {
                public void run() {
                    try {
                        // The intent's action is processorName, which the processor's
                        // AuthResultReceiver filters on.
                        Intent i = new Intent(processorName);
                        if (bundle != null) {
                            i.putExtra("K_CALLBACK_RESULTDATA", bundle);
                        }

                        if (broadcastHelper == null) {
                            broadcastHelper = BroadcastHelper.getInstance(getApplicationContext());
                        }
                        // The helper is asked first. Only when handle returns false is the intent
                        // sent as a system broadcast through the auth context's Context.
                        boolean finish = broadcastHelper.handle(i);
                        if (!finish) {
                            authContext.getContext().sendBroadcast(i);
                        }
                    } catch (Throwable t) {
                        // Failures are reported and logged but not rethrown, so a failed send
                        // produces no callback.
                        EventTracker.getInstance().reportError(t);
                        LogUtil.e("sendResponse:" + t.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void sendResult(int result) {
        try {
            Bundle bundle = new Bundle();
            // Result extras are copied first so that keys set below can be added alongside them.
            if (FaceContext.getInstance().getResultExtras() != null) {
                bundle.putAll(FaceContext.getInstance().getResultExtras());
            }

            // A result of 0 maps to callback type 1. Any other value maps to type 2 and becomes
            // the error code, so a result of 3 gives type 2 with K_CALLBACK_ERRORCODE 3.
            if (result == 0) {
                bundle.putInt("K_CALLBACK_TYPE", 1);
                Bundle eventBundle = new Bundle();
                eventBundle.putInt("succ", 1);
                eventBundle.putInt("reason", result);
                eventBundle.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());
                EventTracker.getInstance().track("10031", eventBundle);
            } else {
                bundle.putInt("K_CALLBACK_TYPE", 2);
                bundle.putInt("K_CALLBACK_ERRORCODE", result);
                Bundle eventBundle = new Bundle();
                eventBundle.putInt("succ", 0);
                eventBundle.putInt("reason", result);
                eventBundle.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());
                EventTracker.getInstance().track("10031", eventBundle);
            }

            long endtime = System.currentTimeMillis();
            // The liveness result and the retry count are attached only when a liveness result
            // exists, and they are updated in place with the end time and result first.
            if (FaceContext.getInstance().getLivenessResult() != null) {
                FaceContext.getInstance().getLivenessResult().setEt(endtime);
                FaceContext.getInstance().getLivenessResult().setR(result);
                FaceContext.getInstance().getLivenessResult().setRt(FaceContext.getInstance().getRetryTimes());

                if (FaceContext.getInstance().getLivenessResult2() != null) {
                    FaceContext.getInstance().getLivenessResult2().setEt(endtime);
                    FaceContext.getInstance().getLivenessResult2().setR(result);
                }

                bundle.putSerializable("K_RESULT_DATA", FaceContext.getInstance().getLivenessResult());
                bundle.putInt("K_RESULT_RETRYTIMES", FaceContext.getInstance().getRetryTimes());
            } else {
                LogUtil.e("sendResponse FaceContext.i().getLivenessResult() is null");
            }

            // Merging the extras again means their keys override same-named keys set above,
            // including K_CALLBACK_TYPE.
            if (FaceContext.getInstance().getResultExtras() != null) {
                bundle.putAll(FaceContext.getInstance().getResultExtras());
            }

            FaceContext.getInstance().getFaceStatus().setStatus(7);
            sendResponse(bundle);
        } catch (Throwable e) {
            EventTracker.getInstance().reportError(e);
            LogUtil.e("sendResponse error" + e.getMessage());
        } finally {
            // The activity finishes here only for a nonzero result, and that includes the case
            // where building the bundle threw.
            if (result != 0) {
                finish();
            }
        }
    }
}
