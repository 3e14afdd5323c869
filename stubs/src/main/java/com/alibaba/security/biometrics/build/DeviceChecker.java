// Replaces DeviceChecker of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: a camera and the permission to use it (the error
// codes are two of the controller's fatal codes; the SDK's own table is not known).
package com.alibaba.security.biometrics.build;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DeviceChecker implements DeviceCheck {
    public static final int ERROR_NO_CAMERA = 1014;
    public static final int ERROR_NO_CAMERA_PERMISSION = 1051;
    private final Context context;
    private int errorCode;

    public DeviceChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean check(Bundle params) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            errorCode = ERROR_NO_CAMERA;
        } else if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            errorCode = ERROR_NO_CAMERA_PERMISSION;
        } else {
            errorCode = 0;
        }
        return errorCode == 0;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
