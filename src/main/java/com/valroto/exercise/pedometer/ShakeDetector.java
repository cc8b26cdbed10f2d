/*
 * Detects steps from accelerometer readings. A step is a rise of the acceleration magnitude above
 * a fixed threshold followed by a fall back below it, and at most one step counts per 600 ms. Each
 * step calls onStep on every added listener in the order they were added. Sensor events are
 * handled while holding the detector's own lock.
 */
package com.valroto.exercise.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import java.util.ArrayList;

/**
 * <h3>步伐检测器</h3>
 * <p>
 * Accelerometer-based step detection algorithm.
 * </p>
 * 
 */
public class ShakeDetector implements SensorEventListener {
    private static float shakeThreshold = 8.5f;
    private float limit = 0;
    private float buffer[] = new float[3 * 2];
    private float offsets[] = new float[2];
    private boolean ready = false;
    private float accelX = 0.f;
    private float accelY = 0.f;
    private float accelZ = 0.f;
    private long lastShakeTime = 0;
    private float samples[] = new float[3 * 2];
    private float mags[][] = { new float[3 * 2], new float[3 * 2] };
    private float mags2[] = new float[2 * 3];
    private int index = -1;
    private ArrayList<StepListener> listeners = new ArrayList<StepListener>();
    private Boolean shaking = false;
    private float lastMagnitude = 0f;
    private float halfScale = 480 * 0.5f;

    public ShakeDetector() {
        offsets[0] = -(480 * 0.5f * 0.05098581f);
        offsets[1] = -(480 * 0.5f * 0.016666668f);
    }

    /**
     * 处理传感器加速度数据
     * 
     * @param sensor
     * @param accelEvent
     */
    private void handleAccel(Sensor sensor, SensorEvent accelEvent) {
        if (accelEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelX = accelEvent.values[0];
            accelY = accelEvent.values[1];
            accelZ = accelEvent.values[2];
            float magnitude = (float) Math.sqrt(accelX * accelX + accelY
                    * accelY + accelZ * accelZ);

            // Arms on a rising sample above the threshold; e.g. a last value of 8.0 followed by
            // 9.2 sets shaking.
            if (magnitude > shakeThreshold && lastMagnitude < magnitude) {
                shaking = true;
            }
            if (shaking) {
                // Fires on a falling sample below the threshold; e.g. 9.2 followed by 7.9 counts a
                // step if the 600 ms gap allows it.
                if (magnitude < shakeThreshold && lastMagnitude > magnitude) {
                    long now = System.currentTimeMillis();
                    // Within 600 ms of the last step, shaking stays set, so the next falling
                    // sample below the threshold can still count.
                    if (now - lastShakeTime > 600) {
                        lastShakeTime = now;
                        for (StepListener stepListener : listeners) {
                            stepListener.onStep();
                        }
                        shaking = false;
                    }
                }
            }
            // Updated on every accelerometer sample, so rise and fall are always judged against
            // the previous reading.
            lastMagnitude = magnitude;

        }

    }

    public void setLimit(float limit) {
        this.limit = limit;
        Log.i("mLimit", "mLimit" + this.limit);
    }

    /**
     * There is no duplicate check: a listener added twice gets two onStep calls per step.
     */
    public void addListener(StepListener stepListener) {
        listeners.add(stepListener);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        synchronized (this) {
            // Everything except orientation reaches handleAccel, which then keeps only
            // accelerometer events.
            if (sensor.getType() != Sensor.TYPE_ORIENTATION) {
                handleAccel(sensor, event);
            }
        }
    }

}
