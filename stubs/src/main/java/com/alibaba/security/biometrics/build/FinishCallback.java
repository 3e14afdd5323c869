// Replaces FinishCallback of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: where a finished check sends its result code.
package com.alibaba.security.biometrics.build;

public interface FinishCallback {
    /** 0 passed, otherwise the error code. */
    void sendResult(int result);

    default void onFinish(int code) {
        sendResult(code);
    }
}
