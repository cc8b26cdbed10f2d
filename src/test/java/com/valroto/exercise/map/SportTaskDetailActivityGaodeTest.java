/*
 * Tests the Gaode-map run detail screen for a signed-in user. A run comes either from the local
 * record table, written by saveRun with the run screen's fields, or only from the server, sent by
 * uploadRun. open starts the screen with uid, task id and start time. The tests check distance,
 * pace and the split track for a stored run and its upload. They also cover loading a server-only
 * run with its media marker, deleting a stored run, and sharing to Weixin.
 */
package com.valroto.exercise.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.model.UserProfile;

import com.amap.api.maps.model.Marker;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import database.RecordDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** A past run drawn from this device or the server; its upload, delete and share. */
@RunWith(RobolectricTestRunner.class)
public class SportTaskDetailActivityGaodeTest {
    /**
     * Its first ten characters, "2026-12-16", are stored as the run's date.
     */
    private static final String START = "2026-12-16 08:00:00";
    /**
     * Five points; the -999.0,-999.0 entry is the pause that splits the drawn track into two lines
     * of two points each.
     */
    private static final String TRACK = "39.9,116.4;39.901,116.4;-999.0,-999.0;39.902,116.4;39.903,116.4";
    private SignedIn user;
    private int uid;
    private RecordDatabase records;

    @Before
    public void setUp() throws Exception {
        user = SignedIn.start();
        uid = user.app.getSportUser().getUid();
        records = RecordDatabase.getInstance(user.app);
        // Empties the local run table, so only the runs a test saves are found.
        records.getWritableDatabase().delete("sport_record", null, null);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    /** A run of 333 m in ten minutes as the run screen saves it, with its server task id. */
    private void saveRun(int taskId, int uploaded) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("sport_type", 0);
        values.put("sport_start_time", START);
        values.put("sport_time", 600);
        values.put("sport_step", 500);
        values.put("sport_distance", 0.333);
        values.put("sport_calories", 475);
        values.put("sport_speed", 2.0);
        // The upload test saves the run with 0 and expects the upload button; tests that pair the
        // row with a server task pass 1.
        values.put("sport_isupload", uploaded);
        values.put("sport_date", START.substring(0, 10));
        values.put("sport_taskid", taskId);
        values.put("sport_lat_lng", TRACK);
        values.put("sport_map_type", 0);
        values.put("sport_markcode", "");
        records.insert(values, true);
    }

    private int uploadRun() throws Exception {
        // The upload reply's getPage is read as the new task id.
        return ApiClient.uploadSportTask(0, user.app.getSessionId(), 0, 0, 0, START, 600, 0.333, 475, 2.0, 0, TRACK, 500,
                0, "serial", "").getPage();
    }

    /**
     * A null start time is passed when the device holds no copy of the run.
     */
    private SportTaskDetailActivityGaode open(int taskId, String startTime) {
        Intent intent = new Intent().putExtra("uid", uid).putExtra("taskid", taskId).putExtra("startTime", startTime);
        return Robolectric.buildActivity(SportTaskDetailActivityGaode.class, intent).setup().get();
    }

    private String text(SportTaskDetailActivityGaode activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storedRunIsDrawnInSegmentsAndUploaded() throws Exception {
        saveRun(0, 0);
        SportTaskDetailActivityGaode activity = open(0, START);
        // The stored distance of 0.333 is shown with two decimals.
        assertEquals("0.33", text(activity, com.valroto.exercise.R.id.disValue));
        // 2 km/h is 1800 s per km
        assertEquals("30'0\"", text(activity, com.valroto.exercise.R.id.peiValue));
        // the track breaks at the pause: two lines, none across the gap
        assertEquals(2, activity.aMap.getPolylines().size());

        // The run was saved with sport_isupload 0, and the upload button is visible.
        assertEquals(View.VISIBLE, activity.uploadButton.getVisibility());
        activity.uploadButton.performClick();
        // Upload first opens saveDialog; its bt_ok starts the send.
        activity.saveDialog.findViewById(com.valroto.exercise.R.id.bt_ok).performClick();
        // The send runs in the background; the wait ends when the stored record's getFans reads 1.
        SignedIn.await(() -> records.queryByStartTime(uid, START).getFans() == 1);
        // activity.taskId holds the id the server gave the run; the returned getBalance must equal
        // its distance 0.333.
        UserProfile onServer = ApiClient.getUserInfo(user.app.getSessionId(), uid, activity.taskId);
        assertEquals(0.333, onServer.getBalance(), 1e-6);
    }

    @Test
    public void runOnlyOnTheServerIsFetchedWithItsMediaMarkers() throws Exception {
        // The run is only on the server, so the screen must fetch it from there.
        int taskId = uploadRun();
        ApiClient.uploadSportTaskMedia(user.app.getSessionId(), uid, taskId, 1, "1", "/sdcard/myimage/1.jpg", "1.jpg",
                "39.9005,116.4", 0, 0, 0);
        // Only the task id is given, no start time.
        SportTaskDetailActivityGaode activity = open(taskId, null);
        // the run and its media list load on their own threads
        SignedIn.await(() -> activity.unusedPoints.size() == 1 && activity.localLoaded == 2);
        assertEquals("0.33", text(activity, com.valroto.exercise.R.id.disValue));
        assertEquals(2, activity.aMap.getPolylines().size());

        // Clicking the one media marker must open the media screen at index 0.
        activity.aMap.clickMarker((Marker) activity.unusedPoints.get(0));
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valroto.exercise.map.SportMediaFileDetailActivity", media.getComponent().getClassName());
        assertEquals(0, media.getIntExtra("index", -1));
    }

    @Test
    public void deleteRemovesTheStoredRun() throws Exception {
        int taskId = uploadRun();
        // The stored copy carries the server's task id and is marked uploaded.
        saveRun(taskId, 1);
        SportTaskDetailActivityGaode activity = open(taskId, START);
        activity.findViewById(com.valroto.exercise.R.id.sport_map_del).performClick();
        activity.saveDialog.findViewById(com.valroto.exercise.R.id.bt_ok).performClick();
        // The stored row is gone right after OK, before the screen has finished.
        assertNull(records.queryByStartTime(uid, START));
        SignedIn.await(activity::isFinishing);
    }

    @Test
    public void shareToWeixinSendsTheRunsPage() throws Exception {
        int taskId = uploadRun();
        saveRun(taskId, 1);
        // Sharing runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SportTaskDetailActivityGaode activity = open(taskId, START);
        activity.findViewById(com.valroto.exercise.R.id.weixin).performClick();
        // peek leaves the intent queued, so the next line still gets it.
        SignedIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // Only the ending of the class name is checked.
        assertTrue(sent.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        assertNotNull(sent.getStringExtra("wx_transaction"));
    }
}
