/*
 * Passes the x, y and z acceleration of each event to detectStep on the listener's thread; events
 * from other sensor types and accuracy changes are ignored.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** Hands each accelerometer sample to the service's step detection. */
class StepSensorListener implements SensorEventListener {
    final BuShuTongJiService service;

    StepSensorListener(BuShuTongJiService service) {
        this.service = service;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            service.detectStep(event.values[0], event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
