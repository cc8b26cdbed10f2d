/*
 * Checks HistoryAllActivity, which lists a user's sport runs. setUp starts an AppServer, signs one
 * user into the application and empties the local history table. Without an "ID" extra the screen
 * shows the signed-in user's runs, read from HistoryDao. With another user's id in the extra it
 * loads them from the server. list() waits for the activity's loading flag to drop, then returns
 * the inner ListView with its items populated so that counts and clicks work.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;
import com.valroto.exercise.map.SportTaskDetailActivityGaode;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.pedometer.SportTaskDetail;
import com.valroto.exercise.view.PullToRefreshListView;

import db.HistoryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/** The sport history, the own one from the local store first, another user's from the server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAllActivityTest {
    private AppServer server;
    private SportsApp app;
    private int me;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        ApiRequest.setServer(server.url());
        // The same id is the server user and the uid set on the application, so records saved
        // under it form the own history.
        me = server.addUser("runner", "secret", false);
        app = (SportsApp) RuntimeEnvironment.getApplication();
        UserDetail user = new UserDetail();
        user.setUid(me);
        app.setSportUser(user);
        app.setSessionId(server.openSession(me));
        HistoryDao.getInstance(app).getWritableDatabase().delete("history", null, null);
    }

    @After
    public void stopServer() {
        ApiRequest.setServer(null);
        server.stop();
    }

    private ListView list(HistoryAllActivity activity) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds. Idling the main looper each round lets
        // posted results land. The loop stops as soon as loading is false; if loading never drops,
        // the list is read anyway.
        for (int i = 0; i < 100 && activity.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.history_list)).getRefreshableView();
        // populateItems attaches the adapter's rows as children, so performItemClick can find row
        // 0.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void ownHistoryComesFromTheLocalStoreAndOpensTheTrack() throws Exception {
        SportTaskDetail run = new SportTaskDetail();
        run.setTaskId(41);
        run.setUserId(me);
        run.setSportsType(1);
        run.setStartTime("2026-01-01 08:00:00");
        run.setSportDistance(2.5);
        run.setCalorie(150);
        // The run exists only in the local store, since nothing was uploaded, so a count of one
        // shows the store was read.
        HistoryDao.getInstance(app).saveRecord(run);

        HistoryAllActivity activity = Robolectric.buildActivity(HistoryAllActivity.class).setup().get();
        ListView list = list(activity);
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Own runs open SportTaskDetailActivityGaode, with the run's id as the "taskid" extra.
        assertEquals(SportTaskDetailActivityGaode.class.getName(), opened.getComponent().getClassName());
        assertEquals(41, opened.getIntExtra("taskid", 0));
    }

    @Test
    public void runDeletedOnItsTrackIsNoLongerListed() throws Exception {
        // Here the run is only on the server and the local store is empty, yet the list shows it.
        ApiClient.uploadSportTask(0, app.getSessionId(), 1, 0, 0, "2026-01-02 07:00:00", 1200, 3.2, 200, 9.6, 0, "", 4000, 0, "serial", "mark");
        HistoryAllActivity history = Robolectric.buildActivity(HistoryAllActivity.class).setup().get();
        ListView list = list(history);
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(history).getNextStartedActivity();
        SportTaskDetailActivityGaode track = Robolectric.buildActivity(SportTaskDetailActivityGaode.class, opened).setup().get();
        // The track screen's delete button opens a dialog whose OK button deletes the run and
        // finishes the screen.
        track.findViewById(R.id.sport_map_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        SignedIn.await(track::isFinishing);

        // A newly built screen finishes loading with nothing listed, so the run is gone from every
        // source the screen reads.
        history = Robolectric.buildActivity(HistoryAllActivity.class).setup().get();
        ListView after = list(history);
        assertFalse(history.loading);
        assertEquals(0, after.getAdapter().getCount());
    }

    @Test
    public void anotherUsersHistoryComesFromTheServer() throws Exception {
        int friend = server.addUser("friend", "secret", false);
        String session = server.openSession(friend);
        ApiClient.uploadSportTask(0, session, 1, 0, 0, "2026-01-03 07:00:00", 1200, 3.2, 200, 9.6, 0, "", 4000, 0, "serial", "mark");

        Intent intent = new Intent(app, HistoryAllActivity.class).putExtra("ID", friend);
        HistoryAllActivity activity = Robolectric.buildActivity(HistoryAllActivity.class, intent).setup().get();
        assertEquals(1, list(activity).getAdapter().getCount());
        // After the first server load the page counter stands at 1.
        assertEquals(1, activity.page);
    }
}
