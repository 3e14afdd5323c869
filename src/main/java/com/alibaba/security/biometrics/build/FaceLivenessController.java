/*
 * Runs one face-liveness session on top of a LivenessDetector. Camera preview frames go to the
 * detector, and its success, failure and message callbacks move a numeric phase kept in the shared
 * FaceContext singleton: 0 before start, 1 adjusting, 2 adjusted, 3 in an action, 4 between
 * actions, 5 recognizing and 7 finished. Along the way it stores encrypted best-quality, global,
 * local and action images in the shared LivenessResult, can run face recognition against a
 * template on a background HandlerThread, plays action prompts and reports events to EventTracker.
 * Fatal errors stop detection and recoverable ones only notify, both through DetectCallback, and
 * FinishCallback receives 0 on success or 200 after an unexpected exception. startFaceDetect
 * begins a session, restartFaceDetect repeats it up to the retry limit, and releaseDetector tears
 * it down.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.FaceImageUtil;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.camera.CameraMgr;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.result.Mine;
import com.alibaba.security.biometrics.face.auth.util.DESCoder;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.facerecognition.FaceRecognitionResult;
import com.alibaba.security.biometrics.facerecognition.FaceRecognizerFactory;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Serves as timer listener, camera listener and detector listener at once, so every event source
 * runs into the same phase checks. Most handlers first read the current phase and return early
 * when the event no longer applies.
 */
