// Replaces FaceRecognitionResult of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement
// written from the calls of the tree's biometrics.build files.
package com.alibaba.security.biometrics.facerecognition;

public class FaceRecognitionResult {
    private final int result;
    private final float score;

    /** result 0 means compared, with score the similarity (0..1). */
    public FaceRecognitionResult(int result, float score) {
        this.result = result;
        this.score = score;
    }

    public int getResult() {
        return result;
    }

    public float getScore() {
        return score;
    }
}
