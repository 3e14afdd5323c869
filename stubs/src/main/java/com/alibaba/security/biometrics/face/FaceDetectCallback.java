// Replaces FaceDetectCallback of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement
// written from the calls of the tree's biometrics.build files: what a one-shot face detection (K_FACEDETECT_ONLY)
// reports.
package com.alibaba.security.biometrics.face;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public interface FaceDetectCallback extends AuthContext.AuthCallback {
    void onFaceDetected(AuthContext authContext, FaceDetectResult result, FaceFrame frame);

    void onMessage(AuthContext authContext, String message, Bundle data);
}
