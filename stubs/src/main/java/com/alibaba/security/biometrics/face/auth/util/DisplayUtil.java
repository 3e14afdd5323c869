// Replaces DisplayUtil of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written
// from the calls of the tree's biometrics.build files: the angle camera frames are turned by: the front camera's,
// or the back camera's once K_BACK_CAMERA_CFG named one.
package com.alibaba.security.biometrics.face.auth.util;

import android.hardware.Camera;

public class DisplayUtil {
    private static volatile String backCameraConfig;

    public static void setBackCameraConfig(String config) {
        backCameraConfig = config;
    }

    /** The chosen camera's orientation in degrees; 0 when there is no such camera. */
    public static int getRotationAngle() {
        int facing = backCameraConfig != null ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    return info.orientation;
                }
            }
        } catch (RuntimeException e) {
            // no camera service
        }
        return 0;
    }
}
