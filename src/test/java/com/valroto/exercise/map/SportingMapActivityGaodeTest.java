/*
 * Walks a run end to end on the AMap screen. pickRunningAndStart opens the sport picker, clicks
 * its first tile and builds SportingMapActivityGaode from the Intent that click fires, waiting on
 * a GPS fix for recording to begin. Tests then feed fixes through the shadow LocationManager and
 * accelerometer swings through the shadow SensorManager, which reach the activity through the
 * FirstStepService bound in setUp. runAMinute forces the clock to a full minute so the run is
 * saved, and stopWith presses a button in the stop dialog to end or discard the run.
 */
package com.valroto.exercise.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.GridView;

import app.model.UserProfile;

import com.valroto.exercise.FoxSportsType;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.FirstStepService;
import com.valroto.exercise.newversion.act.SignedIn;

import database.RecordDatabase;
import model.MediaItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** Pick a sport, record it on the AMap map from fixes and steps, then upload, keep or drop it. */
@RunWith(RobolectricTestRunner.class)
public class SportingMapActivityGaodeTest {
    private SignedIn user;
    private int uid;
    private LocationManager locationManager;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Set by pickRunningAndStart; the photo test uses it to pause, stop and destroy the screen
     * while the upload is still running.
     */
    private ActivityController<SportingMapActivityGaode> controller;

    @Before
    public void setUp() throws Exception {
        user = SignedIn.start();
        uid = user.app.getSportUser().getUid();
        // With this map type set, the picker is expected to start SportingMapActivityGaode, which
        // pickRunningAndStart asserts.
        user.app.mCurMapType = 1;
        // The record database outlives a single test, so runs saved by an earlier test would
        // otherwise be counted by saved().
        RecordDatabase.getInstance(user.app).getWritableDatabase().delete("sport_record", null, null);
        // The countdown length is set to 1 so that the three seconds of looper time in
        // pickRunningAndStart are enough for recording to begin.
        user.app.getSharedPreferences("save_djs", 0).edit().putInt("djs_time", 1).commit();
        sensorManager = (SensorManager) user.app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        locationManager = (LocationManager) user.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FirstStepService steps = Robolectric.buildService(FirstStepService.class).create().get();
        // Binding to FirstStepService is answered with this service instance's binder, so the
        // activity's bindService reaches a step counter that listens to the shadow accelerometer.
        shadowOf(user.app).setComponentNameAndServiceForBindServiceForIntent(new Intent(user.app, FirstStepService.class),
                new ComponentName(user.app, FirstStepService.class), steps.onBind(null));
    }

    @After
    public void tearDown() {
        user.stop();
    }

