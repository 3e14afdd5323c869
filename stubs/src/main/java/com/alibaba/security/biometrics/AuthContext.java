// Replaces AuthContext of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written
// from the calls of the tree's biometrics.build files: one verification request: who asks, its parameters, its
// callback and state.
package com.alibaba.security.biometrics;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.build.AuthProcessor;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;

public class AuthContext {
    public enum AuthType {
        BIO_FACE
    }

    public enum AuthState {
        INIT, PROCESSING
    }

    /** How the SDK answers the caller; results come with K_CALLBACK_* and K_RESULT_DATA keys. */
    public interface AuthCallback {
        void onSuccess(Context context, Bundle data);

        void onError(Context context, int errorCode, Bundle data);

        default void onMessage(Context context, String message, Bundle data) {
        }

        /** Asked when an action failed too often: 0 ends with 1012, 1 with 1071, others with 1072. */
        default int onBeforeRetry(AuthContext authContext, Bundle data) {
            return 0;
        }

        default void doRecord(Bundle record) {
        }
    }

    private final Context context;
    private final AuthType authType;
    private final Bundle authParams;
    private final AuthCallback authCallback;
    private AuthState authState = AuthState.INIT;
    private AuthProcessor actualProcessor;
    private IFaceRecognizer faceRecognizer;

    public AuthContext(Context context, AuthType authType, Bundle authParams, AuthCallback authCallback) {
        this.context = context;
        this.authType = authType;
        this.authParams = authParams;
        this.authCallback = authCallback;
    }

    public Context getContext() {
        return context;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public Bundle getAuthParams() {
        return authParams;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public AuthState getAuthState() {
        return authState;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public AuthProcessor getActualProcessor() {
        return actualProcessor;
    }

    public void setActualProcessor(AuthProcessor actualProcessor) {
        this.actualProcessor = actualProcessor;
    }

    public IFaceRecognizer getFaceRecognizer() {
        return faceRecognizer;
    }

    public void setFaceRecognizer(IFaceRecognizer faceRecognizer) {
        this.faceRecognizer = faceRecognizer;
    }
}
