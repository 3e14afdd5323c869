/*
 * Handles face requests that only detect faces. It accepts BIO_FACE requests with
 * K_FACEDETECT_ONLY set and lazily builds a single FaceLivenessDetector, which it then returns on
 * later calls. The detector is configured once, initialised with up to two attempts, reset, and
 * switched to AIMLESS detection. Its listener callbacks here do nothing.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public class FaceDetectProcessor extends FaceDetectProcessor2 implements LivenessDetector.DetectListener {

    protected LivenessDetector detector = null;

    @Override
    protected boolean matchesRequest(AuthContext authContext) {
        // FaceLivenessProcessor requires this flag to be false, so the two processors never match
        // the same request.
        return (authContext != null && authContext.getAuthParams() != null && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE &&
                authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY"));
    }

    @Override
    protected LivenessDetector getDetector2(AuthContext authContext) {
        LivenessDetector detectInstance = null;
        // On an unsupported environment this returns null and builds no detector.
        if (!EnvironmentChecker.isSupported()) {
            return detectInstance;
        }

        if (detector == null) {
            LivenessDetectConfig conf = new LivenessDetectConfig();
            conf.setThreshold(100f);
            conf.setTimeout(60 * 1000L);
            detector = new FaceLivenessDetector(conf);
            detector.setDetectListener(this);

            Bundle extra = new Bundle();
            extra.putFloat("validRegionTop", 0.15f);
            extra.putFloat("validRegionBottom", 0.85f);
            boolean initRet = detector.init(authContext.getContext(), extra);
            // A failed init is retried once, and a second failure throws a RuntimeException out of
            // this call.
            if (!initRet) {
                initRet = detector.init(authContext.getContext(), extra);
            }
            if (!initRet) {
                throw new RuntimeException("Unable to init FaceLivenessDetector");
            }

            detector.reset();
            detector.changeDetectType(LivenessDetector.DetectType.AIMLESS);
        }

        detectInstance = detector;
        return detectInstance;
    }

    @Override
    public void onDetectStart(int i, Bundle bundle) {

    }

    @Override
    public void onDetectEnd(int i, Bundle bundle) {
    }

    @Override
    public void onDetectResult(int i, Bundle bundle) {
    }
}
