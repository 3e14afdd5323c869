// Replaces EnvironmentChecker of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a
// replacement written from the calls of the tree's biometrics.build files: whether the device has an ABI the SDK's
// detector is built for (the ones SoLoader maps).
package com.alibaba.security.biometrics.build;

import android.os.Build;

public class EnvironmentChecker {
    public static boolean isSupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if ("x86".equals(abi) || abi.startsWith("armeabi") || abi.startsWith("arm64")) {
                return true;
            }
        }
        return false;
    }
}
