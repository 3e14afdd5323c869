/*
 * onCreate places a CameraSurfaceView, builds a FaceLivenessController with this activity as its
 * callback and listener, makes the controller the surface's camera listener, and then starts
 * detection. Each failure path, and the controller's outcome, is reported as a code through
 * sendResult. Apart from action start, which updates the title, the progress callbacks have no
 * effect.
 */
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.build.FaceBaseActivity;
import com.alibaba.security.biometrics.build.FaceContext;
import com.alibaba.security.biometrics.build.FaceLivenessController;
import com.alibaba.security.biometrics.build.SoundPlayer;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

/**
 * The liveness screen FaceLivenessProcessor starts: a camera surface feeding a FaceLivenessController. The
 * outcome (0 or an error code) goes back to the processor through BaseAuthActivity.sendResult.
 */
public class FaceLivenessActivity extends FaceBaseActivity implements FaceLivenessController.DetectCallback {
    protected FaceLivenessController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // authContext comes from FaceBaseActivity. Without it the screen closes without sending
        // any result.
        if (authContext == null) {
            finish();
            return;
        }
        CameraSurfaceView surface = new CameraSurfaceView(this);
        setContentView(surface);
        try {
            controller = new FaceLivenessController(this, authContext, this);
        } catch (RuntimeException e) {
            // If the controller cannot be built, the activity reports 1009 and returns before any
            // wiring.
            sendResult(1009);
            return;
        }
        controller.setListener(this);
        controller.setSoundPlayer(new SoundPlayer(this));
        surface.setCameraListener(controller);
        if (controller.initDetector()) {
            controller.startFaceDetect();
        } else {
            // If the detector fails to start, the activity reports whatever error code FaceContext
            // holds.
            sendResult(FaceContext.getInstance().getErrorCode());
        }
    }

    @Override
    public void onFinish(int code) {
        sendResult(code);
        finish();
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            // onCreate can return before the controller exists, hence the null check.
            controller.releaseDetector();
        }
        super.onDestroy();
    }

    @Override
    public void onLivenessError(int errorType, Bundle data) {
        // Reports the error type as the result but does not finish here, unlike onFinish.
        sendResult(errorType);
    }

    @Override
    public void onActionStart(LivenessDetector.DetectType detectType, int index, int total) {
        // index is zero-based, so the second of three actions shows 2/3 followed by the type name.
        setTitle((index + 1) + "/" + total + " " + detectType);
    }

    @Override
    public void onFrameProcessed(FaceFrame result) {
    }

    @Override
    public void onActionEnd(LivenessDetector.DetectType detectType, int index, int total) {
    }

    @Override
    public void onRecoverableError(int errorType) {
    }

    @Override
    public void onDetectStart() {
    }

    @Override
    public void onAdjustStart() {
    }

    @Override
    public void onAdjustEnd() {
    }

    @Override
    public void onRecognizeStart() {
    }

    @Override
    public void onDetectSuccess() {
    }
}