    /**
     * Delivers a fix at 2.5 m/s stamped with the current wall and elapsed time, then advances the
     * main looper one second so handlers posted on the fix run.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed(2.5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A dip then a peak of the accelerometer; steps come at most five a second. */
    private void step() throws InterruptedException {
        for (float g : new float[] { 7f, 11f }) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, g }).build());
        }
        // Two calls less than 200 ms apart would exceed five steps a second, so 210 ms lets each
        // call count as its own step.
        Thread.sleep(210);
    }

    /** Picks running in the sport picker and opens the AMap screen it starts; the countdown ends on a fix. */
    private SportingMapActivityGaode pickRunningAndStart() {
        // setup() runs the picker through create, start and resume so its grid and adapter exist
        // before the click.
        FoxSportsType picker = Robolectric.buildActivity(FoxSportsType.class).setup().get();
        GridView grid = picker.findViewById(com.valroto.exercise.R.id.grid_type);
        // Clicking position 0 must start the map screen and finish the picker, both asserted next.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(SportingMapActivityGaode.class.getName(), started.getComponent().getClassName());
        assertTrue(picker.isFinishing());
        // The map screen is built from the Intent the picker fired, so it sees whatever extras the
        // picker put there.
        controller = Robolectric.buildActivity(SportingMapActivityGaode.class, started).setup();
        SportingMapActivityGaode activity = controller.get();
        fix(39.900, 116.400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.recording);
        return activity;
    }

    /** A minute of the run: the clock's tick on the full minute saves it once it is long enough. */
    private void runAMinute(SportingMapActivityGaode activity) {
        // Backdating startTime by 60 000 ms and sending message 1 makes the clock handler compute
        // 60 elapsed seconds at once instead of waiting a real minute.
        activity.startTime = System.currentTimeMillis() - 60_000;
        activity.timerHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, activity.sportSeconds);
    }

    /**
     * Rows of this user still waiting for upload; a run leaves this list once it is uploaded or
     * deleted.
     */
    private List<UserProfile> saved() {
        return RecordDatabase.getInstance(user.app).getRecordsToUpload(uid);
    }

    /**
     * bt_ok ends the run and bt_giveup discards it, as the tests below check.
     */
    private void stopWith(SportingMapActivityGaode activity, int button) {
        activity.findViewById(com.valroto.exercise.R.id.stopBtn).performClick();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(button).performClick();
    }

    @Test
    public void runWithPhotoIsUploadedWithItsMediaAndCoins() throws Exception {
        SportingMapActivityGaode activity = pickRunningAndStart();
        fix(39.901, 116.400);
        step();
        step();
        // Two step() calls 210 ms apart count as two steps.
        assertEquals(2, activity.stepCount);
        // one leg of 0.001° of latitude, about 111 m
        assertEquals(0.111, activity.distance, 0.002);

        // Storage is reported as mounted before the camera button is pressed; no camera app runs,
        // so the test writes three bytes to mediaFilePath itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(com.valroto.exercise.R.id.cameraBtn).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        try (FileOutputStream out = new FileOutputStream(activity.mediaFilePath)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        // Returning RESULT_OK with no data for the camera Intent makes the activity take the file
        // at mediaFilePath as the photo.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        runAMinute(activity);
        // The minute tick alone has saved the run before stop is pressed.
        assertEquals(1, saved().size());
        stopWith(activity, com.valroto.exercise.R.id.bt_ok);
        // the user leaves while the run and its photo upload: their answers come after the map is gone
        controller.pause().stop().destroy();
        // Each await polls until its condition holds: the activity finishing, mediaFilePath
        // cleared once the photo is sent, and a toast naming bonusCoins.
        SignedIn.await(activity::isFinishing);
        SignedIn.await(() -> activity.mediaFilePath == null);
        SignedIn.await(() -> ShadowToast.showedToast("You got " + activity.bonusCoins + " bonus coins"));

        // userId is passed as the start time for this lookup; fans 1 marks the local row as
        // uploaded.
        UserProfile run = RecordDatabase.getInstance(user.app).queryByStartTime(uid, activity.userId);
        assertEquals(1, run.getFans());
        // taskId is the id the server gave the uploaded run; it keys both the run and its media on
        // the server.
        assertTrue(activity.taskId > 0);
        UserProfile onServer = ApiClient.getUserInfo(user.app.getSessionId(), uid, activity.taskId);
        assertNotNull(onServer);
        // The server returns the run's distance in the balance field.
        assertEquals(activity.distance, onServer.getBalance(), 0.001);
        List<MediaItem> media = ApiClient.getMediaListByTaskId(user.app.getSessionId(), activity.taskId);
        assertEquals(1, media.size());
        // The photo is stored as media type 1, and the bytes fetched from its path must match the
        // three written above.
        assertEquals(1, media.get(0).getType());
        assertArrayEquals(new byte[] { 1, 2, 3 }, new URL(media.get(0).getPath()).openStream().readAllBytes());
    }

    @Test
    public void pausedTimeIsNotCounted() throws Exception {
        SportingMapActivityGaode activity = pickRunningAndStart();
        activity.startTime = System.currentTimeMillis() - 30_000;
        activity.timerHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, activity.sportSeconds);

        activity.findViewById(com.valroto.exercise.R.id.pauseBtn).performClick();
        // Moving startTime back a minute while paused stands for a minute spent paused; resuming
        // must offset it, so sportSeconds stays at 30.
        activity.startTime -= 60_000;
        activity.findViewById(com.valroto.exercise.R.id.pauseBtn).performClick();
        activity.timerHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, activity.sportSeconds);
    }

    @Test
    public void runWithoutStepsIsNotKept() throws Exception {
        SportingMapActivityGaode activity = pickRunningAndStart();
        fix(39.901, 116.400);
        runAMinute(activity);
        stopWith(activity, com.valroto.exercise.R.id.bt_ok);
        assertTrue(activity.isFinishing());
        // A run with no steps is not kept, even though the minute tick ran before stop.
        assertEquals(0, saved().size());
    }

    @Test
    public void discardDeletesTheSavedRun() throws Exception {
        SportingMapActivityGaode activity = pickRunningAndStart();
        fix(39.901, 116.400);
        step();
        runAMinute(activity);
        assertEquals(1, saved().size());
        stopWith(activity, com.valroto.exercise.R.id.bt_giveup);
        assertTrue(activity.isFinishing());
        // Giving up removes the row that the minute tick saved.
        assertEquals(0, saved().size());
    }

    @Test
    public void failedUploadKeepsTheRunToUploadLater() throws Exception {
        SportingMapActivityGaode activity = pickRunningAndStart();
        fix(39.901, 116.400);
        step();
        runAMinute(activity);
        // With the stub server stopped the upload fails, so the run must stay queued with fans 0
        // for a later upload.
        user.server.stop();
        stopWith(activity, com.valroto.exercise.R.id.bt_ok);
        SignedIn.await(activity::isFinishing);
        List<UserProfile> kept = saved();
        assertEquals(1, kept.size());
        assertEquals(0, kept.get(0).getFans());
    }
}
