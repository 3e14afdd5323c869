/*
 * createDetector copies thresholds from the params Bundle into a LivenessDetectConfig, falling
 * back to Setting defaults, and gives that config to a new FaceLivenessDetector.
 * createActionSequencer builds a separate ActionSequencer for the action draw.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.security.SecureRandom;
import java.util.Arrays;

/** Builds the detector and the action draw of a liveness check from its parameters. */
public class DetectorFactory {
    public static LivenessDetector createDetector(FaceParamsHelper paramsHelper) {
        Bundle params = paramsHelper.getParams();
        LivenessDetectConfig config = new LivenessDetectConfig();
        // The param is in seconds and the config holds milliseconds, so 10 becomes 10000.
        config.setTimeout(params.getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT) * 1000L);
        config.actionThreshold = params.getFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD);
        config.wrongActionThreshold = params.getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD);
        config.notFaceThreshold = params.getInt("K_NF_T", Setting.DEFAULT_NOTFACE_THRESHOLD);
        // Minimum quality falls back to 25 when the key is absent.
        config.minQuality = params.getInt("KEY_MIN_QUALITY", 25);
        return new FaceLivenessDetector(config);
    }

    public static ActionSequencer createActionSequencer(FaceParamsHelper paramsHelper) {
        // The helper is not read here: the action pool is always blink, mouth, yaw and pitch,
        // passed together with a SecureRandom.
        return new ActionSequencer(Arrays.asList(DetectType.BLINK, DetectType.MOUTH, DetectType.POS_YAW,
                DetectType.POS_PITCH), new SecureRandom());
    }
}
