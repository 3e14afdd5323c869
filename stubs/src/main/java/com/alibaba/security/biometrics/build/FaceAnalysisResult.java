// Replaces FaceAnalysisResult of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a
// replacement written from the calls of the tree's biometrics.build files: what the detector's analysis found in
// one frame (read by DetectedFaceFrame); with the detector stand-in these are the detection results a caller
// feeds.
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;

public class FaceAnalysisResult {
    /** The detector's verdict on a frame. */
    public enum CheckResult {
        OK, NO_FACE, FACE_TOO_SMALL, LOW_QUALITY, OUT_OF_REGION;

        public int getValue() {
            return ordinal();
        }
    }

    public boolean hasFace;
    /** In the coordinates of the upright (rotated) frame. */
    public Rect faceRect = new Rect();
    /** Face points; 8/12/11/15 are the left eye's left/right/top/bottom, 16/20/19/23 the right eye's. */
    public float[] landmarks = new float[24];
    /** brightness 0..255, qualities 0..100, scores 0..1 (yaw and pitch signed). */
    public float brightness, faceQuality, staticQuality, pitchScore, yawScore, mouthScore, blinkScore, landmarkScore;
    public float brightDiff, backHightlight, faceSpeed;
    public CheckResult checkResult = CheckResult.OK;

    public CheckResult getCheckResult() {
        return checkResult;
    }
}