public class FaceLivenessController implements CountdownTimer.TickListener,
        CameraSurfaceView.CameraListener, LivenessDetector.DetectListener {
    /**
     * Parsed from the AuthContext params in the constructor. It stays null only when the
     * constructor returned early, which is why getParamsHelper falls back to defaults.
     */
    protected FaceParamsHelper paramsHelper;
    protected LivenessDetector detector;
    /**
     * Receives UI-facing events. Every call site checks it for null, so the controller runs
     * without one, but errors are then only logged.
     */
    protected DetectCallback listener;
    protected AuthContext authContext;
    protected Context context;
    /**
     * Session timeout built from K_TIMEOUT. onFrameDetected polls isFinished and stops the face
     * state once it expires.
     */
    protected CountdownTimer timeoutTimer;
    protected SensorMonitor sensorMonitor;
    protected Handler mainHandler;
    /**
     * Background looper for recognizer calls posted from doAdjustEnd and from the recognizing
     * phase, so they run off the main looper.
     */
    protected HandlerThread recognizeThread;
    protected Handler recognizeHandler;
    protected FinishCallback finishCallback;
    // 手机预览尺寸
    protected Camera.Size previewSize;
    protected ActionSequencer actionSequencer;
    /**
     * This class only reads and clears these two lists, in saveDebugImages, saveBestFrameToResult
     * and clearFrames.
     */
    protected Vector<FaceFrame> actionFrames = new Vector<>();
    protected Vector<FaceFrame> qualityFrames = new Vector<>();
    /**
     * Reset to 0 at the start of each action.
     */
    protected int actionFailCount = 0;
    /**
     * Appended to only when Setting.DEBUG is on.
     */
    private StringBuilder debugLog = new StringBuilder();
    /**
     * Holds the last 30 preview frames, filled only in debug mode and written out by
     * saveHistoryImages.
     */
    protected List<YuvImage> previewYuvFrames = new LinkedList<>();
    protected long startTime = 0;
    protected SoundPlayer soundPlayer;
    /**
     * Shared random source for newResultKey.
     */
    private static final SecureRandom RESULT_KEY_RANDOM = new SecureRandom();

    /**
     * Re-announces the current action every 5 seconds. Each run plays the prompt and reschedules
     * itself through startAutoPlayAudio until stopAutoPlayAudio removes it.
     */
    private Runnable autoPlayRunnable = new Runnable() {

        @Override
        public void run() {
            LivenessDetector.DetectType type = FaceContext.getInstance().getFaceState().getDetectType();
            playAudio(type);
            startAutoPlayAudio();
        }
    };
    /**
     * Cleared at each session start.
     */
    protected List<Rect> faceRects = new LinkedList<Rect>();

    /**
     * On a null context or authContext it logs and returns at once, leaving the detector, timer
     * and handlers null. The recognize thread is started here, so its looper exists before
     * anything can be posted to recognizeHandler.
     */
    public FaceLivenessController(Context context, AuthContext authContext, FinishCallback finishCallback) {
        if (context == null) {
            LogUtil.e("context is null");
            return;
        } else {
            this.context = context;
        }

        if (authContext == null) {
            LogUtil.e("AuthContext is null");
            return;
        } else {
            this.authContext = authContext;
        }
        this.finishCallback = finishCallback;
        this.paramsHelper = FaceParamsHelper.explain(authContext.getAuthParams());

        // Creation is retried once. Only a second null throws a RuntimeException.
        detector = DetectorFactory.createDetector(paramsHelper);
        if (detector == null) {
            LogUtil.e("mDetector create failed, creat again");
            detector = DetectorFactory.createDetector(paramsHelper);
        }

        if (detector == null) {
            LogUtil.e("mDetector create failed");
            throw new RuntimeException("init Detector failed");
        }
        detector.setDetectListener(this);
        actionSequencer = DetectorFactory.createActionSequencer(paramsHelper);

        sensorMonitor = new SensorMonitor(context);
        // K_TIMEOUT falls back to Setting.DEFAULT_TIMEOUT. reportStartParams reports the same
        // value as both aju_to and act_to.
        timeoutTimer = new CountdownTimer(paramsHelper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        timeoutTimer.setListener(this);
        mainHandler = new Handler(Looper.getMainLooper());
        recognizeThread = new HandlerThread("face_recognize_thread");
        recognizeThread.start();
        recognizeHandler = new Handler(recognizeThread.getLooper());
    }

    /**
     * Returns a fresh default helper, not cached, when the constructor never set one, so callers
     * always get non-null params.
     */
    public FaceParamsHelper getParamsHelper() {
        if (paramsHelper != null) {
            return paramsHelper;
        }
        FaceParamsHelper paramsHelper = new FaceParamsHelper();
        paramsHelper.initDefault();
        return paramsHelper;
    }

    /**
     * Ticks are only logged. Expiry is found by polling isFinished in onFrameDetected.
     */
    @Override
    public void onTick(int remain) {
        LogUtil.i("countdown:" + remain);
    }

    public void setListener(DetectCallback listener) {
        this.listener = listener;
    }

    public void setSoundPlayer(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;

    }

    /**
     * 一个动作结束后: 全部完成时进入识别重试或检测成功, 否则开始下一个动作.
     */
    private void detectProcess() {
        // Reads the type the face state holds after doActionEnd has called nextDetectType.
        final LivenessDetector.DetectType type = FaceContext.getInstance().getFaceState().getDetectType();
        if (type == LivenessDetector.DetectType.DONE) {
            // A quality image path must exist. Without one the session fails with fatal 1005
            // instead of succeeding.
            if (hasQualityFrame2()) {
                // With recognition and recognition retry both enabled and the last recognition
                // below threshold (result 0), completion moves to the recognizing phase instead of
                // succeeding. The early return skips the debug image dump.
                if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE") && paramsHelper.getParams().getBoolean("KEY_FACE_RECOGNIZE_RETRY")
                        && FaceContext.getInstance().getLivenessResult().getRecognizeResult() == 0) { // 此处进行retry
                    startRecognizing();
                    return;
                } else {
                    doDetectSuccess();
                }
            } else {
                // 没有取到质量图, 报错
                LogUtil.e("!hasQualityFrame()");
                reportError(1005);
            }
            // Debug images are written on both the success path and the 1005 path.
            if (Setting.DEBUG) {
                saveDebugImages();
            }
        }

        LogUtil.i("detectProcess--");
        // A delay of 0 runs the next action start as a later main-thread message, after the
        // current detector callback returns. The running check drops it if the session stopped in
        // between, and for DONE the runnable does nothing.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type != LivenessDetector.DetectType.DONE && FaceContext.getInstance().getFaceState().isRunning()) {
                    FaceContext.getInstance().getFaceState().setCurrentPhase(3);
                    doActionStart(type);
                }
            }
        }, 0);
    }

    /**
     * Phase 5 plus a start time hand control to doFrameDetected. It keeps trying recognition and
     * ends the session after 3000 ms regardless.
     */
    private void startRecognizing() {
        FaceContext.getInstance().getFaceState().setCurrentPhase(5);
        FaceContext.getInstance().setRecognizeStartTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onRecognizeStart();
        }
    }


    /**
     * Does nothing unless a best frame or a quality frame exists. The shared best frame takes
     * priority over qualityFrames.get(0).
     */
    public void saveBestFrameToResult(LivenessResult result) {
        LogUtil.d("saveBestFrameImageToLivenessResult");
        if ((qualityFrames != null && qualityFrames.size() > 0)
                || FaceContext.getInstance().getBestFrame() != null) {
            if (FaceContext.getInstance().getBestFrame() == null) {
                LogUtil.e("FaceContext.i().getBestFrame() == null");
            }
            FaceFrame bestFrame = FaceContext.getInstance().getBestFrame() != null ? FaceContext.getInstance().getBestFrame() : qualityFrames.get(0);
            byte[] imageData = null;
            byte[] globalImageData = null;
            try {
                int compressRate = paramsHelper.getParams().getInt("KEY_COMPRESS_QUALITY", 75);
                LogUtil.d("compressRate=" + compressRate);
                try {
                    // If either helper throws, the fallback encodes the whole NV21 frame as the
                    // upload image. A global image produced before the throw is kept; otherwise it
                    // stays null and saveGlobalImageToResult only logs.
                    globalImageData = FaceImageUtil.getGlobalImage(bestFrame, Bitmap.CompressFormat.JPEG, compressRate);
                    imageData = FaceImageUtil.getUploadImage(bestFrame, Bitmap.CompressFormat.JPEG, compressRate);
                } catch (Exception e) {
                    ByteArrayOutputStream stream = null;
                    try {
                        YuvImage image = new YuvImage(bestFrame.getImageData(),
                                ImageFormat.NV21, bestFrame.getImageWidth(), bestFrame.getImageHeight(), null);
                        stream = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), compressRate, stream);
                        imageData = stream.toByteArray();
                    } catch (Throwable t) {
                        // Rethrown so the outer catch reports it, while the finally block still
                        // closes the stream.
                        throw t;
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e1) {
                            }
                        }
                    }
                }
                saveBestQualityImageToResult(result, imageData);
                // The face box is stored as left, top, width, height. For example, a box from
                // (120, 80) to (320, 330) becomes [120, 80, 200, 250].
                if (imageData != null && bestFrame.getDetectInfo().getFaceSize() != null) {
                    result.getQi().setFr(new int[]{bestFrame.getDetectInfo().getFaceSize().left, bestFrame.getDetectInfo().getFaceSize().top,
                            bestFrame.getDetectInfo().getFaceSize().width(), bestFrame.getDetectInfo().getFaceSize().height()});
                }
                saveGlobalImageToResult(result, globalImageData);
            } catch (Throwable t) {
                EventTracker.getInstance().reportException(t);
            }
        }
    }

    /**
     * Reuses the Qi of the shared FaceContext result, so quality fields filled earlier by
     * fillImageQuality carry over. It attaches that object to the given result only when the write
     * succeeds, and creates a new ImageResult when none exists.
     */
    private void saveBestQualityImageToResult(LivenessResult result, byte[] imageData) {
        if (imageData == null) {
            LogUtil.e("Save best quality image  fail imageData=null");
        } else {
            ImageResult imageResult = FaceContext.getInstance().getLivenessResult().getQi();
            if (imageResult == null) {
                imageResult = new ImageResult();
            }
            if (saveImage(imageData, result.getK(), "best", imageResult)) {
                result.setQi(imageResult);
            } else {
                LogUtil.e("Save best quality image fail:" + imageResult);
            }
        }
    }


    /**
     * Same pattern as the best-quality save, but with the shared Gi, type "global" and a .png
     * suffix.
     */
    private void saveGlobalImageToResult(LivenessResult result, byte[] imageData) {
        if (imageData == null) {
            LogUtil.e("Save global image fail imageData=null");
        } else {
            ImageResult imageResult = FaceContext.getInstance().getLivenessResult().getGi();
            if (imageResult == null) {
                imageResult = new ImageResult();
            }
            if (saveImageFile(imageData, result.getK(), "global", imageResult, ".png")) {
                result.setGi(imageResult);
            } else {
                LogUtil.e("Save global image fail:" + imageResult);
            }
        }
    }

    /**
     * Same pattern with the shared Li, type "local" and a .png suffix.
     */
    private void saveLocalImageToResult(LivenessResult result, byte[] imageData) {
        if (imageData == null) {
            LogUtil.e("Save local image fail imageData=null");
        } else {
            ImageResult imageResult = FaceContext.getInstance().getLivenessResult().getLi();
            if (imageResult == null) {
                imageResult = new ImageResult();
            }
            if (saveImageFile(imageData, result.getK(), "local", imageResult, ".png")) {
                result.setLi(imageResult);
            } else {
                LogUtil.e("Save local image fail:" + imageResult);
            }
        }
    }

    /**
     * Best-quality and action images use the .jpeg suffix.
     */
    private boolean saveImage(byte[] imageData, String resultId, String type, ImageResult imageResult) {
        return saveImageFile(imageData, resultId, type, imageResult, ".jpeg");
    }

    /**
     * Encrypts with a key initialized from resultId and writes into the app's files directory
     * under a name built from type and suffix only, not from resultId. The digest is taken from
     * the plain bytes, not the encrypted ones. The path is set on imageResult before the write, so
     * it is present even when the write fails.
     */
    private boolean saveImageFile(byte[] imageData, String resultId, String type, ImageResult imageResult, String suffix) {
        byte[] encryptImageData = encryptImage(resultId, imageData);
        imageResult.setP(context.getFilesDir().toString() + "/" + TextHasher.hash(type) + suffix);
        if (FileUtil.save(new File(imageResult.getP()), encryptImageData)) {
            imageResult.setD(ImageDigester.digest(imageData));
            imageResult.setDt(0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the current millis followed by 64 hex digits from 32 random bytes, then hashes the
     * text with TextHasher. Each byte is masked with 0xff so a negative byte prints as two digits:
     * -1 gives "ff". The result becomes the session key K used by encryptImage.
     */
    private String newResultKey() {
        StringBuilder builder = new StringBuilder();
        builder.append(System.currentTimeMillis());
        byte[] randomBytes = new byte[32];
        RESULT_KEY_RANDOM.nextBytes(randomBytes);
        for (byte b : randomBytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return TextHasher.hash(builder.toString());
    }

    /**
     * Returns null for null input or when DESCoder throws. Otherwise it returns the ciphertext
     * under a key initialized from resultId.
     */
    public byte[] encryptImage(String resultId, byte[] imageData) {
        byte[] bytes = null;
        try {
            if (imageData != null) {
                byte[] pwd = DESCoder.initKey(resultId);
                bytes = DESCoder.encrypt(imageData, pwd);
                return bytes;
            }
            return bytes;
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return bytes;
        }
    }


    /**
     * Replaces the action's image list with two JPEGs at quality 75 from the detector's valid
     * frames at index 0 and 1. If fewer than two exist, get throws, the error is reported and
     * false is returned, keeping any first image already added. A failed write only skips that
     * index. The error code in the file name comes from FaceContext.
     */
    protected boolean saveActionImages(LivenessDetector detector, ActionResult actionResult) {
        try {
            LivenessResult result = FaceContext.getInstance().getLivenessResult();
            actionResult.getIs().clear();
            for (int index = 0; index < 2; index++) {
                ImageResult imageResult = new ImageResult();
                FaceFrame frame = detector.getValidFrame().get(index);
                byte[] oImage = JpegConverter.fromYuv(frame.getImageData(), frame.getImageWidth(),
                        frame.getImageHeight(), 75);
                if (saveImage(oImage, result.getK(), "action_" + FaceContext.getInstance().getErrorCode() + "_" + index, imageResult)) {
                    actionResult.addImageResult(imageResult);
                } else {
                    LogUtil.e("Error while saveActionImages :" + actionResult + ", imageIndex=" + index);
                }
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            LogUtil.e("saveActionImages:" + t.getMessage());
            return false;
        }
        return true;
    }


    /**
     * Copies blur, quality and brightness from the frame's detect info and stamps the current
     * time. doDetectSuccess reads these fields back for telemetry.
     */
    private void fillImageQuality(FaceFrame frame, ImageResult imageResult) {
        imageResult.setMb(frame.getDetectInfo().getMotionBlur());
        imageResult.setGb(frame.getDetectInfo().getGaussianBlur());
        imageResult.setQ(frame.getDetectInfo().getFaceQuality());
        imageResult.setB(frame.getDetectInfo().getBrightness());
        imageResult.setT(System.currentTimeMillis());
    }


    public void clearFrames() {
        qualityFrames.clear();
        actionFrames.clear();
    }

    /**
     * True once the shared Qi has a path. saveImageFile assigns the path before writing, so this
     * reflects an attempted save.
     */
    private boolean hasQualityFrame2() {
        return FaceContext.getInstance().getLivenessResult() != null
                && FaceContext.getInstance().getLivenessResult().getQi() != null && FaceContext.getInstance().getLivenessResult().getQi().getP() != null;
    }

    /**
     * Wipes and recreates /sdcard/livenessimages. It then writes a full JPEG and a cropped one
     * (argument 200) for the best frame, for each action frame (suffix _2) and for each quality
     * frame (suffix _1), numbered by list position.
     */
    public void saveDebugImages() {
        File folder = new File("/sdcard/livenessimages/");
        if (folder.exists() && folder.isDirectory()) {
            deleteRecursively(folder);
        }
        folder.mkdir();
        FaceFrame bestFrame = FaceContext.getInstance().getBestFrame();
        if (bestFrame != null) {
            saveFrameJpeg(bestFrame, new File(folder, "bestquality.jpeg"));
            saveCroppedFace(bestFrame, new File(folder, "bestqualityc.jpeg"));
        }

        for (int i = 0; i < actionFrames.size(); i++) {
            FaceFrame actionFrame = actionFrames.get(i);
            if (actionFrame != null) {
                saveFrameJpeg(actionFrame, new File(folder, "action" + i + "_2.jpeg"));
                saveCroppedFace(actionFrame, new File(folder, "action" + i + "_2c.jpeg"));
            }
        }

        for (int i = 0; i < qualityFrames.size(); i++) {
            FaceFrame qualityFrame = qualityFrames.get(i);
            if (qualityFrame != null) {
                saveFrameJpeg(qualityFrame, new File(folder, "action" + i + "_1.jpeg"));
                saveCroppedFace(qualityFrame, new File(folder, "action" + i + "_1c.jpeg"));
            }
        }

    }

    /**
     * Encode and write errors are swallowed, so a bad frame just leaves no file.
     */
    private void saveFrameJpeg(FaceFrame frame, File file) {
        byte[] yuv = frame.getImageData();
        int width = frame.getImageWidth();
        int height = frame.getImageHeight();

        YuvImage image = new YuvImage(yuv, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()),
                    paramsHelper.getParams().getInt("KEY_COMPRESS_QUALITY", 75), stream);
            FileUtil.save(file, stream.toByteArray());
        } catch (Exception e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    private void saveCroppedFace(FaceFrame frame, File file) {
        byte[] imageData = frame.getCroppedFaceImageData(200);
        FileUtil.save(file, imageData);
    }


    /**
     * Children are deleted before the directory itself, because File.delete does not remove a
     * non-empty directory.
     */
    private void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int index = 0; index < files.length; index++) {
                deleteRecursively(files[index]);
            }
            file.delete();
        }
    }


    @Override
    public void onFrameDetected(long id, FaceFrame result) {
        // Called for each detector frame and ignored once the phase reaches 7. At phase 0
        // doDetectStart runs first, so the frame that starts the session is also handled in the
        // new phase. An expired timeout then stops the face state and the prompt replay, but no
        // error is dispatched here.
        if (FaceContext.getInstance().getFaceState().getCurrentPhase() >= 7) {
            return;
        }

        // The frame count is reset at each action start and after the start report, so it counts
        // frames per step.
        FaceContext.getInstance().setFrameCount(FaceContext.getInstance().getFrameCount() + 1);
        if (result.facesDetected() > 0) {
            LogUtil.d("=onFrameDetected: facesDetected=" + result.facesDetected() + ",left="
                    + result.getFaceSize().left + ",top=" + result.getFaceSize().top + ",w=" + result.getFaceSize().width() + ",h=" + result.getFaceSize().height()
                    + ",q=" + result.getFaceQuality() + ",mBlur=" + result.getDetectInfo().getMotionBlur() + ",gBlur=" + result.getDetectInfo().getGaussianBlur());
        } else {
            LogUtil.e("=onFrameDetected: facesDetected=0");
        }
        if (result != null && result.facesDetected() > 0 && !FaceContext.getInstance().isEverDetected()) { // 第一次检测到人脸
            FaceContext.getInstance().setEverDetected(true);
        }

        // Phase 0 only happens on the first processed frame of a session.
        if (FaceContext.getInstance().getFaceState().getCurrentPhase() == 0) { // 第一次检测
            doDetectStart();
        }
        doFrameDetected(result);

        if (timeoutTimer.isFinished()) {
            LogUtil.i("isTimeOut true");
            FaceContext.getInstance().getFaceState().stop();
            stopAutoPlayAudio();
        }
    }

    @Override
    public void onMessage(int msgCode, Bundle message) {
        LogUtil.i("FaceLivenessService.onMessage msgCode=" + msgCode + ", message=" + message);
        // Messages and errors are classified the same way. Codes in neither list are only logged.
        dispatchError(msgCode, message);
    }

    @Override
    public void onError(int code, Bundle data) {
        LogUtil.i("FaceLivenessService.onError errorCode=" + code + ", data=" + data);
        dispatchError(code, data);
    }

    protected boolean saveQualityImage(LivenessDetector detector) {
        LogUtil.d("saveQualityImage");
        try {
            // The shared Qi timestamp is set before fetching, so a failed fetch still leaves it
            // set. A null Qi throws here and the method returns false.
            FaceContext.getInstance().getLivenessResult().getQi().setT(System.currentTimeMillis());

            byte[] oImage;
            // K_LESS_IMAGE_MODE picks the detector's quality image instead of its origin image.
            if (paramsHelper.getParams().getBoolean("K_LESS_IMAGE_MODE")) {
                oImage = detector.getQualityImage();
            } else {
                oImage = detector.getOriginImage();
            }
            if (oImage == null) {
                return false;
            }
            // A failed file write inside is only logged, so the method still returns true. It
            // returns false only for a missing image or an exception.
            saveBestQualityImageToResult(FaceContext.getInstance().getLivenessResult(), oImage);

            if (detector.getImageFaceSize() != null) {
                FaceContext.getInstance().getLivenessResult().getQi().setFr(new int[]{detector.getImageFaceSize().left, detector.getImageFaceSize().top,
                        detector.getImageFaceSize().width(), detector.getImageFaceSize().height()});
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            LogUtil.e("saveQualityImage:" + t.getMessage());
            return false;
        }

        return true;
    }

    protected boolean saveGlobalImage(LivenessDetector detector) {
        LogUtil.d("saveGlobalImage");
        try {
            // Creates Gi on demand. saveQualityImage instead relies on startFaceDetect having set
            // Qi.
            if (FaceContext.getInstance().getLivenessResult().getGi() == null) {
                FaceContext.getInstance().getLivenessResult().setGi(new ImageResult());
            }
            FaceContext.getInstance().getLivenessResult().getGi().setT(System.currentTimeMillis());

            byte[] oImage = detector.getGlobalImage();
            if (oImage == null) {
                return false;
            }
            saveGlobalImageToResult(FaceContext.getInstance().getLivenessResult(), oImage);
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            LogUtil.e("saveGlobalImage:" + t.getMessage());
            return false;
        }

        return true;
    }

    protected boolean saveLocalImage(LivenessDetector detector) {
        LogUtil.d("saveLocalImage");
        try {
            // Creates Li on demand. Both callers ignore this method's return value, as with
            // saveGlobalImage.
            if (FaceContext.getInstance().getLivenessResult().getLi() == null) {
                FaceContext.getInstance().getLivenessResult().setLi(new ImageResult());
            }
            FaceContext.getInstance().getLivenessResult().getLi().setT(System.currentTimeMillis());

            byte[] oImage = detector.getLocalImage();
            if (oImage == null) {
                return false;
            }
            saveLocalImageToResult(FaceContext.getInstance().getLivenessResult(), oImage);
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            LogUtil.e("saveLocalImage:" + t.getMessage());
            return false;
        }

        return true;
    }


    /**
     * Returns true only when a template is set, the recognizer is ready, and the score is strictly
     * above K_FACE_R_SCORE_T (default 0.54). It records the init failure code, the recognizer's
     * error code, 1 for a pass or 0 for a low score. A null image, missing template or not-ready
     * status returns false without recording anything. Example: a score of 0.60 records 1 and
     * returns true; 0.54 records 0 and returns false.
     */
    public boolean doFaceRecognize(byte[] imageData, int width, int height, int angle) {
        boolean success = true;
        LogUtil.d("doFaceRecognize, imageWidth=" + width + ", imageHeight" + height + ", angle=" + angle);
        LogUtil.d("==time doFaceRecognize");
        if (imageData != null) {
            try {
                byte[] templetData = paramsHelper.getParams().getByteArray("K_FACE_RECOGNIZE_TEMLATE_DATA");
                if (templetData != null) {
                    // The recognizer from the factory is cached on authContext for later calls.
                    IFaceRecognizer faceRecognizer = authContext.getFaceRecognizer();
                    if (faceRecognizer == null) {
                        faceRecognizer = FaceRecognizerFactory.getInstance();
                        if (faceRecognizer == null) {
                            return false;
                        }
                        authContext.setFaceRecognizer(faceRecognizer);
                    }
                    // Status 10004 triggers a lazy init. The status is read again afterwards, so
                    // only a recognizer reporting 0 is used.
                    if (faceRecognizer.getStatus() == 10004) {
                        LogUtil.d("faceRecognizer.getStatus() == IFaceRecognizer.STATUS_NOT_INITED");
                        int initResult = faceRecognizer.init(authContext.getContext(), paramsHelper.getParams());
                        if (initResult != 0) {
                            LogUtil.d("faceRecognizer.init fail");
                            FaceContext.getInstance().getLivenessResult().setRecognizeResult(initResult);
                            return false;
                        }
                    }
                    if (faceRecognizer.getStatus() == 0) {
                        FaceRecognitionResult faceRecognitionResult = faceRecognizer.recognize(imageData, width, height,
                                angle, templetData);
                        if (faceRecognitionResult.getResult() != 0) {
                            success = false;
                            LogUtil.e("faceRecognizer.recognize result=" + faceRecognitionResult.getResult());
                            FaceContext.getInstance().getLivenessResult().setRecognizeResult(faceRecognitionResult.getResult());
                        } else {
                            FaceContext.getInstance().getLivenessResult().setRecognizeResultScore(faceRecognitionResult.getScore());
                            if (faceRecognitionResult.getScore() > paramsHelper.getParams().getFloat("K_FACE_R_SCORE_T",
                                    0.54F)) {
                                FaceContext.getInstance().getLivenessResult().setRecognizeResult(1);
                            } else {
                                success = false;
                                FaceContext.getInstance().getLivenessResult().setRecognizeResult(0);
                                LogUtil.e("faceRecognitionResult.getScore()=" + faceRecognitionResult.getScore());
                            }
                        }
                    } else {
                        success = false;
                    }
                } else {
                    success = false;
                }
            } catch (Throwable e) {
                EventTracker.getInstance().reportException(e);
                success = false;
            }
        } else {
            success = false;
        }
        LogUtil.d("==time doFaceRecognize end");
        return success;
    }

    @Override
    public DetectType onDetectSuccess(FaceFrame frame, LivenessDetector.DetectType detectType) {
        try {
            LogUtil.d("==time onDetectSuccess");
            LogUtil.i("==onDetectSuccess, phase:" + FaceContext.getInstance().getFaceState().getCurrentPhase());
            // 记录log.
            if (Setting.DEBUG) {
                String log = String.format("DetectType [%1$s] suc \r\n", FaceContext.getInstance().getFaceState().getDetectType().toString());
                debugLog.append(log);
            }

            // At phase 7 or later the session is over, so detection is told to stop.
            if (FaceContext.getInstance().getFaceState().getCurrentPhase() >= 7) {
                return LivenessDetector.DetectType.DONE;
            } else {
                if (FaceContext.getInstance().getFaceState().getCurrentPhase() < 3) {
                    if (!saveQualityImage(detector)) {
                        reportError(1005);
                        return LivenessDetector.DetectType.AIMLESS;
                    }
                    saveGlobalImage(detector);
                    saveLocalImage(detector);
                    doAdjustEnd(frame);
                } else {
                    // A KEEP_STILL success does not count as an action and leaves the detector
                    // idle.
                    if (detectType == LivenessDetector.DetectType.KEEP_STILL) {
                        return LivenessDetector.DetectType.AIMLESS;
                    }
                    // doActionEnd decides the next step. On DONE the frame's face image is stored
                    // in FaceContext before returning.
                    DetectType nextType = doActionEnd(frame);
                    LogUtil.i("=onDetectSuccess End");
                    if (nextType == DetectType.DONE) {
                        FaceContext.getInstance().setFaceImage(ImageConverter.toBytes(FaceImageUtil.getImageFromFaceFrame(frame)));
                        return DetectType.DONE;
                    } else {
                        return DetectType.AIMLESS;
                    }

                }
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            LogUtil.e("onDetectSuccess:" + t.getMessage());
            return DetectType.DONE;
        }
        return DetectType.AIMLESS;
    }

    /**
     * Counts a failed detection during an action. Missing shared state dispatches fatal 1012 and
     * returns DONE. Each call records a Mine on the current action, tracks event 10010 with extra
     * data merged in, and stores the algorithm fail reason (alg_fr, else UNKNOWN). Once the count
     * reaches KEY_MINE_THRESHHOLD, for example the third failure with threshold 3, the action is
     * closed and the phase becomes 7. Otherwise the current type is returned and the action
     * continues.
     */
    protected DetectType handleMine(int detectFailedType, Bundle data) {

        LogUtil.d("handleMine detectFailedType=" + detectFailedType);

        try {
            if (FaceContext.getInstance() == null ||
                    getParamsHelper() == null || getParamsHelper().getParams() == null ||
                    FaceContext.getInstance().getFaceState() == null || FaceContext.getInstance().getCurrentActionResult() == null) {
                dispatchError(1012, new Bundle());
                return DetectType.DONE;
            }
            FaceContext.getInstance().increaseMineTimes();
            // The count is compared after incrementing, so a threshold of 1 ends the session on
            // the first failure.
            boolean stepMine = FaceContext.getInstance().getMineTimes() >= getParamsHelper().getParams().getInt(
                    "KEY_MINE_THRESHHOLD", Setting.DEFAULT_MINES_THRESHOLD);
            {
                if (FaceContext.getInstance().getCurrentActionResult() != null) {
                    FaceContext.getInstance().getCurrentActionResult().addMine(new Mine(detectFailedType, System.currentTimeMillis()));
                }
                Bundle mineBundle = new Bundle();
                mineBundle.putInt("fail_t", detectFailedType);
                mineBundle.putInt("act_idx", FaceContext.getInstance().getActionIndex());
                mineBundle.putInt("act_type", FaceContext.getInstance().getFaceState().getDetectType().getValue());
                mineBundle.putInt("frm_c", FaceContext.getInstance().getFrameCount());
                if (data != null) {
                    mineBundle.putAll(data);
                }
                EventTracker.getInstance().track("10010", mineBundle);

                if (data != null && data.containsKey("alg_fr")) {
                    FaceContext.getInstance().setAlgorithmFailType(data.getInt("alg_fr"));
                } else {
                    FaceContext.getInstance().setAlgorithmFailType(LivenessDetector.DetectFailedType.UNKNOWN.getValue());
                }
                FaceContext.getInstance().setLastFailedType(detectFailedType);
            }
            if (stepMine) {
                LogUtil.i("KEY_MINE_THRESHHOLD onDetectFailed=stepMineTime" + FaceContext.getInstance().getMineTimes()); // 计步失败次数达到阈值
                if (FaceContext.getInstance().getCurrentActionResult() != null) {
                    FaceContext.getInstance().getCurrentActionResult().setEt(System.currentTimeMillis());
                }
                int onBeforeRetryRet = 0;
                try {
                    // If onBeforeRetry throws, the value stays 0 and maps to 1012. A value of 1
                    // maps to 1071 and anything else to 1072. All three are fatal, so
                    // dispatchError stops detection before the phase is set.
                    onBeforeRetryRet = authContext.getAuthCallback().onBeforeRetry(authContext, new Bundle());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (onBeforeRetryRet == 0) {
                    reportError(1012);
                } else if (onBeforeRetryRet == 1) {
                    reportError(1071);
                } else {
                    reportError(1072);
                }
                FaceContext.getInstance().getFaceState().setCurrentPhase(7);
                Bundle errBundle = new Bundle();
                errBundle.putInt("err_tt", FaceContext.getInstance().getMineTimes());
                EventTracker.getInstance().track("10011", errBundle);
                if (Setting.DEBUG) {
                    saveHistoryImages();
                }
                return DetectType.DONE;
            }
            return FaceContext.getInstance().getFaceState().getDetectType();
        } catch (Exception e) {
            LogUtil.e("handleMine failed");
            LogUtil.e(e);
            return FaceContext.getInstance().getFaceState().getDetectType();
        }
    }

    @Override
    public void onDetectFailed(int detectFailedType, Bundle data) {
        if (FaceContext.getInstance().getFaceState().getCurrentPhase() > 7) {
            LogUtil.i("onDetectFailed after finish");
            return;
        }

        if (LivenessDetector.DetectFailedType.TIMEOUT.getValue() == detectFailedType) {
            EventTracker.getInstance().track("10032", data);
            FaceContext.getInstance().getFaceState().stop();
            stopAutoPlayAudio();
            if (FaceContext.getInstance().getFaceState().getCurrentPhase() <= 2) {
                dispatchError(1058, new Bundle());
            } else {
                dispatchError(1059, new Bundle());
            }
            return;
        }

        if (FaceContext.getInstance().getFaceState().getCurrentPhase() < 3) { // 动作开始之前
            LogUtil.i("onDetectFailed before action");
            // With no best frame, doActionEnd captures the quality images itself unless the adjust
            // step sets a new one.
            FaceContext.getInstance().setBestFrame((FaceFrame) null);
            return;
        }

        if (FaceContext.getInstance().getFaceState().getCurrentPhase() == 4) {
            LogUtil.i("onDetectFailed between action");
            return;
        }

        LogUtil.e("===onDetectFailed: DetectFailedType=" + detectFailedType
                + "phase=" + FaceContext.getInstance().getFaceState().getCurrentPhase() + "everdetect=" + FaceContext.getInstance().isEverDetected() + ",mineTimes=" + FaceContext.getInstance().getMineTimes());

        if (FaceContext.getInstance().getFaceState().getCurrentPhase() >= 3 && FaceContext.getInstance().getFaceState().getCurrentPhase() < 7) {
            DetectType nextType = handleMine(detectFailedType, data);
            changeDetectType(nextType, false);
            {
                // 加入log.
                if (Setting.DEBUG) {
                    String log = String.format("DetectType [%1$s] FailedType[%2$s] \r\n", FaceContext.getInstance().getFaceState().getDetectType().toString(),
                            detectFailedType);
                    debugLog.append(log);
                }
            }
        }
    }

    // 手机晃动过快时返回错误码 1004
    public int checkFrameErrorCode(FaceFrame frame) {
        // 1004 is in the recoverable list, so shaking only raises onRecoverableError and detection
        // continues.
        if (sensorMonitor.isShaking()) {
            return 1004;
        } else {
            return 0;
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        LogUtil.d("surfaceChanged");
        FaceContext.getInstance().setSurfaceReady(true);
    }

    @Override
    public void onCameraError(int errorCode) {
        reportError(errorCode);
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        try {
            if (FaceContext.getInstance().getFaceState().isRunning()
                    && System.currentTimeMillis() - FaceContext.getInstance().getLivenessResult().getBt() > 200 //前200ms不检测
                    && FaceContext.getInstance().getFaceState().getCurrentPhase() < 7) {

                if (previewSize == null) {
                    previewSize = camera.getParameters().getPreviewSize();
                }

                LogUtil.d("onPreviewFrame yuv running,w=" + previewSize.width + ", h=" + previewSize.height + ",r=" + FaceContext.getInstance().getFaceState().getRotation());
                if (Setting.DEBUG) {
                    cacheYuvFrame(data, previewSize.height, previewSize.width, FaceContext.getInstance().getFaceState().getRotation());
                }

                if (!detector.doDetect(data, previewSize.width, previewSize.height, FaceContext.getInstance().getFaceState().getRotation())) {
                    LogUtil.e("onPreviewFrame doDetect failed");
                }
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            LogUtil.e("onPreviewFrame failed" + t.getMessage());
        }
    }

    /**
     * Keeps at most 30 frames: adding the 31st drops the oldest at index 0.
     */
    protected void cacheYuvFrame(byte[] data, int w, int h, int angle) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, w, h, null);
        previewYuvFrames.add(yuvImage);
        if (previewYuvFrames.size() > 30) {
            previewYuvFrames.remove(0);
        }
    }

    /**
     * Writes the cached preview frames as quality-100 JPEGs named 1.jpeg, 2.jpeg and so on under
     * faceresult in the chosen storage root, skipping frames that fail. A toast tells the user
     * when no storage is writable or when the root is not /sdcard.
     */
    protected void saveHistoryImages() {
        if (null == previewYuvFrames) {
            return;
        }

        String sdCardPath = getStoragePath();
        if (null == sdCardPath) {
            LogUtil.e("无SD卡或SD卡不可写，无法保存数据");
            if (context != null) {
                Toast.makeText(context, "无SD卡或SD卡不可写，无法保存数据", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (!sdCardPath.equals("/sdcard")) {
            Toast.makeText(context, "图片保存路径：" + sdCardPath, Toast.LENGTH_SHORT).show();
        }

        int count = 1;
        String facedetectPath = getStoragePath() + "/faceresult/";
        for (YuvImage yuvImage : previewYuvFrames) {
            if (null != yuvImage) {
                ByteArrayOutputStream stream = null;
                try {
                    stream = new ByteArrayOutputStream();
                    yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, stream);
                    byte[] data = stream.toByteArray();
                    String path = facedetectPath + (count++) + ".jpeg";
                    if (!FileUtil.save(new File(path), data)) {
                        LogUtil.e("Save image history fail:" + path);
                    }
                } catch (Exception e) {
                } finally {
                    if (null != stream) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    protected String getStoragePath() {
        String path = null;
        File sdcard = new File("/sdcard");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canWrite()) {
            File facedetectDir = new File(sdcard, "faceresult");
            if (facedetectDir.isDirectory() && facedetectDir.canWrite()) {
                path = "/sdcard";
            } else if (facedetectDir.isFile()) {
                if (facedetectDir.delete()) {
                    path = "/sdcard";
                }
            }
        }

        if (null == path) {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }

        return path;
    }

    /**
     * Dispatches with an empty bundle.
     */
    private void reportError(int errorId) {
        dispatchError(errorId, new Bundle());
    }

    /**
     * Fatal codes stop detection before the listener hears of them, so onLivenessError always sees
     * a stopped session. Recoverable codes only notify. Any other code is only logged on the first
     * line.
     */
    private void dispatchError(int errorId, Bundle data) {
        LogUtil.d("onDetectError:" + errorId);
        if (isFatalError(errorId)) {
            stopDetect();
            if (listener != null) {
                listener.onLivenessError(errorId, data);
            } else {
                LogUtil.d("livenessListener != null");
            }
        } else if (isRecoverableError(errorId)) {
            if (listener != null) {
                listener.onRecoverableError(errorId);
            } else {
                LogUtil.d("livenessListener != null");
            }
        }
    }


    /**
     * Shares no code with the fatal list, and dispatchError checks the fatal list first anyway.
     */
    private boolean isRecoverableError(int errorId) {
        if (errorId == 1001
                || errorId == 1002
                || errorId == 1004
                || errorId == 1013
                || errorId == 1050
                || errorId == 1006
                || errorId == 1007
                || errorId == 1008
                || errorId == 1053
                || errorId == 1054
                || errorId == 1055) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isFatalError(int errorId) {
        if (errorId == 170
                || errorId == 1005
                || errorId == 1009
                || errorId == 1012
                || errorId == 1014
                || errorId == 1024
                || errorId == 1051
                || errorId == 10004
                || errorId == 10007
                || errorId == 10020
                || errorId == 1058
                || errorId == 1059
                || errorId == 1070
                || errorId == 1071
                || errorId == 1072) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fails early when the environment is unsupported, storing error code 170 in FaceContext
     * without dispatching it. Detector init is tried twice; a second failure dispatches fatal
     * 1009, but only when a listener is set. Past the environment check the method returns true
     * whatever init returned.
     */
    public boolean initDetector() {
        LogUtil.i("Detector init");

        Bundle bundle = new Bundle();

        if (!EnvironmentChecker.isSupported()) {
            FaceContext.getInstance().setErrorCode(170);
            return false;
        }
        // KEY_ACTION_COUNT defaults to 2 here and everywhere else in this class.
        int action = paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2);
        if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)) {
            // With recognition on and fewer than 2 actions, the detector gets validRegionTop 0.1
            // and validRegionBottom 0.9.
            if (action < 2) {
                bundle.putFloat("validRegionTop", 0.1f);
                bundle.putFloat("validRegionBottom", 0.9f);
            }
        }

        bundle.putBoolean("K_DETECT_WRONG_ACTION", paramsHelper.getParams().getBoolean(
                "K_DETECT_WRONG_ACTION", true));
        boolean success = detector.init(context, bundle);
        if (!success) {
            success = detector.init(context, bundle);
        }
        if (!success && listener != null) {
            reportError(1009);
            LogUtil.e("face detect error: init");
        }
        LogUtil.i("Detector init:" + success);
        return true;
    }

    /**
     * Resets the previewSize, timer, shared FaceContext, face state and face rects. It then builds
     * a fresh LivenessResult with begin time, ids, an empty Qi and a new key K, which encrypts
     * every image saved in this session.
     */
    public void startFaceDetect() {
        LogUtil.i("startFaceDetect");

        previewSize = null;
        timeoutTimer.reset();
        FaceContext.getInstance().reset();
        FaceContext.getInstance().getFaceState().start();
        timeoutTimer.start();
        faceRects.clear();
        startTime = System.currentTimeMillis();

        LivenessResult result = new LivenessResult();
        result.setBt(System.currentTimeMillis());
        result.setAid(getParamsHelper().getAppID());
        result.setDid(getParamsHelper().getDeviceID());
        result.setSid(getParamsHelper().getSceneID());
        result.setUid(getParamsHelper().getUserID());

        result.setQi(new ImageResult());
        result.setK(newResultKey());
        FaceContext.getInstance().setLivenessResult(result);

        // Passing true resets the detector before it switches to AIMLESS.
        changeDetectType(LivenessDetector.DetectType.AIMLESS, true);
        // 最多等待 5 秒, 就绪后上报启动参数
        mainHandler.postDelayed(new Runnable() {
            // The first check runs 100 ms after start, and each miss reposts 100 ms later while
            // tries stays at or below 50. That gives at most 51 checks, the last about 5.1 s in.
            // If the surface never becomes ready, start parameters are never reported.
            private int tries = 0;

            @Override
            public void run() {
                if (FaceContext.getInstance().isSurfaceReady()) {
                    reportStartParams();
                } else if (++tries <= 50) {
                    mainHandler.postDelayed(this, 100);
                }
            }
        }, 100);

    }


    /**
     * Sends event 10003 with camera size and rotation, thresholds, limits and the planned actions.
     * The first five actions go into act_1 to act_5. With an empty action list, act_c is replaced
     * by the configured KEY_ACTION_COUNT. The frame count is reset afterwards.
     */
    private void reportStartParams() {
        Bundle bundle = new Bundle();
        bundle.putInt("cam_w", CameraMgr.getInstance().getPreviewWidth());
        bundle.putInt("cam_h", CameraMgr.getInstance().getPreviewHeight());
        bundle.putInt("cam_a", DisplayUtil.getRotationAngle());
        bundle.putFloat("act_th", paramsHelper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
        bundle.putFloat("act_wr_th", paramsHelper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));
        int actSize = FaceContext.getInstance().getFaceState().getActionCount();
        bundle.putInt("act_c", actSize);
        if (actSize > 0) {
            bundle.putInt("act_1", FaceContext.getInstance().getFaceState().getActionList().get(0).getValue());
        }
        if (actSize > 1) {
            bundle.putInt("act_2", FaceContext.getInstance().getFaceState().getActionList().get(1).getValue());
        }
        if (actSize > 2) {
            bundle.putInt("act_3", FaceContext.getInstance().getFaceState().getActionList().get(2).getValue());
        }
        if (actSize > 3) {
            bundle.putInt("act_4", FaceContext.getInstance().getFaceState().getActionList().get(3).getValue());
        }
        if (actSize > 4) {
            bundle.putInt("act_5", FaceContext.getInstance().getFaceState().getActionList().get(4).getValue());
        }
        if (actSize == 0) {
            bundle.putInt("act_c", paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2));
        }
        bundle.putInt("retry_m", paramsHelper.getParams().getInt("K_RT_THRESHOLD", Setting.DEFAULT_RETRY_TIMES_THRESHOLD));
        bundle.putInt("fail_m", paramsHelper.getParams().getInt("KEY_MINE_THRESHHOLD", Setting.DEFAULT_MINES_THRESHOLD));
        bundle.putInt("aju_to", paramsHelper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        bundle.putInt("act_to", paramsHelper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));

        bundle.putInt("min_face_th", 100);
        bundle.putFloat("act_th", paramsHelper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
        bundle.putFloat("act_wr_th", paramsHelper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));
        bundle.putFloat("no_face_th", paramsHelper.getParams().getInt("K_NF_T", Setting.DEFAULT_NOTFACE_THRESHOLD));
        bundle.putFloat("qua_th", paramsHelper.getParams().getInt("KEY_MIN_QUALITY", 25));
        bundle.putFloat("gblur_th", paramsHelper.getParams().getFloat("K_GUASSIAN_BLUR", 0.8F));
        bundle.putFloat("mblur_th", paramsHelper.getParams().getFloat("K_MOTION_BLUR", 1.0F));
        bundle.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());

        EventTracker.getInstance().track("10003", bundle);
        FaceContext.getInstance().setFrameCount(0);
    }

    /**
     * Counts the retry on the current result and then in FaceContext. Once the count exceeds
     * K_RT_THRESHOLD, which is read without a default, fatal 1024 is dispatched instead of
     * starting. Example: with threshold 2, a count going from 2 to 3 fails.
     */
    public void restartFaceDetect() {
        FaceContext.getInstance().getLivenessResult().increaseRetryTime();
        LogUtil.i("restartFaceDetect, livenessResult.rt=" + FaceContext.getInstance().getLivenessResult().getRt());
        FaceContext.getInstance().setRetryTimes(FaceContext.getInstance().getRetryTimes() + 1);
        if (FaceContext.getInstance().getRetryTimes() > getParamsHelper().getParams().getInt("K_RT_THRESHOLD")) {
            reportError(1024);
            return;
        }

        startFaceDetect();
    }

    /**
     * Clears frames and previous action results, then asks the sequencer for KEY_ACTION_COUNT
     * actions and stores them in the face state. The first type is taken with nextDetectType and
     * started.
     */
    public void startActionDetect() {
        LogUtil.i("startActionDetect");
        FaceContext.getInstance().setActionIndex(0);
        clearFrames();

        FaceContext.getInstance().getLivenessResult().getAs().clear();

        List<DetectType> actionList = actionSequencer.generate(getParamsHelper().getParams().getInt(
                "KEY_ACTION_COUNT", 2));

        // With the adjust step disabled no KEEP_STILL step runs, so the first action is swapped
        // for its still variant. BLINK becomes BLINK_STILL, MOUTH becomes MOUTH_STILL, POS_YAW
        // becomes YAW_STILL, and every pitch type becomes PITCH_STILL; other types stay.
        if (!getParamsHelper().getParams().getBoolean("KEY_STEP_ADJUST", true)) {
            if (actionList.size() > 0) {
                DetectType firstAction = actionList.get(0);
                if (firstAction == DetectType.BLINK) {
                    firstAction = DetectType.BLINK_STILL;
                } else if (firstAction == DetectType.MOUTH) {
                    firstAction = DetectType.MOUTH_STILL;
                } else if (firstAction == DetectType.POS_YAW) {
                    firstAction = DetectType.YAW_STILL;
                } else if (firstAction == DetectType.POS_PITCH) {
                    firstAction = DetectType.PITCH_STILL;
                } else if (firstAction == DetectType.POS_PITCH_UP || firstAction == DetectType.POS_PITCH_DOWN) {
                    firstAction = DetectType.PITCH_STILL;
                }
                actionList.set(0, firstAction);
            }
        }
        FaceContext.getInstance().getFaceState().setActionList(actionList);

        doActionStart(FaceContext.getInstance().getFaceState().nextDetectType());

        // 记录log.
        if (Setting.DEBUG) {
            String log = String.format("DetectType [%1$s] start \r\n", FaceContext.getInstance().getFaceState().getDetectType().toString());
            debugLog.append(log);
        }

        paramsHelper.getParams().getBoolean("KEY_LOG_IMAGES");

    }

    /**
     * Stops the face state, timeout timer, prompt replay and any playing sound. Exceptions are
     * reported, not thrown, so dispatchError can call this from any path.
     */
    public void stopDetect() {
        LogUtil.d("stopDetect");
        try {
            if (Setting.DEBUG) {
                if (FaceContext.getInstance().getFaceState().isRunning()) {
                    String logString = String.format("DetectType [%1$s] stop \r\n", FaceContext.getInstance().getFaceState().getDetectType().toString());
                    debugLog.append(logString);
                }
            }
            FaceContext.getInstance().getFaceState().stop();
            timeoutTimer.stop();
            stopAutoPlayAudio();
            if (soundPlayer != null) {
                soundPlayer.stop();
            }
        } catch (Throwable e) {
            EventTracker.getInstance().reportException(e);
        }
    }

    /**
     * Clears frames, stops the session, then releases the detector and the face state. The debug
     * log is flushed only in debug mode.
     */
    public void releaseDetector() {
        clearFrames();
        stopDetect();
        if (detector != null) {
            detector.release();
        }
        FaceContext.getInstance().getFaceState().release();

        if (Setting.DEBUG) {
            saveDebugLog(debugLog.toString());
        }
    }

    private void saveDebugLog(String content) {

    }

    /**
     * Removing the pending callback first keeps at most one replay queued, so repeated starts do
     * not stack.
     */
    private void startAutoPlayAudio() {
        LogUtil.i("AutoPlayAudio:start");
        mainHandler.removeCallbacks(autoPlayRunnable);
        mainHandler.postDelayed(autoPlayRunnable, 5 * 1000);
    }

    private void stopAutoPlayAudio() {
        LogUtil.i("AutoPlayAudio:stop");
        mainHandler.removeCallbacks(autoPlayRunnable);
    }

    /**
     * Enters phase 3 for the given type. Unless the type is AIMLESS it plays the prompt and starts
     * the 5-second replay. It tracks 10006 with a 1-based index, resets the frame and fail counts,
     * and appends a new ActionResult with begin time and type to the shared result. The listener
     * gets the 0-based index, and the detector switches without a reset.
     */
    private void doActionStart(DetectType detectType) {
        LogUtil.d("==doActionStart:" + detectType);

        FaceContext.getInstance().getFaceState().setCurrentPhase(3);
        if (detectType != DetectType.AIMLESS) {
            playAudio(detectType);
            startAutoPlayAudio(); // 开启一个5秒倒计时,如果过了5秒还在本页面,就重播.
        }

        Bundle bundle = new Bundle();
        bundle.putInt("act_type", detectType.getValue());
        bundle.putInt("act_idx", FaceContext.getInstance().getFaceState().getCurrentIndex() + 1);
        EventTracker.getInstance().track("10006", bundle);

        FaceContext.getInstance().setFrameCount(0);
        FaceContext.getInstance().setCurrentActionResult(new ActionResult());
        FaceContext.getInstance().getCurrentActionResult().setBt(System.currentTimeMillis());
        FaceContext.getInstance().getCurrentActionResult().setAt(detectType.getValue());
        FaceContext.getInstance().getLivenessResult().addActionResult(FaceContext.getInstance().getCurrentActionResult());
        actionFailCount = 0;

        if (listener != null) {
            listener.onActionStart(detectType, FaceContext.getInstance().getFaceState().getCurrentIndex(), FaceContext.getInstance().getFaceState().getActionCount());
        }
        changeDetectType(detectType, false);
    }


    /**
     * Skips AIMLESS, a missing or muted player, and types whose sound id is 0. Event 10008 is
     * tracked for each prompt played.
     */
    private void playAudio(DetectType detectType) {
        LogUtil.d("=playAudio");
        if (detectType != DetectType.AIMLESS) {
            if (soundPlayer == null || soundPlayer.isMuted()) {
                return;
            }
            int playSoundId = getSoundRaw(detectType);
            if (playSoundId != 0 && soundPlayer != null) {
                soundPlayer.play(playSoundId);
                // 声音播放通知
                Bundle bundle = new Bundle();
                bundle.putInt("snd_c", detectType.getValue());
                EventTracker.getInstance().track("10008", bundle);
            }
        }
    }


    /**
     * Still variants share their action's sound, and POS_PITCH and PITCH_STILL use the pitch-down
     * sound. Any other type returns 0, which playAudio treats as no sound.
     */
    private int getSoundRaw(DetectType detectType) {
        int playSoundId = 0;
        switch (detectType) {
            case BLINK:
            case BLINK_STILL:
                playSoundId = ActionSound.BLINK.getRaw();
                break;
            case MOUTH:
            case MOUTH_STILL:
                playSoundId = ActionSound.MOUTH.getRaw();
                break;
            case POS_PITCH:
            case POS_PITCH_DOWN:
            case PITCH_STILL:
                playSoundId = ActionSound.POS_PITCH_DOWN.getRaw();
                break;
            case POS_PITCH_UP:
                playSoundId = ActionSound.POS_PITCH_UP.getRaw();
                break;
            case POS_YAW:
            case YAW_STILL:
                playSoundId = ActionSound.POS_YAW.getRaw();
                break;
            default:
                break;
        }
        return playSoundId;
    }


    /**
     * important resets the detector's state before switching. Only startFaceDetect passes true.
     */
    public void changeDetectType(DetectType detectType, boolean important) {
        LogUtil.d("changeDetectType:" + detectType + ",reset=" + important);
        LogUtil.d("==time changeDetectType:" + detectType);
        if (important) {
            detector.reset();
        }
        detector.changeDetectType(detectType);
    }

    /**
     * Feeds shake detection only while running. checkFrameErrorCode reads the result on each
     * frame.
     */
    public void onSensorEvent(SensorEvent event) {
        if (FaceContext.getInstance().getFaceState().isRunning()) {
            sensorMonitor.onSensorChanged(event);
        }
    }

    /**
     * KEY_STEP_ADJUST (default true) chooses between the KEEP_STILL adjust step and going straight
     * to actions. Any exception ends the flow with finish code 200.
     */
    private void doDetectStart() {
        try {
            LogUtil.d("doDetectStart");
            if (listener != null) {
                listener.onDetectStart();
            }
            if (getParamsHelper().getParams().getBoolean("KEY_STEP_ADJUST", true)) {
                doAdjustStart();
            } else {
                startActionDetect();
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            finishWithCode(200);
        }
    }

    /**
     * Phase 1 with KEEP_STILL makes the detector's next success count as the adjust step in
     * onDetectSuccess. Event 10004 carries the 1-based attempt number.
     */
    private void doAdjustStart() {
        try {
            LogUtil.d("doAdjustStart");
            FaceContext.getInstance().getFaceState().setCurrentPhase(1);

            Bundle bundle = new Bundle();
            bundle.putInt("aju_c", FaceContext.getInstance().getRetryTimes() + 1);
            EventTracker.getInstance().track("10004", bundle);
            changeDetectType(LivenessDetector.DetectType.KEEP_STILL, false);
            LogUtil.d("FaceContext.i().getFaceState().getCurrentPhase()" + FaceContext.getInstance().getFaceState().getCurrentPhase());
            if (listener != null) {
                listener.onAdjustStart();
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            finishWithCode(200);
        }
    }

    /**
     * Acts only from phase 1 and moves to phase 2, so the next frame starts actions in
     * doFrameDetected and a second call returns at once. The frame becomes the best frame with its
     * quality metrics copied into Qi. With zero actions the session succeeds immediately.
     */
    public void doAdjustEnd(final FaceFrame frame) {
        LogUtil.d("doAdjustEnd");
        try {
            if (FaceContext.getInstance().getFaceState().getCurrentPhase() != 1) {
                return;
            }
            FaceContext.getInstance().getFaceState().setCurrentPhase(2);

            FaceContext.getInstance().setBestFrame(frame);
            fillImageQuality(frame, FaceContext.getInstance().getLivenessResult().getQi());

            if (listener != null) {
                listener.onAdjustEnd();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("result", 1);
            bundle.putInt("frm_c", FaceContext.getInstance().getFrameCount());
            bundle.putInt("blink_t", FaceContext.getInstance().getBlinkTimes());
            EventTracker.getInstance().track("10005", bundle);

            // With image check on, recognition is posted to the background thread. Otherwise it
            // runs inline only while no result is recorded, which skips frames that
            // doFrameDetected already recognized as a pass.
            if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)) {
                if (paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE", false)) {
                    if (frame != null && frame.hasFace()) {
                        // Frame fields are copied into finals before posting. The runnable ignores
                        // the return value because doFaceRecognize records its outcome in the
                        // shared result.
                        final byte[] imageData = frame.getImageData();
                        final int width = frame.getImageWidth();
                        final int height = frame.getImageHeight();
                        final int angle = frame.getImageAngle();
                        recognizeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    doFaceRecognize(imageData, width, height, angle);
                                } catch (Throwable e) {
                                }
                            }
                        });
                    }
                } else {
                    if (FaceContext.getInstance().getLivenessResult().getRecognizeResult() == LivenessResult.UNDEFINED) {
                        LogUtil.d("faceParamsHelper.getParams().getBoolean(KeyConstants.KEY_FACE_IMG_CHECK_ENABLE, false)==false && " +
                                "FaceContext.i().getLivenessResult().getRecognizeResult() == LivenessResult.UNDEFINED");
                        doFaceRecognize(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(), frame.getImageAngle());
                    }
                }
            }
            // 没有动作时直接结束检测
            if (getParamsHelper().getParams().getInt("KEY_ACTION_COUNT", 2) == 0) {
                FaceContext.getInstance().setFaceImage(ImageConverter.toBytes(FaceImageUtil.getImageFromFaceFrame(frame)));
                doDetectSuccess();
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            finishWithCode(200);
        }
    }

    /**
     * Acts only in phase 3 and moves to phase 4, so later failures are ignored as between actions.
     * If no best frame exists, the quality, global and local images and recognition happen here,
     * with fatal 1005 when no quality image comes back. It then records end data, tracks 10009,
     * saves two action images and advances the action list. detectProcess starts the next action
     * or finishes.
     */
    protected DetectType doActionEnd(FaceFrame frame) {
        LogUtil.d("doActionEnd");
        DetectType nextDetectType = DetectType.DONE;
        try {
            if (FaceContext.getInstance().getFaceState().getCurrentPhase() != 3) {
                LogUtil.e("doActionEnd while state!=FaceContext.PHASE_ACTION_BEGIN, state=" + FaceContext.getInstance().getFaceState().getCurrentPhase());
                return DetectType.AIMLESS;
            }

            FaceContext.getInstance().getFaceState().setCurrentPhase(4);

            FaceContext.getInstance().getCurrentActionResult().setEt(System.currentTimeMillis());
            FaceFrame mBestFrame = FaceContext.getInstance().getBestFrame();
            if (mBestFrame == null) {
                if (!saveQualityImage(detector)) {
                    reportError(1005);
                    return LivenessDetector.DetectType.AIMLESS;
                }

                saveGlobalImage(detector);
                saveLocalImage(detector);

                FaceContext.getInstance().setBestFrame(frame);
                fillImageQuality(frame, FaceContext.getInstance().getLivenessResult().getQi());
                if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)) {
                    if (frame != null && frame.hasFace()) {
                        doFaceRecognize(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(), frame.getImageAngle());
                    } else {
                        LogUtil.e("frame != null && frame.hasFace()");
                    }
                }
            }
            if (frame != null && frame.getDetectInfo() != null) {
                FaceContext.getInstance().getCurrentActionResult().setTd(frame.getDetectInfo().isPitch3d() ? 1 : 0);
            }
            if (listener != null) {
                listener.onActionEnd(FaceContext.getInstance().getFaceState().getCurrentAction(), FaceContext.getInstance().getFaceState().getCurrentIndex(), FaceContext.getInstance().getFaceState().getActionCount());
            }
            Bundle endBundle = new Bundle();
            endBundle.putInt("result", 1);
            endBundle.putInt("act_idx", FaceContext.getInstance().getActionIndex());
            endBundle.putInt("act_type", FaceContext.getInstance().getFaceState().getDetectType().getValue());
            endBundle.putInt("frm_c", FaceContext.getInstance().getFrameCount());
            endBundle.putFloat("bri", frame.getDetectInfo().getBrightness());
            endBundle.putFloat("gblur", frame.getDetectInfo().getGaussianBlur());
            endBundle.putFloat("mblur", frame.getDetectInfo().getMotionBlur());
            endBundle.putFloat("qua", frame.getDetectInfo().getFaceQuality());
            EventTracker.getInstance().track("10009", endBundle);

            saveActionImages(detector, FaceContext.getInstance().getCurrentActionResult());

            nextDetectType = FaceContext.getInstance().getFaceState().nextDetectType();
            LogUtil.i("Next DetectType=" + nextDetectType);
            if (nextDetectType == DetectType.DONE) {
                stopAutoPlayAudio();
                // All actions are done but recognition needs a retry, so AIMLESS keeps the
                // detector running through the recognizing phase instead of stopping it with DONE.
                if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE") && paramsHelper.getParams().getBoolean("KEY_FACE_RECOGNIZE_RETRY")
                        && FaceContext.getInstance().getLivenessResult().getRecognizeResult() == 0) {
                    // 动作已全部完成但识别未通过, 进行识别重试
                    nextDetectType = LivenessDetector.DetectType.AIMLESS;
                }
            }
            detectProcess();
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            finishWithCode(200);
        }
        return nextDetectType;
    }

    /**
     * Marks the session finished (phase 7) and tracks 10014 with quality metrics and the retry
     * count. It also adds timestamps for the first two images of each of the first two actions, as
     * img2_ts to img5_ts, each only when that image exists.
     */
    protected void doDetectSuccess() {
        LogUtil.d("==time doDetectSuccess");
        try {
            FaceContext.getInstance().getLivenessResult().setEt(System.currentTimeMillis()); // 本轮整个活体的结束时间.
            LogUtil.i("doDetectStop:" + FaceContext.getInstance().getErrorCode());
            FaceContext.getInstance().getFaceState().setCurrentPhase(7);
            Bundle bundle = new Bundle();
            bundle.putLong("img1_ts", FaceContext.getInstance().getLivenessResult().getQi().getT());
            bundle.putInt("result", 1);
            bundle.putFloat("bri", FaceContext.getInstance().getLivenessResult().getQi().getB());
            bundle.putFloat("mblur", FaceContext.getInstance().getLivenessResult().getQi().getMb());
            bundle.putFloat("gblur", FaceContext.getInstance().getLivenessResult().getQi().getGb());
            bundle.putFloat("qua", FaceContext.getInstance().getLivenessResult().getQi().getQ());

            if (FaceContext.getInstance().getLivenessResult() != null && FaceContext.getInstance().getLivenessResult().getAs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().size() > 0
                    && FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs().size() > 0) {
                bundle.putLong("img2_ts", FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs().get(0).getT());
            }
            if (FaceContext.getInstance().getLivenessResult() != null && FaceContext.getInstance().getLivenessResult().getAs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().size() > 0
                    && FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs().size() > 1) {
                bundle.putLong("img3_ts", FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs().get(1).getT());
            }
            if (FaceContext.getInstance().getLivenessResult() != null && FaceContext.getInstance().getLivenessResult().getAs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().size() > 1
                    && FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs().size() > 0) {
                bundle.putLong("img4_ts", FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs().get(0).getT());
            }
            if (FaceContext.getInstance().getLivenessResult() != null && FaceContext.getInstance().getLivenessResult().getAs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().size() > 1
                    && FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs() != null
                    && FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs().size() > 1) {
                bundle.putLong("img5_ts", FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs().get(1).getT());
            }
            bundle.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());
            EventTracker.getInstance().track("10014", bundle);
            // A delay of 0 defers the listener and the finish callback with code 0 to a later
            // main-thread message.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onDetectSuccess();
                    }
                    finishWithCode(0);
                }
            }, 0);
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            finishWithCode(200);
        }
        LogUtil.i("doDetectStop end");
    }


    /**
     * 0 marks success; every catch block that finishes the flow passes 200.
     */
    private void finishWithCode(int state) {
        if (finishCallback != null) {
            finishCallback.onFinish(state);
        }
    }

    // 按当前阶段处理每一帧
    private void doFrameDetected(FaceFrame result) {
        LogUtil.d("doFrameDetected");
        try {
            if (listener != null) {
                listener.onFrameProcessed(result);
            }

            // Before phase 2, with recognition on and image check off, each face frame brighter
            // than the default threshold is recognized inline until one passes. That frame becomes
            // the best frame, is saved and ends the adjust step, so recognition can finish
            // adjustment before the detector's KEEP_STILL success.
            if (FaceContext.getInstance().getFaceState().getCurrentPhase() < 2) {
                if (paramsHelper != null && paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)
                        && !paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE", false)) {
                    LogUtil.d("doFaceRecognize before adjustEnd");
                    if (result.hasFace() && result.getDetectInfo().getBrightness()
                            > Setting.DEFAULT_BRIGHTNESS_THRESHOLD) {
                        if (doFaceRecognize(result.getImageData(), result.getImageWidth(), result.getImageHeight(), result.getImageAngle())) {
                            FaceContext.getInstance().setBestFrame(result);
                            fillImageQuality(result, FaceContext.getInstance().getLivenessResult().getQi());
                            saveBestFrameToResult(FaceContext.getInstance().getLivenessResult());
                            doAdjustEnd(result);
                        }
                    }
                }
            } else if (FaceContext.getInstance().getFaceState().getCurrentPhase() == 2) {
                // With zero actions nothing starts here, since doAdjustEnd has already ended the
                // session.
                if (getParamsHelper().getParams().getInt("KEY_ACTION_COUNT", 2) > 0) {
                    startActionDetect();
                }
            } else if (FaceContext.getInstance().getFaceState().getCurrentPhase() == 5) {
                // Recognition gets 3000 ms, after which the session succeeds even without a pass.
                // Example: recognizing started at t, so a frame arriving at t+3001 ms calls
                // doRecognizeEnd.
                if (System.currentTimeMillis() - FaceContext.getInstance().getRecognizeStartTime()
                        > 3000L) {
                    doRecognizeEnd(result);
                } else {
                    if (paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE", false)) {
                        LogUtil.d("doFaceRecognize in PHASE_RECOGNIZING");
                        if (result.hasFace()) {
                            recognizeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The phase is checked again on the background thread
                                        // because the session may have moved on before the task
                                        // runs.
                                        if (FaceContext.getInstance().getFaceState().getCurrentPhase() == 5) {
                                            if (doFaceRecognize(result.getImageData(), result.getImageWidth(), result.getImageHeight(), result.getImageAngle())) {
                                                doRecognizeEnd(result);
                                            }
                                        }
                                    } catch (Throwable e) {
                                    }
                                }
                            });
                        }
                    }
                }
            }
            int errCode = checkFrameErrorCode(result);
            if (errCode != 0 && FaceContext.getInstance().getFaceState().getCurrentPhase() < 7) { // 防止statemachine失败后,仍然猛调此处.
                dispatchError(errCode, new Bundle());
            }
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            finishWithCode(200);
        }
    }

    /**
     * Only acts in phase 5. After a success has set phase 7, a second caller, from the timeout
     * path or from background recognition, returns without effect.
     */
    private void doRecognizeEnd(FaceFrame frame) {
        LogUtil.d("doRecogizeEnd");
        try {
            if (FaceContext.getInstance().getFaceState().getCurrentPhase() != 5) {
                return;
            }
            doDetectSuccess();
        } catch (Throwable t) {
            EventTracker.getInstance().reportException(t);
            finishWithCode(200);
        }
    }

    /**
     * UI listener. onActionStart and onActionEnd receive the face state's 0-based current index,
     * and onLivenessError is always preceded by stopDetect.
     */
    public interface DetectCallback {
        void onFrameProcessed(FaceFrame result);

        void onActionStart(LivenessDetector.DetectType detectType, int index, int total);

        void onActionEnd(LivenessDetector.DetectType detectType, int index, int total);

        void onLivenessError(int errorType, Bundle data);

        void onRecoverableError(int errorType);

        void onDetectStart();

        //步骤校正开始
        void onAdjustStart();

        //步骤校正结束
        void onAdjustEnd();

        //识别开始
        void onRecognizeStart();

        //检测成功
        void onDetectSuccess();
    }

    /**
     * Maps prompt kinds to raw sound resources; getSoundRaw chooses among them.
     */
    enum ActionSound {
        BLINK(R.raw.face_blink), MOUTH(R.raw.face_open_mouth),
        POS_PITCH_DOWN(R.raw.face_pitch_down), POS_PITCH_UP(R.raw.face_pitch_up), POS_YAW(R.raw.face_yaw_left_right);

        int rawID;

        ActionSound(int raw) {
            rawID = raw;
        }

        public int getRaw() {
            return rawID;
        }

    }

    /**
     * Lifecycle hooks required by the implemented interfaces; they have nothing to do here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }
}
