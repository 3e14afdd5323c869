// Replaces IFaceRecognizer of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written
// from the calls of the tree's biometrics.build files: compares a face image with a template.
package com.alibaba.security.biometrics.facerecognition;

import android.content.Context;
import android.os.Bundle;

public interface IFaceRecognizer {
    /** 0 ready, 10004 not initialised. */
    int getStatus();

    /** 0 when the recognizer is ready, otherwise an error code. */
    int init(Context context, Bundle params);

    FaceRecognitionResult recognize(byte[] image, int width, int height, int angle, byte[] template);
}
