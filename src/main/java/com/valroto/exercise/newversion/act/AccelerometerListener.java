/*
 * Receives sensor events and, for accelerometer readings, copies the three axis values into the
 * owning sleep activity's lastX, lastY and lastZ fields, then passes them to its detectStep
 * method.
 */
package com.valroto.exercise.newversion.act;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

class AccelerometerListener implements SensorEventListener {
	final SleepMainActivity owner;

	AccelerometerListener(SleepMainActivity sleepMainActivity) {
		super();
		owner = sleepMainActivity;
	}

	@Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            owner.lastX = event.values[0];
            owner.lastY = event.values[1];
            owner.lastZ = event.values[2];

            // 判断加速度的大小
            float v = (float) Math.sqrt(owner.lastX * owner.lastX + owner.lastY * owner.lastY + owner.lastZ
                    * owner.lastZ);
            // The magnitude v is only logged, and detectStep gets the raw axes: a reading of (0,
            // 0, 9.8) logs 9.8.
            Log.v("bed", "accelerometer=" + v );
            owner.detectStep(owner.lastX, owner.lastY, owner.lastZ);

        }
    }
}
