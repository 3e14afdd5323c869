// Replaces FaceFrame of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written from
// the calls of the tree's biometrics.build files: one analysed camera frame.
package com.alibaba.security.biometrics.liveness.face;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

public abstract class FaceFrame {
    protected DetectInfo detectInfo;
    protected Bundle exts;

    public DetectInfo getDetectInfo() {
        return detectInfo;
    }

    public void setDetectInfo(DetectInfo detectInfo) {
        this.detectInfo = detectInfo;
    }

    /** Extra results of the detector, e.g. K_RESULT (boolean) and K_ERRORCODE (int[]). */
    public Bundle getExts() {
        return exts;
    }

    public void setExts(Bundle exts) {
        this.exts = exts;
    }

    public Rect getFaceSize() {
        return detectInfo == null ? null : detectInfo.getFaceSize();
    }

    public boolean hasFace() {
        return facesDetected() > 0;
    }

    public abstract int facesDetected();

    public abstract byte[] getImageData();

    public abstract int getImageWidth();

    public abstract int getImageHeight();

    public abstract int getImageAngle();

    public abstract float getFaceQuality();

    public abstract RectF getFacePos();

    public abstract byte[] getCroppedFaceImageData();

    public abstract byte[] getCroppedFaceImageData(int whichFace);

    public abstract byte[] getCroppedFaceImageData(Rect boundsToCrop);

    public abstract byte[] getCroppedFaceImageData(int whichFace, Rect boundsToCrop);
}
