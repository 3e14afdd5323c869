// Replaces SensorMonitor of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: tells from the accelerometer events it is given
// whether the phone shakes.
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class SensorMonitor {
    /** The summed change of the three axes (m/s^2) between two events that counts as shaking. */
    private static final float SHAKE_DELTA = 3f;
    private final float[] last = new float[3];
    private boolean hasLast, shaking;

    public SensorMonitor(Context context) {
    }

    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float delta = 0;
        for (int i = 0; i < 3; i++) {
            delta += Math.abs(event.values[i] - last[i]);
            last[i] = event.values[i];
        }
        shaking = hasLast && delta > SHAKE_DELTA;
        hasLast = true;
    }

    public boolean isShaking() {
        return shaking;
    }
}
