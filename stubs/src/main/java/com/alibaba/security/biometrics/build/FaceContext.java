// Replaces FaceContext of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: the state of the running check, shared by the
// controller and the activities.
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.ArrayList;
import java.util.List;

public class FaceContext {
    /**
     * The step list and where the check stands. Phases as the controller uses them: 0 not started, 1 adjusting,
     * 2 adjusted, 3 action running, 4 action done, 5 recognizing, 7 finished.
     */
    public static class FaceState {
        private volatile int phase;
        private volatile boolean running;
        private int currentIndex = -1, rotation;
        private DetectType detectType = DetectType.AIMLESS;
        private List<DetectType> actionList = new ArrayList<>();

        /** A new check: phase 0, no actions yet, the rotation of the camera in use. */
        public void start() {
            phase = 0;
            running = true;
            setActionList(new ArrayList<DetectType>());
            rotation = DisplayUtil.getRotationAngle();
        }

        public void stop() {
            running = false;
        }

        public void release() {
            stop();
            actionList.clear();
        }

        public boolean isRunning() {
            return running;
        }

        public int getCurrentPhase() {
            return phase;
        }

        public void setCurrentPhase(int phase) {
            this.phase = phase;
        }

        public void setStatus(int status) {
            setCurrentPhase(status);
        }

        public int getRotation() {
            return rotation;
        }

        public void setActionList(List<DetectType> actionList) {
            this.actionList = actionList;
            currentIndex = -1;
            detectType = DetectType.AIMLESS;
        }

        public List<DetectType> getActionList() {
            return actionList;
        }

        public int getActionCount() {
            return actionList.size();
        }

        /** The index of the current action, -1 before the first. */
        public int getCurrentIndex() {
            return currentIndex;
        }

        public DetectType getDetectType() {
            return detectType;
        }

        public DetectType getCurrentAction() {
            return currentIndex >= 0 && currentIndex < actionList.size() ? actionList.get(currentIndex) : detectType;
        }

        /** Moves to the next action; DONE after the last. */
        public DetectType nextDetectType() {
            currentIndex++;
            detectType = currentIndex < actionList.size() ? actionList.get(currentIndex) : DetectType.DONE;
            return detectType;
        }
    }

    private static FaceContext instance;
    private final FaceState faceState = new FaceState();
    private LivenessResult livenessResult, livenessResult2;
    private ActionResult currentActionResult;
    private FaceFrame bestFrame;
    private Bundle resultExtras;
    private byte[] faceImage;
    private volatile boolean everDetected, surfaceReady;
    private int frameCount, mineTimes, retryTimes, actionIndex, errorCode, blinkTimes, algorithmFailType, lastFailedType;
    private int width, height;
    private long recognizeStartTime;

    public static synchronized FaceContext getInstance() {
        if (instance == null) {
            instance = new FaceContext();
        }
        return instance;
    }

    /** Clears what one attempt found; the retry count, surface state and screen size stay. */
    public void reset() {
        bestFrame = null;
        currentActionResult = null;
        faceImage = null;
        everDetected = false;
        frameCount = mineTimes = actionIndex = errorCode = blinkTimes = algorithmFailType = lastFailedType = 0;
        recognizeStartTime = 0;
    }

    public FaceState getFaceState() {
        return faceState;
    }

    public FaceState getFaceStatus() {
        return faceState;
    }

    public LivenessResult getLivenessResult() {
        return livenessResult;
    }

    public void setLivenessResult(LivenessResult result) {
        livenessResult = result;
    }

    public LivenessResult getLivenessResult2() {
        return livenessResult2;
    }

    public void setLivenessResult2(LivenessResult result) {
        livenessResult2 = result;
    }

    public ActionResult getCurrentActionResult() {
        return currentActionResult;
    }

    public void setCurrentActionResult(ActionResult result) {
        currentActionResult = result;
    }

    public FaceFrame getBestFrame() {
        return bestFrame;
    }

    public void setBestFrame(FaceFrame frame) {
        bestFrame = frame;
    }

    public Bundle getResultExtras() {
        return resultExtras;
    }

    public void setResultExtras(Bundle extras) {
        resultExtras = extras;
    }

    public byte[] getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(byte[] image) {
        faceImage = image;
    }

    public boolean isEverDetected() {
        return everDetected;
    }

    public void setEverDetected(boolean detected) {
        everDetected = detected;
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public void setSurfaceReady(boolean ready) {
        surfaceReady = ready;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int count) {
        frameCount = count;
    }

    public int getMineTimes() {
        return mineTimes;
    }

    public void increaseMineTimes() {
        mineTimes++;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int times) {
        retryTimes = times;
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public void setActionIndex(int index) {
        actionIndex = index;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    public int getBlinkTimes() {
        return blinkTimes;
    }

    public void increaseBlinkTimes() {
        blinkTimes++;
    }

    public int getAlgorithmFailType() {
        return algorithmFailType;
    }

    public void setAlgorithmFailType(int type) {
        algorithmFailType = type;
    }

    public int getLastFailedType() {
        return lastFailedType;
    }

    public void setLastFailedType(int type) {
        lastFailedType = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getRecognizeStartTime() {
        return recognizeStartTime;
    }

    public void setRecognizeStartTime(long time) {
        recognizeStartTime = time;
    }
}
