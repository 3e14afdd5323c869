/*
 * Wraps one camera frame and the analyser's result for it as a FaceFrame. The constructor copies
 * the result's values into a fresh DetectInfo, so later readers see only DetectInfo. The face box
 * is kept both in pixels and as fractions of the rotated frame size, and each eye box is widened
 * and clipped to the image. Every cropped-image getter returns the whole frame's bytes unchanged.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

public class DetectedFaceFrame extends FaceFrame {
    protected FaceAnalysisResult detectResult;
    protected byte[] imageData;
    protected int imageWidth;
    protected int imageHeight;
    protected int imageAngle;

    public DetectedFaceFrame(FaceAnalysisResult result, byte[] imageData, int width, int height, int angle) {
        this.detectResult = result;
        this.imageData = imageData;
        this.imageWidth = width;
        this.imageHeight = height;
        this.imageAngle = angle;
        // At 90 or 270 degrees width and height swap, so the normalised box uses the upright
        // frame: a 640x480 frame at 90 degrees divides x by 480 and y by 640.
        int angleW = width;
        int angleH = height;
        if (angle == 90 || angle == 270) {
            angleW = height;
            angleH = width;
        }
        // DetectInfo is set before the null check, so a frame with no result still has one, and
        // facesDetected reports 0 for it.
        this.setDetectInfo(new DetectInfo());
        if (result == null) {
            return;
        }

        Rect faceRect = result.faceRect;
        LogUtil.d("faceSize=" + result.faceRect);
        detectInfo.setFaceSize(result.faceRect);

        RectF figerBoxRect = new RectF();
        // With a side of 0 or 1, the box stays at RectF's default zeros instead of being divided
        // by that size.
        if (angleW > 1 && angleH > 1) {
            figerBoxRect.left = (float) (faceRect.left) / (float) (angleW);
            figerBoxRect.right = (float) (faceRect.right) / (float) (angleW);
            figerBoxRect.top = (float) (faceRect.top) / (float) (angleH);
            figerBoxRect.bottom = (float) (faceRect.bottom) / (float) (angleH);
        }
        detectInfo.setPosition(figerBoxRect);

        LogUtil.d("facePosition=" + figerBoxRect);

        Rect leftEyeRect = new Rect();
        // Landmarks 8, 12, 11 and 15 give the left eye's left, right, top and bottom in pixels;
        // landmarks 16, 20, 19 and 23 are used the same way for the right eye below.
        leftEyeRect.left = (int) result.landmarks[8];
        leftEyeRect.right = (int) result.landmarks[12];
        leftEyeRect.top = (int) result.landmarks[11];
        leftEyeRect.bottom = (int) result.landmarks[15];
        // 眼睛区域向外扩展较长边的1/8，并限制在图像内
        int size = Math.max(leftEyeRect.width(), leftEyeRect.height());
        // Example: an eye box 40 wide and 24 high grows by 40/8 = 5 on each side. Left and top are
        // then clamped to 0, and right and bottom to the unrotated width and height.
        int detal = size / 8;
        leftEyeRect.left = Math.max(0, leftEyeRect.left - detal);
        leftEyeRect.right = Math.min(width, leftEyeRect.right + detal);
        leftEyeRect.top = Math.max(0, leftEyeRect.top - detal);
        leftEyeRect.bottom = Math.min(height, leftEyeRect.bottom + detal);

        detectInfo.setLeftEyeRect(leftEyeRect);

        Rect rightEyeRect = new Rect();
        rightEyeRect.left = (int) result.landmarks[16];
        rightEyeRect.right = (int) result.landmarks[20];
        rightEyeRect.top = (int) result.landmarks[19];
        rightEyeRect.bottom = (int) result.landmarks[23];
        // 眼睛区域向外扩展较长边的1/8，并限制在图像内
        size = Math.max(rightEyeRect.width(), rightEyeRect.height());
        detal = size / 8;
        rightEyeRect.left = Math.max(0, rightEyeRect.left - detal);
        rightEyeRect.right = Math.min(width, rightEyeRect.right + detal);
        rightEyeRect.top = Math.max(0, rightEyeRect.top - detal);
        rightEyeRect.bottom = Math.min(height, rightEyeRect.bottom + detal);

        detectInfo.setRightEyeRect(rightEyeRect);
        detectInfo.setBrightness(result.brightness);
        detectInfo.setFaceQuality(result.faceQuality);
        detectInfo.setStaticQuality(result.staticQuality);
        detectInfo.setCheckResult(result.getCheckResult().getValue());
        // The pitch flag is set to true for every frame, whatever the result holds.
        detectInfo.setPitch3d(true);
        detectInfo.setPitchScore(result.pitchScore);
        detectInfo.setYawScore(result.yawScore);
        detectInfo.setMouthScore(result.mouthScore);
        detectInfo.setBlinkScore(result.blinkScore);
        detectInfo.setLandmarkScore(result.landmarkScore);
        detectInfo.setBrightDiff(result.brightDiff);
        detectInfo.setBackHightlight(result.backHightlight);
        detectInfo.setFaceSpeed(result.faceSpeed);
        LogUtil.d("backHightlight=" + result.backHightlight);
    }

    @Override
    public byte[] getImageData() {
        return imageData;
    }

    @Override
    public int facesDetected() {
        // Reports at most one face: 0 when there is no result or hasFace is false, otherwise 1.
        return (detectResult == null) ? 0 : (detectResult.hasFace ? 1 : 0);
    }

    @Override
    public float getFaceQuality() {
        return detectInfo.getFaceQuality();
    }

    @Override
    public byte[] getCroppedFaceImageData() {
        return imageData;
    }

    @Override
    public byte[] getCroppedFaceImageData(int whichFace) {
        return imageData;
    }

    @Override
    public byte[] getCroppedFaceImageData(Rect boundsToCrop) {
        return imageData;
    }

    @Override
    public byte[] getCroppedFaceImageData(int whichFace, Rect boundsToCrop) {
        return imageData;
    }

    @Override
    public RectF getFacePos() {
        if (this.getDetectInfo() == null) {
            return null;
        } else {
            return this.getDetectInfo().getPosition();
        }
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int getImageAngle() {
        return imageAngle;
    }
}
