/*
 * Registers itself for accelerometer updates in the constructor and compares each reading with the
 * previous one. The first time the summed change across the three axes exceeds THRESHOLD, it posts
 * once on the "KEY_STOP_SENSOR" LiveEventBus channel. Later changes are ignored, but readings keep
 * arriving until stop unregisters the listener.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 监听加速度传感器：读数出现明显变化（真机被拿动）时发出 "KEY_STOP_SENSOR"，由主页上报并停止监听
 */
public class SensorManagerHelper implements SensorEventListener {

    /** 两次读数之差超过此值（m/s²）视为被拿动 */
    private static final float THRESHOLD = 0.5f;
    private final SensorManager sensorManager;
    private float[] last;
    private boolean posted;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // When there is no sensor service or no accelerometer, nothing is registered, and stop
        // remains harmless.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        if (last != null && !posted) {
            // Example: previous (0, 9.8, 0.1) and current (0.3, 9.6, 0.2) give 0.3 + 0.2 + 0.1 =
            // 0.6, which is above 0.5, so it posts.
            float d = Math.abs(v[0] - last[0]) + Math.abs(v[1] - last[1]) + Math.abs(v[2] - last[2]);
            if (d > THRESHOLD) {
                posted = true;
                LiveEventBus.get("KEY_STOP_SENSOR", String.class).post("moved");
            }
        }
        // The values are copied rather than kept by reference, because the framework may reuse the
        // event's values array for later events.
        last = new float[]{v[0], v[1], v[2]};
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }
}
