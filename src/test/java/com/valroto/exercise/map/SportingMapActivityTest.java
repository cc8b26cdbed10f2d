/*
 * Drives SportingMapActivity with a user of uid 7 and weight 65 set on the app, a shadow
 * accelerometer and GPS provider, and a FirstStepService bound in setUp. Tests feed fixes five
 * seconds apart with fix, advance the one-second clock with tick, and read results from fields and
 * from TextViews found by id. Backdating startMillis makes the next tick see a full minute, which
 * saves the run to the RecordDatabase where getRecordsToUpload(7) reads it.
 */
package com.valroto.exercise.map;

import static org.junit.Assert.assertEquals;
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
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import app.model.UserDetail;
import app.model.UserProfile;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.newversion.FirstStepService;

import database.RecordDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.List;

/** A run recorded on the Baidu map from GPS fixes, with its clock, pause and saves. */
@RunWith(RobolectricTestRunner.class)
public class SportingMapActivityTest {
    private SportsApp app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        app = (SportsApp) RuntimeEnvironment.getApplication();
        UserDetail user = new UserDetail();
        user.setUid(7);
        user.setWeight(65);
        app.setSportUser(user);
        // the record database is one per process, so runs of an earlier test are still in it
        RecordDatabase.getInstance(app).getWritableDatabase().delete("sport_record", null, null);
        // Stores typeId 0 in the state file named for uid 7; the calorie check below uses the
        // running formula for this sport.
        app.getSharedPreferences("sport_state_7", 0).edit().putInt("typeId", 0).commit();
        // An accelerometer must be registered before the step service and the activity look one
        // up.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FirstStepService steps = Robolectric.buildService(FirstStepService.class).create().get();
        // Binding to FirstStepService is answered with this instance's binder, so the activity
        // gets a step counter without a real service start.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, FirstStepService.class),
                new ComponentName(app, FirstStepService.class), steps.onBind(null));
    }

    private void fix(double lat, double lng, float speed) {
        // Five seconds of looper time pass before each fix, so consecutive fixes are spaced in
        // time as well as in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Runs the handlers the fix posted, so distance and views are updated before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(SportingMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void runFromFixesShowsDistancePaceAndCalories() {
        SportingMapActivity activity = Robolectric.buildActivity(SportingMapActivity.class).setup().get();
        assertTrue(activity.sportStarted);
        fix(39.900, 116.400, 2.5f);
        fix(39.901, 116.400, 2.5f);
        fix(39.902, 116.400, 2.5f);
        // two legs of 0.001° of latitude, about 111 m each
        assertEquals(0.222, activity.distance, 0.002);
        // running: round(10.5 × 65 / 200 × distance / 4 × 60)
        assertEquals(11, activity.calories);
        // With 0.222 km, 10.5 × 65 / 200 = 3.4125 and 0.222 / 4 × 60 = 3.33; their product, about
        // 11.36, rounds to 11 and is shown with the Cal suffix.
        assertEquals("11Cal", text(activity, 2131428288));
        // 2.5 m/s is 9 km/h, a pace of 400 s per km
        assertEquals("6'40\"/km", text(activity, 2131428286));

        // the clock saves the run on each full minute
        activity.startMillis = System.currentTimeMillis() - 60_000;
        // One second of looper time is enough for the clock to read the backdated minute.
        tick();
        assertEquals(60, activity.sportSeconds);
        List<UserProfile> saved = RecordDatabase.getInstance(app).getRecordsToUpload(7);
        assertEquals(1, saved.size());
        // The saved row carries the duration in total and the distance in balance.
        assertEquals(60, saved.get(0).getTotal());
        assertEquals(activity.distance, saved.get(0).getBalance(), 1e-9);
    }

    @Test
    public void pausedTimeIsNotCounted() {
        SportingMapActivity activity = Robolectric.buildActivity(SportingMapActivity.class).setup().get();
        activity.startMillis = System.currentTimeMillis() - 30_000;
        tick();
        assertEquals(30, activity.sportSeconds);

        // The same view toggles pause and resume; the minute taken off startMillis while paused
        // must not be counted.
        activity.findViewById(2131428291).performClick();
        activity.startMillis -= 60_000;
        tick();
        activity.findViewById(2131428291).performClick();
        tick();
        assertEquals(30, activity.sportSeconds);
    }

    @Test
    public void stopSavesTheRunAndCloses() {
        SportingMapActivity activity = Robolectric.buildActivity(SportingMapActivity.class).setup().get();
        fix(39.900, 116.400, 2.5f);
        fix(39.901, 116.400, 2.5f);
        activity.startMillis = System.currentTimeMillis() - 60_000;
        tick();
        // The stop button opens exitDialog, and the button clicked inside it must finish the
        // activity after saving the run.
        activity.findViewById(2131428292).performClick();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(2131427369).performClick();
        assertTrue(activity.isFinishing());
        // saved for the uploader, not yet uploaded
        assertEquals(0, RecordDatabase.getInstance(app).getRecordsToUpload(7).get(0).fans);
    }

    @Test
    public void aVideoTheMediaStoreDoesNotKnowLeavesTheRunGoing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SportingMapActivity activity = Robolectric.buildActivity(SportingMapActivity.class).setup().get();
        // onActivityResult is called directly, so no camera runs; the result is a file URI the
        // media store has no row for.
        activity.onActivityResult(SportingMapActivity.REQUEST_CAPTURE_VIDEO, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/run.mp4")));
        assertTrue(activity.sportStarted);
    }
}
