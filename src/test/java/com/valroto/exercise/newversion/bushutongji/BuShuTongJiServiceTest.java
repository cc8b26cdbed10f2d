/*
 * Checks that BuShuTongJiService turns accelerometer readings into steps, broadcasts the count
 * with a derived distance and calorie figure, and saves the day's row. A fake accelerometer is
 * added, and the user's height and weight are set on SportsApp, before the service starts. Ten
 * dip-and-peak pairs are sent, and the last broadcast is read. StepSaveTimerTask is then run
 * directly against a row that already holds a server id.
 */
package com.valroto.exercise.newversion.bushutongji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

/** The day's step counter broadcasts its count every ten steps and keeps one row a day. */
@RunWith(RobolectricTestRunner.class)
public class BuShuTongJiServiceTest {

    @Test
    public void stepsAreBroadcastAndSavedForTheDay() throws Exception {
        SportsApp app = (SportsApp) RuntimeEnvironment.getApplication();
        UserDetail user = new UserDetail();
        user.setUid(7);
        user.setHeight(180);
        user.setWeight(70);
        app.setSportUser(user);
        // Added before the service starts, so the service finds a sensor to listen on.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);

        ServiceController<BuShuTongJiService> controller =
                Robolectric.buildService(BuShuTongJiService.class).create().startCommand(0, 1);
        BuShuTongJiService service = controller.get();
        // Waits up to 50 × 20 ms, about one second, for the service to fill stepIntent, since
        // readings sent before it is ready would be lost; sleeping lets other threads run and
        // idling runs main-looper posts.
        for (int i = 0; i < 50 && service.stepIntent.getExtras() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // a dip below 8.2 m/s² then a peak above 9.8 is one step
        for (int i = 0; i < 10; i++) {
            // 8 is below the 8.2 dip and 10 is above the 9.8 peak, so each pair is one step and
            // ten loops give ten steps.
            for (float g : new float[] { 8f, 10f }) {
                sensors.sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, g }).build());
            }
        }
        // Delivers broadcasts posted to the main looper before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.valroto.exercise.newversion.bushutongji.JIBU", last.getAction());
        assertEquals(10, last.getIntExtra("steps", 0));
        // km = height × 0.45 / 100000 × steps; kcal = weight × km × 1.036
        assertEquals(0.0081, last.getDoubleExtra("distance", 0), 1e-9);
        // 70 × 0.0081 × 1.036 = 0.587412 kcal.
        assertEquals(0.587412, last.getDoubleExtra("calorie", 0), 1e-6);

        // the day already carries its server id, which the save keeps
        ContentValues day = new ContentValues();
        day.put("uid", 7);
        day.put("day", StepMessageHandler.today());
        day.put("id", 42);
        day.put("step_num", 0);
        // Inserted with id 42 and 0 steps, so the save must update the steps without losing the
        // id.
        StepDatabase.getInstance(app).insert(day, true);
        // Runs the save task at once instead of waiting for the service's timer.
        new StepSaveTimerTask(service).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved steps are now the counted 10, and the id stays 42.
        assertEquals(10, StepDatabase.getInstance(app).getRecord(7, StepMessageHandler.today()).getSteps());
        assertEquals(42, StepDatabase.getInstance(app).getRecord(7, StepMessageHandler.today()).getId());
        // stops the service's save timer, so no tick reaches a later test
        controller.destroy();
    }
}
