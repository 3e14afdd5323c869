/*
 * A caller queues analysis results with feed. Each doDetect takes the oldest result, grades it
 * with check and wraps it in a DetectedFaceFrame whose exts hold K_RESULT and any error code; if a
 * listener is set, it reports the frame and runs judge. judge turns the scores into step success
 * or failure through the listener, and on success the listener's returned type becomes the next
 * step via changeDetectType. Usable frames update a two-frame history and a best frame, which the
 * image getters encode as JPEG. Frames that arrive before setDetectListener are neither reported
 * nor judged.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Stands in for the SDK's native face detector, whose library is not here: each frame takes the next analysis
 * result a caller fed (feed), and the step is judged against the config. A frame is usable with a face at least
 * threshold px wide, of minQuality and inside the valid region. A step (KEEP_STILL, or the action asked for)
 * passes on a usable frame whose score for it reaches actionThreshold (KEEP_STILL needs none); it fails after
 * notFaceThreshold frames in a row without a face (NOFACE), when another action's score reaches
 * wrongActionThreshold (ACTIONBLEND, with K_DETECT_WRONG_ACTION) or after timeout ms (TIMEOUT).
 */
public class FaceLivenessDetector implements LivenessDetector {
    protected final LivenessDetectConfig config;
    /**
     * Results are consumed one per doDetect in FIFO order. Access is guarded by this.
     */
    protected final LinkedList<FaceAnalysisResult> fed = new LinkedList<>();
    /**
     * Holds at most the two newest usable frames. getValidFrame returns this list itself, so
     * callers see it change.
     */
    protected final List<FaceFrame> validFrames = new ArrayList<>();
    protected DetectListener listener;
    /**
     * volatile because changeDetectType may run on a different thread from doDetect. With AIMLESS
     * or DONE, judge does nothing.
     */
    protected volatile DetectType detectType = DetectType.AIMLESS;
    /**
     * The highest-quality usable frame since the last reset. Because the compare is >=, a tie goes
     * to the newer frame.
     */
    protected FaceFrame bestFrame;
    /**
     * Valid vertical band as fractions of the upright image height; 0 to 1 means the whole frame.
     */
    protected float regionTop = 0f, regionBottom = 1f;
    /**
     * blinking records whether the previous judged frame's blink score reached the threshold, so
     * one long blink is counted only once.
     */
    protected boolean detectWrongAction = true, blinking;
    /**
     * stepStart is the wall-clock start of the current step. frameId numbers the frames reported
     * to the listener, starting at 1.
     */
    protected long frameId, stepStart;
    /**
     * Counts consecutive faceless frames within a step. It is cleared by any face, a step change,
     * a failure or reset.
     */
    protected int noFaceFrames;

    public FaceLivenessDetector(LivenessDetectConfig config) {
        this.config = config;
    }

    /** The analysis results of the next frames, one per doDetect, as the native detector would give them. */
    public synchronized void feed(FaceAnalysisResult... results) {
        Collections.addAll(fed, results);
    }

    @Override
    public boolean init(Context context, Bundle extra) {
        if (extra != null) {
            // Missing keys keep the full-frame region and leave wrong-action detection on, the
            // same as when extra is null.
            regionTop = extra.getFloat("validRegionTop", 0f);
            regionBottom = extra.getFloat("validRegionBottom", 1f);
            detectWrongAction = extra.getBoolean("K_DETECT_WRONG_ACTION", true);
        }
        return true;
    }

