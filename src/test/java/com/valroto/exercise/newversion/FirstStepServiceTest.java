/*
 * Creates FirstStepService, takes it from its LocalBinder as a bound client would, and registers a
 * StepDataCallback that writes into the steps and calories fields. Accelerometer events sent
 * through the shadow SensorManager are counted once startStepCount has run. Destroying the service
 * stores the count in the preferences file named for uid 7.
 */
package com.valroto.exercise.newversion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The accelerometer counts steps in FirstStepService, which hands them to a bound client. */
@RunWith(RobolectricTestRunner.class)
public class FirstStepServiceTest {
    private SportsApp app;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    /**
     * -1 means no callback has come yet, so reading 0 after startStepCount shows that the service
     * reported.
     */
    private int steps = -1;
    private float calories = -1;

    @Before
    public void setUp() {
        app = (SportsApp) org.robolectric.RuntimeEnvironment.getApplication();
        UserDetail user = new UserDetail();
        user.setUid(7);
        app.setSportUser(user);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
    }

    /** One swing above 8.5 m/s² and back below it: a step. */
    private void swing() {
        // The z value starts at rest near 9.8, rises to 12 and falls to 6, giving exactly one
        // crossing up and one down.
        for (float g : new float[] { 9.8f, 12f, 6f }) {
            sensors.sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, g }).build());
        }
    }

    @Test
    public void stepsReachTheBoundClientAndAreKeptForTheDay() {
        ServiceController<FirstStepService> controller = Robolectric.buildService(FirstStepService.class).create();
        FirstStepService service = ((LocalBinder) controller.get().onBind(new Intent())).getService();
        service.setCallback(new StepDataCallback() {
            public void onStepsChanged(int value) {
                steps = value;
            }

            public void onCaloriesChanged(float value) {
                calories = value;
            }
        });
        // startStepCount reports the starting count to the callback at once.
        service.startStepCount();
        assertEquals(0, steps);

        swing();
        assertEquals(1, steps);
        // The calorie tracker adds a male, metric stride of 70 cm per step: 1.02784823 × 70 / 100000.
        assertEquals(0.00071949f, calories, 1e-7);

        controller.destroy();
        // Destroying the service writes the count under steps in the preferences file named for
        // the user's uid.
        assertEquals(1, app.getSharedPreferences("UID7", 0).getInt("steps", -1));
    }
}
