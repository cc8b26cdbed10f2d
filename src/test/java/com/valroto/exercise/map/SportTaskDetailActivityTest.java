/*
 * Tests the Baidu-map run detail screen for a signed-in user. uploadRun sends a five-point run
 * with a pause to the server, and keepRun stores the same run on the device as uploaded. open
 * starts the screen with uid, task id and start time, and delete presses delete and confirms it.
 * The tests check the server run drawn as two polylines and media markers opening the media screen
 * at the tapped index. They also check a delete on both sides, a failed delete when the server has
 * already dropped the run, and sharing to Weixin.
 */
package com.valroto.exercise.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import database.RecordDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** On the Baidu map: a past run drawn from the server, its delete and its share of the map. */
@RunWith(RobolectricTestRunner.class)
public class SportTaskDetailActivityTest {
    private static final String START = "2026-12-16 08:00:00";
    /**
     * -999.0,-999.0 is the pause between the second and third points; the line test checks that
     * each line ends at it.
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
        // Empties the local run table, so only the run keepRun stores is found.
        records.getWritableDatabase().delete("sport_record", null, null);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    private int uploadRun() throws Exception {
        // The upload reply's getPage is read as the new task id.
        return ApiClient.uploadSportTask(0, user.app.getSessionId(), 0, 0, 0, START, 600, 0.333, 475, 2.0, 0, TRACK, 500,
                0, "serial", "").getPage();
    }

    /** The run as this phone keeps it after its upload. */
    private void keepRun(int taskId) {
        // No step, calorie or map-type values are set for this stored copy.
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("sport_type", 0);
        values.put("sport_start_time", START);
        values.put("sport_time", 600);
        values.put("sport_distance", 0.333);
        values.put("sport_speed", 2.0);
        // Marked uploaded, so the stored run matches the one on the server.
        values.put("sport_isupload", 1);
        values.put("sport_date", START.substring(0, 10));
        values.put("sport_taskid", taskId);
        values.put("sport_lat_lng", TRACK);
        values.put("sport_markcode", "");
        records.insert(values, true);
    }

    private SportTaskDetailActivity open(int taskId, String startTime) {
        Intent intent = new Intent().putExtra("uid", uid).putExtra("taskid", taskId).putExtra("startTime", startTime);
        return Robolectric.buildActivity(SportTaskDetailActivity.class, intent).setup().get();
    }

    private void delete(SportTaskDetailActivity activity) {
        // The delete button opens saveDialog; its bt_ok confirms the delete.
        activity.findViewById(R.id.sport_map_del).performClick();
        activity.saveDialog.findViewById(R.id.bt_ok).performClick();
    }

    @Test
    public void runOnTheServerIsDrawnOnTheBaiduMapInSegments() throws Exception {
        int taskId = uploadRun();
        // Only the task id is given, so the run is read from the server.
        SportTaskDetailActivity activity = open(taskId, null);
        // The wait ends when the screen's localLoaded counter reaches 2.
        SignedIn.await(() -> activity.localLoaded == 2);
        assertEquals("0.33", ((TextView) activity.findViewById(R.id.disValue)).getText().toString());
        List<Polyline> lines = new ArrayList<Polyline>();
        // The map's overlays include other kinds too, so only polylines are kept.
        for (Overlay overlay : activity.baiduMap.getOverlays()) {
            if (overlay instanceof Polyline) {
                lines.add((Polyline) overlay);
            }
        }
        // the track breaks at the pause: two lines of two points, none across the gap
        assertEquals(2, lines.size());
        // The first line ends at 39.901, the point before the pause, and the second starts at
        // 39.902, just after it, so no line bridges the -999 entry.
        assertEquals(39.901, lines.get(0).getPoints().get(1).latitude, 1e-9);
        assertEquals(39.902, lines.get(1).getPoints().get(0).latitude, 1e-9);
    }

    @Test
    public void aMediaPointOpensTheRunsMediaAtItsPage() throws Exception {
        int taskId = uploadRun();
        // Two media are registered for the run, "a" first at 39.9005 and "b" at 39.902, so "b" is
        // at index 1.
        ApiClient.uploadSportTaskMedia(user.app.getSessionId(), uid, taskId, 1, "0", "a.jpg", "a.jpg", "39.9005,116.4", 0, 0, 0);
        ApiClient.uploadSportTaskMedia(user.app.getSessionId(), uid, taskId, 1, "0", "b.jpg", "b.jpg", "39.902,116.4", 0, 0, 0);
        SportTaskDetailActivity activity = open(taskId, null);
        // The media markers arrive after the screen starts, so this waits for both.
        SignedIn.await(() -> activity.mediaMarkers.size() == 2);
        // Tapping the second marker must open the media screen at index 1.
        activity.baiduMap.clickMarker(activity.mediaMarkers.get(1));
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportMediaFileDetailActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(1, media.getIntExtra("index", -1));
        // the media screen shows the run's media whatever map type is chosen
        user.app.mCurMapType = 1;
        SportMediaFileDetailActivity detail = Robolectric.buildActivity(SportMediaFileDetailActivity.class, media).setup().get();
        assertEquals(2, detail.pages.size());
    }

    @Test
    public void deleteRemovesTheRunHereAndOnTheServer() throws Exception {
        int taskId = uploadRun();
        keepRun(taskId);
        SportTaskDetailActivity activity = open(taskId, START);
        delete(activity);
        SignedIn.await(activity::isFinishing);
        // RESULT_OK is the result the screen sets after a successful delete.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // queryByTaskId returns null, so the local row is gone.
        assertEquals(null, records.queryByTaskId(uid, taskId));
        // The user's history on the server is empty after the delete.
        assertTrue(ApiClient.getHistoryList(uid, 0, 0).isEmpty());
    }

    @Test
    public void deleteOfARunTheServerNoLongerHasFailsAndStays() throws Exception {
        int taskId = uploadRun();
        keepRun(taskId);
        // The server drops the run first, so the screen's own delete request fails.
        ApiClient.deleteSportTask(user.app.getSessionId(), uid, taskId);
        SportTaskDetailActivity activity = open(taskId, START);
        delete(activity);
        // The wait ends when the failure toast appears; its text is matched exactly.
        SignedIn.await(() -> "Save to server failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed delete the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareToWeixinSendsTheBaiduMapImage() throws Exception {
        int taskId = uploadRun();
        keepRun(taskId);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SportTaskDetailActivity activity = open(taskId, START);
        activity.findViewById(R.id.weixin).performClick();
        // peek leaves the intent queued, so the next line still gets it.
        SignedIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertTrue(sent.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        // The Weixin intent must carry a transaction extra.
        assertNotNull(sent.getStringExtra("wx_transaction"));
    }
}