    @Override
    public void setDetectListener(DetectListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void reset() {
        // Clears the frame history only; the fed queue and the current step survive until release.
        validFrames.clear();
        bestFrame = null;
        noFaceFrames = 0;
    }

    @Override
    public void changeDetectType(DetectType type) {
        detectType = type;
        // Restarting the clock gives each step its own full timeout.
        stepStart = System.currentTimeMillis();
        noFaceFrames = 0;
    }

    /** False when no analysis result was fed for this frame. */
    @Override
    public boolean doDetect(byte[] data, int width, int height, int angle) {
        FaceAnalysisResult result;
        synchronized (this) {
            // poll yields null once the queue is empty, and that ends the call below.
            result = fed.poll();
        }
        if (result == null) {
            return false;
        }
        // At 90 or 270 degrees the image width is the upright height. For example, a 640x480 frame
        // at 90 is checked against 640.
        result.checkResult = check(result, angle == 90 || angle == 270 ? width : height);
        boolean usable = result.checkResult == FaceAnalysisResult.CheckResult.OK;
        DetectedFaceFrame frame = new DetectedFaceFrame(result, data, width, height, angle);
        Bundle exts = new Bundle();
        exts.putBoolean("K_RESULT", usable);
        if (!usable) {
            // Only failing frames carry an error code: the numeric value of their check result.
            exts.putIntArray("K_ERRORCODE", new int[]{result.checkResult.getValue()});
        }
        frame.setExts(exts);
        if (usable) {
            synchronized (this) {
                validFrames.add(frame);
                // Dropping the oldest entry keeps the list at two.
                if (validFrames.size() > 2) {
                    validFrames.remove(0);
                }
                if (bestFrame == null || frame.getFaceQuality() >= bestFrame.getFaceQuality()) {
                    bestFrame = frame;
                }
            }
        }
        // Without a listener the frame is still stored, but no step can pass or fail.
        if (listener != null) {
            listener.onFrameDetected(++frameId, frame);
            judge(frame, result);
        }
        return true;
    }

    /** The params of a one-shot detection carry nothing this stand-in uses. */
    @Override
    public boolean doDetect(byte[] data, int width, int height, int angle, Bundle params) {
        return doDetect(data, width, height, angle);
    }

    /**
     * Checks run in order and the first failure wins: no face, then width under config.threshold,
     * then quality under minQuality, then a centre outside the region band.
     */
    protected FaceAnalysisResult.CheckResult check(FaceAnalysisResult r, int uprightHeight) {
        if (!r.hasFace) {
            return FaceAnalysisResult.CheckResult.NO_FACE;
        }
        if (r.faceRect.width() < config.threshold) {
            return FaceAnalysisResult.CheckResult.FACE_TOO_SMALL;
        }
        if (r.faceQuality < config.minQuality) {
            return FaceAnalysisResult.CheckResult.LOW_QUALITY;
        }
        // Gives the face centre as a fraction of the upright height; for example, a centre at y
        // 320 on a height of 640 gives 0.5. A zero height counts as centred, so it passes the
        // region check.
        float centerY = uprightHeight > 0 ? r.faceRect.exactCenterY() / uprightHeight : 0.5f;
        return centerY < regionTop || centerY > regionBottom
                ? FaceAnalysisResult.CheckResult.OUT_OF_REGION : FaceAnalysisResult.CheckResult.OK;
    }

    protected void judge(FaceFrame frame, FaceAnalysisResult r) {
        DetectType type = detectType;
        if (type == DetectType.AIMLESS || type == DetectType.DONE) {
            return;
        }
        // Timeout is checked first, so even a good frame fails once the step has run longer than
        // timeout ms.
        if (System.currentTimeMillis() - stepStart > config.timeout) {
            fail(DetectFailedType.TIMEOUT);
            return;
        }
        // With notFaceThreshold 3, three faceless frames in a row fail the step. Any face in
        // between restarts the count, even one that fails check.
        if (!r.hasFace) {
            if (++noFaceFrames >= config.notFaceThreshold) {
                fail(DetectFailedType.NOFACE);
            }
            return;
        }
        noFaceFrames = 0;
        if (r.checkResult != FaceAnalysisResult.CheckResult.OK) {
            return;
        }
        // Yaw and pitch are taken as magnitudes, so turning either way counts.
        float[] scores = {r.blinkScore, r.mouthScore, Math.abs(r.yawScore), Math.abs(r.pitchScore)};
        // The shared blink count rises only on a rising edge: a frame at the threshold after one
        // below it.
        if (scores[0] >= config.actionThreshold && !blinking) {
            FaceContext.getInstance().increaseBlinkTimes();
        }
        blinking = scores[0] >= config.actionThreshold;
        int asked = action(type);
        // An index of -1 (KEEP_STILL and any unmapped type) passes on any usable frame.
        if (asked < 0 || scores[asked] >= config.actionThreshold) {
            DetectType next = listener.onDetectSuccess(frame, type);
            // Switches step only if the listener returned a type and did not already change the
            // step during the callback.
            if (next != null && detectType == type) {
                changeDetectType(next);
            }
            return;
        }
        // Reached only when the asked action falls short. Any other action at or above
        // wrongActionThreshold then fails the step.
        for (int i = 0; detectWrongAction && i < scores.length; i++) {
            if (i != asked && scores[i] >= config.wrongActionThreshold) {
                fail(DetectFailedType.ACTIONBLEND);
                return;
            }
        }
    }

    /** 0 blink, 1 mouth, 2 yaw, 3 pitch; -1 for KEEP_STILL. */
    protected int action(DetectType type) {
        switch (type) {
            case BLINK:
            case BLINK_STILL:
                return 0;
            case MOUTH:
            case MOUTH_STILL:
                return 1;
            case POS_YAW:
            case YAW_STILL:
                return 2;
            case POS_PITCH:
            case POS_PITCH_UP:
            case POS_PITCH_DOWN:
            case PITCH_STILL:
                return 3;
            default:
                return -1;
        }
    }

    protected void fail(DetectFailedType type) {
        // Clearing the count and the clock gives the same step a fresh try, because detectType is
        // left unchanged.
        noFaceFrames = 0;
        stepStart = System.currentTimeMillis();
        Bundle data = new Bundle();
        // The failure code is sent both as the first argument and under alg_fr in the Bundle.
        data.putInt("alg_fr", type.getValue());
        listener.onDetectFailed(type.getValue(), data);
    }

    @Override
    public List<FaceFrame> getValidFrame() {
        return validFrames;
    }

    @Override
    public byte[] getOriginImage() {
        FaceFrame best = bestFrame;
        // null until a usable frame has been seen. Otherwise the best frame's full image is passed
        // to JpegConverter.fromYuv with 90.
        return best == null ? null : JpegConverter.fromYuv(best.getImageData(), best.getImageWidth(), best.getImageHeight(), 90);
    }

    @Override
    public byte[] getQualityImage() {
        FaceFrame best = bestFrame;
        // Uses the cropped face data with 75, still passing the full image width and height.
        return best == null ? null : JpegConverter.fromYuv(best.getCroppedFaceImageData(), best.getImageWidth(), best.getImageHeight(), 75);
    }

    @Override
    public byte[] getGlobalImage() {
        // The global and local images are the origin and quality images under other names.
        return getOriginImage();
    }

    @Override
    public byte[] getLocalImage() {
        return getQualityImage();
    }

    @Override
    public Rect getImageFaceSize() {
        FaceFrame best = bestFrame;
        return best == null ? null : best.getFaceSize();
    }

    @Override
    public synchronized void release() {
        // Drops unconsumed results, clears the history and goes back to AIMLESS, so judge ignores
        // frames until a new step is set.
        fed.clear();
        reset();
        detectType = DetectType.AIMLESS;
    }
}
