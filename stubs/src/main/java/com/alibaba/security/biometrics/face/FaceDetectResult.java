// Replaces FaceDetectResult of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement
// written from the calls of the tree's FaceDetectProcessor2: what one detected frame showed, read from its public
// fields.
package com.alibaba.security.biometrics.face;

import android.graphics.Rect;
import android.graphics.RectF;

public class FaceDetectResult {
    public float faceQuality, brightness, gaussianBlur, pitchScore, yawScore, mouthScore, blinkScore, landmarkScore,
            brightDiff, backHightLight, faceSpeed;
    public int imageWidth, imageHeight, facesDetected, checkResult;
    public RectF facePosition;
    public Rect faceSize;
    public boolean success;
    public byte[] bestImageData;
    public int[] errors;

    public boolean isSuccess() {
        return success;
    }

    public void setFaceQuality(float faceQuality) {
        this.faceQuality = faceQuality;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setGaussianBlur(float gaussianBlur) {
        this.gaussianBlur = gaussianBlur;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setPitchScore(float pitchScore) {
        this.pitchScore = pitchScore;
    }

    public void setYawScore(float yawScore) {
        this.yawScore = yawScore;
    }

    public void setMouthScore(float mouthScore) {
        this.mouthScore = mouthScore;
    }

    public void setBlinkScore(float blinkScore) {
        this.blinkScore = blinkScore;
    }

    public void setLandmarkScore(float landmarkScore) {
        this.landmarkScore = landmarkScore;
    }

    public void setBrightDiff(float brightDiff) {
        this.brightDiff = brightDiff;
    }

    public void setBackHightLight(float backHightLight) {
        this.backHightLight = backHightLight;
    }

    public void setFaceSpeed(float faceSpeed) {
        this.faceSpeed = faceSpeed;
    }

    public void setFacesDetected(int facesDetected) {
        this.facesDetected = facesDetected;
    }

    public void setFacePosition(RectF facePosition) {
        this.facePosition = facePosition;
    }

    public void setFaceSize(Rect faceSize) {
        this.faceSize = faceSize;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setBestImageData(byte[] bestImageData) {
        this.bestImageData = bestImageData;
    }

    public void setErrors(int[] errors) {
        this.errors = errors;
    }
}
