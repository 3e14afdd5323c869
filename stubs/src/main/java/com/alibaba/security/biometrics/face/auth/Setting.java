// Replaces Setting of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written from
// the calls of the tree's biometrics.build files: the SDK's defaults.
package com.alibaba.security.biometrics.face.auth;

public class Setting {
    public static final boolean DEBUG = false;
    public static final String DEFAULT_THEME = "default";
    /** Seconds for the whole check and, in the detector, for one step. */
    public static final int DEFAULT_TIMEOUT = 20;
    /** Failed attempts of one action before the check fails. */
    public static final int DEFAULT_MINES_THRESHOLD = 3;
    public static final int DEFAULT_RETRY_TIMES_THRESHOLD = 3;
    /** Frames in a row without a face that count as one failure. */
    public static final int DEFAULT_NOTFACE_THRESHOLD = 10;
    /** Score (0..1) at which the asked action counts as done. */
    public static final float DEFAULT_ACTIVE_ACTION_THRESHOLD = 0.5f;
    /** Score (0..1) at which an action not asked for counts as a wrong action. */
    public static final float DEFAULT_NOTACTIVE_ACTION_THRESHOLD = 0.8f;
    public static final float DEFAULT_BRIGHTNESS_THRESHOLD = 40f;
}
