// Replaces DeviceCheck of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files.
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

public interface DeviceCheck {
    boolean check(Bundle params);

    /** Why the last check failed. */
    int getErrorCode();
}
