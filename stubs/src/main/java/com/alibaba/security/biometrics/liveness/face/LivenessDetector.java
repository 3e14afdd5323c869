// Replaces LivenessDetector of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement
// written from the calls of the tree's biometrics.build files: the detector's interface, its step types and
// listener.
package com.alibaba.security.biometrics.liveness.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.List;

public interface LivenessDetector {
    /** What the detector looks for: nothing (AIMLESS), a steady face, one action, or nothing more (DONE). */
    enum DetectType {
        AIMLESS, KEEP_STILL, BLINK, MOUTH, POS_YAW, POS_PITCH, POS_PITCH_UP, POS_PITCH_DOWN,
        BLINK_STILL, MOUTH_STILL, YAW_STILL, PITCH_STILL, DONE;

        public int getValue() {
            return ordinal();
        }
    }

    enum DetectFailedType {
        UNKNOWN, TIMEOUT, NOFACE, ACTIONBLEND;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * What the detector reports. The liveness flow takes onFrameDetected, onDetectSuccess (whose answer is the
     * next step), onDetectFailed and onMessage/onError; a one-shot detection takes onFrame, to which
     * onFrameDetected passes by default, and onDetectStart/End/Result.
     */
    interface DetectListener {
        default void onFrameDetected(long id, FaceFrame frame) {
            onFrame(id, frame);
        }

        default void onFrame(long id, FaceFrame frame) {
        }

        default DetectType onDetectSuccess(FaceFrame frame, DetectType type) {
            return getNextDetectType(frame, type);
        }

        /** The step after a passed one; null keeps the current step. */
        default DetectType getNextDetectType(FaceFrame frame, DetectType type) {
            return null;
        }

        default void onDetectFailed(int failedType, Bundle data) {
        }

        default void onMessage(int code, Bundle data) {
        }

        default void onError(int code, Bundle data) {
        }

        default void onDetectStart(int code, Bundle data) {
        }

        default void onDetectEnd(int code, Bundle data) {
        }

        default void onDetectResult(int code, Bundle data) {
        }
    }

    boolean init(Context context, Bundle extra);

    void setDetectListener(DetectListener listener);

    void reset();

    void changeDetectType(DetectType type);

    /** Runs detection on one NV21 frame; false when nothing could be detected. */
    boolean doDetect(byte[] data, int width, int height, int angle);

    boolean doDetect(byte[] data, int width, int height, int angle, Bundle params);

    /** The last frames good enough to keep, oldest first. */
    List<FaceFrame> getValidFrame();

    byte[] getOriginImage();

    byte[] getQualityImage();

    byte[] getGlobalImage();

    byte[] getLocalImage();

    Rect getImageFaceSize();

    void release();
}
