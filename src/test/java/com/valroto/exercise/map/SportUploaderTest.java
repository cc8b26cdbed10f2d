/*
 * Drives SportUploader against a local AppServer stub. Each test writes runs straight into the
 * RecordDatabase with save, then calls upload, which polls the uploader's uploading flag while
 * idling the main looper so its posted callbacks run. setUp points ApiRequest at the stub and
 * registers a user whose uid every saved row and upload uses. stopServer clears the server address
 * and stops the stub, so later tests do not reach a stopped server.
 */
package com.valroto.exercise.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiRequest;

import database.RecordDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** Saved runs go to the server in one batch; too short ones are dropped. */
@RunWith(RobolectricTestRunner.class)
public class SportUploaderTest {
    private AppServer server;
    private SportsApp app;
    private RecordDatabase records;
    /**
     * Server-assigned id of the user; the app's user, each saved row and each getRecordsToUpload
     * query carry it, so the queries see exactly these rows.
     */
    private int uid;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        ApiRequest.setServer(server.url());
        uid = server.addUser("runner", "secret", false);
        app = (SportsApp) RuntimeEnvironment.getApplication();
        UserDetail user = new UserDetail();
        user.setUid(uid);
        app.setSportUser(user);
        records = RecordDatabase.getInstance(app);
    }

    @After
    public void stopServer() {
        ApiRequest.setServer(null);
        server.stop();
    }

    /**
     * Inserts one run not yet uploaded (sport_isupload 0) lasting 900 seconds, whose mark code
     * equals its start time, which is why the lookups below pass the same string twice; speed is
     * km × 4, so 2.5 km gives 10.
     */
    private void save(String start, double km, int kcal) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("sport_type", 1);
        values.put("sport_start_time", start);
        values.put("sport_time", 900);
        values.put("sport_distance", km);
        values.put("sport_calories", kcal);
        values.put("sport_speed", km * 4);
        values.put("sport_isupload", 0);
        values.put("sport_markcode", start);
        records.insert(values, true);
    }

    private void upload(String sessionId) throws InterruptedException {
        SportUploader uploader = SportUploader.getInstance();
        uploader.upload(app, uid, sessionId);
        // Waits at most 100 × 50 ms, about five seconds, for the uploader to clear uploading;
        // idling the main looper on each pass runs callbacks that may end the upload.
        for (int i = 0; i < 100 && uploader.uploading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadsRunsAndDropsShortOnes() throws Exception {
        save("2026-01-01 08:00:00", 2.5, 150);
        save("2026-01-02 08:00:00", 0.05, 3);
        upload(server.openSession(uid));
        // The 0.05 km run must be deleted rather than sent, and the 2.5 km run must be kept and
        // marked uploaded with fans 1, so nothing remains to upload.
        assertTrue(records.getRecordsToUpload(uid).isEmpty());
        assertEquals(null, records.queryByStartAndMark(uid, "2026-01-02 08:00:00", "2026-01-02 08:00:00"));
        assertEquals(1, records.queryByStartAndMark(uid, "2026-01-01 08:00:00", "2026-01-01 08:00:00").fans);
    }

    @Test
    public void aRefusedUploadKeepsTheRunForLater() throws Exception {
        save("2026-01-01 08:00:00", 2.5, 150);
        // The stub refuses an unknown session id, so the row must stay queued for a later upload.
        upload("no-such-session");
        assertEquals(1, records.getRecordsToUpload(uid).size());
    }
}
