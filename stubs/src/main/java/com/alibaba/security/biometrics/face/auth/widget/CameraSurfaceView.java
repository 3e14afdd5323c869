// Stands in for CameraSurfaceView of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a stand-in: a
// plain SurfaceView that tells its listener about the surface but opens no camera, so onPreviewFrame is never
// called; frames reach the flow only through the detector stand-in (FaceLivenessDetector.feed).
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public interface CameraListener {
        void onStart();

        void onStop();

        void onPause();

        void onSurfaceChanged(int width, int height);

        void onCameraError(int errorCode);

        void onPreviewFrame(byte[] data, Camera camera);
    }

    private CameraListener listener;

    public CameraSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listener != null) {
            listener.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (listener != null) {
            listener.onStop();
        }
    }
}
