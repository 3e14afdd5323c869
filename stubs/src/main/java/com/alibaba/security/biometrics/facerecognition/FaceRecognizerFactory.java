// Stands in for FaceRecognizerFactory of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a stand-
// in: the SDK's native face recognizer is not here, so it gives none (a caller may put its own IFaceRecognizer on
// the AuthContext).
package com.alibaba.security.biometrics.facerecognition;

public class FaceRecognizerFactory {
    public static IFaceRecognizer getInstance() {
        return null;
    }
}
