// Stands in for CameraMgr of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a stand-in: it opens
// no camera and delivers no frames; it only reports the preview size set for it.
package com.alibaba.security.biometrics.face.auth.camera;

public class CameraMgr {
    private static final CameraMgr INSTANCE = new CameraMgr();
    private int previewWidth = 640, previewHeight = 480;

    public static CameraMgr getInstance() {
        return INSTANCE;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }
}
