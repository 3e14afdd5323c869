/*
 * Feeds one camera frame from the auth context's parameters into a LivenessDetector supplied by a
 * subclass. It turns each detector frame callback into a FaceDetectResult, which goes to the auth
 * callback when that callback is a FaceDetectCallback. processAuth records the upright image size
 * and passes the raw frame to the detector's doDetect. The detector then calls onFrame and
 * onMessage on this object as its DetectListener. getNextDetectType returns null, so no follow-up
 * detection type is chosen here.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.FaceDetectCallback;
import com.alibaba.security.biometrics.face.FaceDetectResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public abstract class FaceDetectProcessor2 extends AuthProcessor implements LivenessDetector.DetectListener {
    protected int imageWidth;
    protected int imageHeight;

    public FaceDetectProcessor2() {
        authType = AuthContext.AuthType.BIO_FACE;
    }

    @Override
    protected boolean processAuth(AuthContext context) {
        boolean ret = false;
        try {
            byte[] data = context.getAuthParams().getByteArray("K_IMG_DATA");
            int angle = context.getAuthParams().getInt("K_IMG_ROTATION");
            // imageWidth and imageHeight keep the upright size: a 640x480 frame rotated 90 degrees
            // gives imageWidth 480 and imageHeight 640, while doDetect still gets the raw 640 and
            // 480 plus the angle.
            if (angle == 90 || angle == 270) {
                imageHeight = context.getAuthParams().getInt("K_IMG_WIDTH");
                imageWidth = context.getAuthParams().getInt("K_IMG_HEIGHT");
            } else {
                imageWidth = context.getAuthParams().getInt("K_IMG_WIDTH");
                imageHeight = context.getAuthParams().getInt("K_IMG_HEIGHT");
            }

            // getDetector2 is called once for this check and again for the detect call; a null
            // detector returns false with no detection.
            if (getDetector2(context) == null) {
                Log.e("FaceDetectProcessor", "getDetector() fail");
                return false;
            }
            getDetector2(context).doDetect(
                data, context.getAuthParams().getInt("K_IMG_WIDTH"),
                context.getAuthParams().getInt("K_IMG_HEIGHT"), angle,
                context.getAuthParams());
            // True means only that doDetect returned without throwing; any exception is logged and
            // gives false.
            ret = true;
        } catch (Exception e) {
            Log.e("FaceDetectProcessor", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public LivenessDetector.DetectType getNextDetectType(FaceFrame frame, LivenessDetector.DetectType detectType) {
        return null;
    }

    /**
     * Called on every processAuth, and again in onFrame when a successful result needs the best
     * image.
     */
    protected abstract LivenessDetector getDetector2(AuthContext context);

    /**
     * 实时回调 包含实时检测值
     */
    @Override
    public void onFrame(long timeMillis, FaceFrame faceFrame) {
        if (authContext.getAuthCallback() != null && authContext.getAuthCallback() instanceof FaceDetectCallback) {
            FaceDetectCallback fdCallback = (FaceDetectCallback) authContext.getAuthCallback();
            FaceDetectResult faceDetectResult = new FaceDetectResult();
            boolean reset = (faceFrame != null && faceFrame.getDetectInfo() != null);
            if (reset) {
                // Quality prefers staticQuality when it is above 0, otherwise faceQuality when it
                // is not negative; for example, static 0 and face 0.8 gives 0.8. Brightness and
                // blur are copied only when not negative, and the result's own defaults stay
                // otherwise.
                if (faceFrame.getDetectInfo().getStaticQuality() > 0) {
                    faceDetectResult.setFaceQuality(faceFrame.getDetectInfo().getStaticQuality());
                } else if (faceFrame.getDetectInfo().getFaceQuality() >= 0) {
                    faceDetectResult.setFaceQuality(faceFrame.getDetectInfo().getFaceQuality());
                }
                if (faceFrame.getDetectInfo().getBrightness() >= 0) {
                    faceDetectResult.setBrightness(faceFrame.getDetectInfo().getBrightness());
                }
                if (faceFrame.getDetectInfo().getGaussianBlur() >= 0) {
                    faceDetectResult.setGaussianBlur(faceFrame.getDetectInfo().getGaussianBlur());
                }
                faceDetectResult.setImageWidth(faceFrame.getImageWidth());
                faceDetectResult.setImageHeight(faceFrame.getImageHeight());
                faceDetectResult.setPitchScore(faceFrame.getDetectInfo().getPitchScore());
                faceDetectResult.setYawScore(faceFrame.getDetectInfo().getYawScore());
                faceDetectResult.setMouthScore(faceFrame.getDetectInfo().getMouthScore());
                faceDetectResult.setBlinkScore(faceFrame.getDetectInfo().getBlinkScore());
                faceDetectResult.setLandmarkScore(faceFrame.getDetectInfo().getLandmarkScore());
                faceDetectResult.setBrightDiff(faceFrame.getDetectInfo().getBrightDiff());
                faceDetectResult.setBackHightLight(faceFrame.getDetectInfo().getBackHightlight());
                faceDetectResult.setFaceSpeed(faceFrame.getDetectInfo().getFaceSpeed());
            }
            // Face position, size, check result, the K_RESULT success flag and the K_ERRORCODE
            // list are filled only when a face is present. The callback still fires for frames
            // with no face and for a null frame.
            if (faceFrame != null && faceFrame.hasFace()) {
                faceDetectResult.setFacesDetected(faceFrame.facesDetected());
                if (faceFrame.getFacePos() != null) {
                    faceDetectResult.setFacePosition(new RectF(faceFrame.getFacePos()));
                }
                if (faceFrame.getFaceSize() != null) {
                    faceDetectResult.setFaceSize(new Rect(faceFrame.getFaceSize()));
                }
                faceDetectResult.setCheckResult(faceFrame.getDetectInfo().getCheckResult());
                if (faceFrame.getExts() != null && faceFrame.getExts().containsKey("K_RESULT")) {
                    faceDetectResult.setSuccess(faceFrame.getExts().getBoolean("K_RESULT", false));
                    // On success, the image data of the detector's first valid frame becomes the
                    // best image.
                    if (faceDetectResult.isSuccess() && getDetector2(authContext).getValidFrame() != null
                        && getDetector2(authContext).getValidFrame().size() > 0) {
                        faceDetectResult.setBestImageData(
                            getDetector2(authContext).getValidFrame().get(0).getImageData());
                    }
                }
                if (faceFrame.getExts() != null && faceFrame.getExts().containsKey("K_ERRORCODE")) {
                    faceDetectResult.setErrors(faceFrame.getExts().getIntArray("K_ERRORCODE"));
                }
            }
            fdCallback.onFaceDetected(authContext, faceDetectResult, faceFrame);
        }
    }

    @Override
    public void onMessage(int msgType, Bundle msgExtra) {
        if (authContext.getAuthCallback() != null && authContext.getAuthCallback() instanceof FaceDetectCallback) {
            FaceDetectCallback fdCallback = (FaceDetectCallback) authContext.getAuthCallback();
            // The message type is passed as a string, and msgExtra is not forwarded; the callback
            // gets a new empty Bundle.
            fdCallback.onMessage(authContext, String.valueOf(msgType), new Bundle());
        }
    }
}
