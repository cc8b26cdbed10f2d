/*
 * Drives HistoryActivity for a user signed in through SignedIn.start, which also provides the
 * server, and SignedIn.stop ends it. setUp empties the local history table so each test decides
 * what the store holds. open() passes the user's id as the "ID" extra and waits until stateByPage
 * reports page 0 in state 1. The tests then check the list, the intent a tap starts, the result
 * that removes a run and the server tab.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.map.SportTaskDetailActivity;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.pedometer.SportTaskDetail;

import db.HistoryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older history (nothing in the app opens it): its tab of this phone's store, filled from
 * the server when empty, its server tab, and a tap that opens the Baidu past track.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private SignedIn user;
    private int uid;
    private HistoryDao store;

    @Before
    public void setUp() throws Exception {
        user = SignedIn.start();
        uid = user.app.getSportUser().getUid();
        store = HistoryDao.getInstance(user.app);
        // Deleting every row of "history" keeps runs saved by other tests out of the counts.
        store.getWritableDatabase().delete("history", null, null);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    private HistoryActivity open() throws Exception {
        Intent intent = new Intent(user.app, HistoryActivity.class).putExtra("ID", uid);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // State 1 for a page is what the tests treat as loaded; page 0 is the local-store tab.
        SignedIn.await(() -> (Integer) activity.stateByPage.get(0) == 1);
        return activity;
    }

    @Test
    public void storedRunIsListedAndOpensItsBaiduTrackWhichRemovesItWhenDeleted() throws Exception {
        SportTaskDetail run = new SportTaskDetail();
        run.setTaskId(41);
        run.setSportsType(1);
        run.setStartTime("2026-01-01 08:00:00");
        store.saveRecord(run);

        HistoryActivity activity = open();
        assertEquals(1, activity.listView.getAdapter().getCount());
        // A tap opens the track screen with the run's task id and start time as extras.
        shadowOf(activity.listView).performItemClick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportTaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(41, opened.getIntExtra("taskid", 0));
        assertEquals("2026-01-01 08:00:00", opened.getStringExtra("startTime"));

        // the track screen deleted the run
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, new Intent());
        assertEquals(0, activity.listView.getAdapter().getCount());
    }

    @Test
    public void emptyStoreIsFilledFromTheServerAndTheServerTabListsItsRuns() throws Exception {
        // The uploaded run's task id comes back through getPage().
        int taskId = ApiClient.uploadSportTask(0, user.app.getSessionId(), 1, 0, 0, "2026-01-03 07:00:00", 1200, 3.2, 200,
                9.6, 0, "", 4000, 0, "serial", "mark").getPage();
        HistoryActivity activity = open();
        // The store was empty, so the one listed run was fetched from the server and saved, as the
        // stored record's task id shows.
        assertEquals(1, activity.listView.getAdapter().getCount());
        assertEquals(taskId, store.queryRecords(1, 0).get(0).getTaskId());

        // The second tab switches currentPage to 1 and loads its own page, awaited through its own
        // state entry.
        activity.tabTwo.performClick();
        SignedIn.await(() -> (Integer) activity.stateByPage.get(1) == 1);
        assertEquals(1, activity.currentPage);
        assertEquals(taskId, ((SportTaskDetail) activity.listView.getAdapter().getItem(0)).getTaskId());
    }
}
