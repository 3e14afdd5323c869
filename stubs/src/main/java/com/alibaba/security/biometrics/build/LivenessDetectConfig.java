// Replaces LivenessDetectConfig of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a
// replacement written from the calls of the tree's biometrics.build files: the detector's thresholds.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.face.auth.Setting;

public class LivenessDetectConfig {
    /** The smallest face width in pixels. */
    public float threshold = 100f;
    /** Milliseconds one step may take. */
    public long timeout = Setting.DEFAULT_TIMEOUT * 1000L;
    public float actionThreshold = Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD;
    public float wrongActionThreshold = Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD;
    public int notFaceThreshold = Setting.DEFAULT_NOTFACE_THRESHOLD;
    /** The lowest face quality (0..100). */
    public float minQuality = 25f;

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
