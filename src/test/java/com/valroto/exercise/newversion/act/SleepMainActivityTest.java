/*
 * Exercises SleepMainActivity's night recording with a signed-in user, Robolectric's clock set to
 * one o'clock today and a shadow accelerometer registered with the sensor manager. The first test
 * walks a whole night: start, screen off, one sensor reading, an hourly upload, screen on and
 * stop. It then checks the locally saved record, the server's copy and the history screen's
 * progress bar. The second checks that a session stopped after nine minutes is neither saved nor
 * uploaded. local() reads the user's sleep records from the local database and online() reads the
 * server's list.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.SleepService;
import com.valroto.exercise.newversion.view.RoundProgressBar;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import order.TestResultRecord;

/**
 * The sleep monitor and its history. The package is instrumented so that its clock is Robolectric's,
 * set to one o'clock today, and a night can pass in a step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.valroto.exercise.newversion.act")
public class SleepMainActivityTest {
    private SignedIn signedIn;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start();
        Calendar oneOClock = Calendar.getInstance();
        oneOClock.set(Calendar.HOUR_OF_DAY, 1);
        oneOClock.set(Calendar.MINUTE, 0);
        oneOClock.set(Calendar.SECOND, 0);
        // The shadow clock moves only through advanceBy, so the gap from its current time to one
        // o'clock today is added to land exactly there.
        ShadowSystemClock.advanceBy(Duration.ofMillis(oneOClock.getTimeInMillis() - ShadowSystem.currentTimeMillis()));
        sensors = shadowOf((SensorManager) signedIn.app.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the activity starts, so its listener finds a
        // sensor and receives the events sent in the test.
        sensors.addSensor(accelerometer);
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<TestResultRecord> local() {
        // Local sleep records are looked up by the user's uid as a string.
        return db.DataManager.getInstance(signedIn.app).getSleepRecords(signedIn.app.getSportUser().getUid() + "");
    }

    private List<?> online() throws Exception {
        // Reads the server's records for the same session straight through ApiClient, not through
        // the activity.
        return ApiClient.getHeartRecordList(signedIn.app.getSessionId(), 0, true);
    }


    @Test
    public void aNightIsUploadedHourlyThenSavedUploadedAndScored() throws Exception {
        SleepMainActivity activity = Robolectric.buildActivity(SleepMainActivity.class).setup().get();
        String[] tips = activity.getResources().getStringArray(R.array.sleep_tips_list);
        assertEquals(tips[0], ((TextView) activity.findViewById(R.id.tips_view)).getText().toString());

        // Drains the services started during setup so that the next service read is the one the
        // start button launches.
        while (shadowOf(activity).getNextStartedService() != null) {
        }
        activity.findViewById(R.id.start_view).performClick();
        assertEquals(SleepService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        signedIn.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] { 0f, 4f, 7f }).build());
        // Message 200 is sent by hand rather than waiting for its timer, and idle() runs it so
        // waveList holds the new reading.
        activity.handler.sendEmptyMessage(200);
        idle();
        assertTrue(activity.waveList.contains(35));

        // An hour later a second message 200 triggers the hourly upload; the upload runs off the
        // main thread, so the test waits until the server's list is non-empty.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        activity.handler.sendEmptyMessage(200);
        idle();
        SignedIn.await(() -> !online().isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        // Thirty more minutes, then screen on, so the night is stopped at about half past two.
        signedIn.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // the night ends when it is stopped (half past two, unless the threads' waits moved the clock on)
        String stoppedAt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(ShadowSystem.currentTimeMillis()));
        // The second tap on start_view stops the monitor. The save toast marks the record as
        // stored, and its end time must match both the clock read above and the uploaded copy.
        activity.findViewById(R.id.start_view).performClick();
        SignedIn.await(() -> activity.getString(R.string.save_sleep_day_record_ok).equals(ShadowToast.getTextOfLatestToast()));
        TestResultRecord night = local().get(0);
        assertEquals("0.93", night.getRating());
        assertEquals(stoppedAt, night.getEndTime());
        assertEquals(night.getEndTime(), ((TestResultRecord) online().get(0)).getEndTime());

        // Stopping also launches SleepHistoryActivity; built from that same intent, it shows the
        // rating 0.93 as progress 93.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(SleepHistoryActivity.class.getName(), history.getComponent().getClassName());
        SleepHistoryActivity historyActivity = Robolectric.buildActivity(SleepHistoryActivity.class, history).setup().get();
        assertEquals(93, ((RoundProgressBar) historyActivity.findViewById(R.id.roundProgressBar1)).getProgress());
    }

    @Test
    public void aSessionShorterThanTenMinutesIsNotSaved() throws Exception {
        // The count is taken before the activity opens, so the check below compares against
        // whatever the database already held.
        int before = local().size();
        SleepMainActivity activity = Robolectric.buildActivity(SleepMainActivity.class).setup().get();
        activity.findViewById(R.id.start_view).performClick();
        // After nine minutes the stop only shows the less_sleep_ten_hour toast, and neither the
        // local nor the server list grows.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(9));
        activity.findViewById(R.id.start_view).performClick();

        assertEquals(activity.getString(R.string.less_sleep_ten_hour), ShadowToast.getTextOfLatestToast());
        assertEquals(before, local().size());
        assertEquals(0, online().size());
    }
}
