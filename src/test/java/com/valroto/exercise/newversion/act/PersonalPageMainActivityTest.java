/*
 * Drives PersonalPageMainActivity for a second user, bob, whom the signed-in user follows, against
 * an AppServer holding eleven of bob's posts. setUp builds that server state through SignedIn and
 * ApiClient. open() launches the page with bob's id and runs the main looper until the first ten
 * posts arrive. Each test then pages the list, toggles the follow state or acts as a guest, and
 * tearDown stops the server so every test starts from fresh data.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valroto.exercise.api.ApiClient;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's home page: their posts page by page, the follow toggle, appointing a run. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageMainActivityTest {
    SignedIn me;
    int bob;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.start();
        // bob's id becomes the page's "ID" extra, and his own session publishes the posts so they
        // are listed as his.
        bob = me.server.addUser("bob", "pw", false);
        String bobSession = me.server.openSession(bob);
        // Eleven posts give one full first page of ten and a second page holding only the oldest,
        // "run 0", which the paging test relies on.
        for (int i = 0; i < 11; i++)
            ApiClient.publishFind(bobSession, "run " + i, "", new ArrayList<String>(), "", "", "", "");
        // Following bob here makes his friend status 1; the follow test flips it to 2 and back,
        // and the guest test checks it stays 1.
        ApiClient.follow(me.app.getSessionId(), bob, 1, 1);
    }

    @After
    public void tearDown() {
        me.stop();
    }

    private PersonalPageMainActivity open() throws Exception {
        Intent intent = new Intent().putExtra("ID", bob);
        final PersonalPageMainActivity page = Robolectric.buildActivity(PersonalPageMainActivity.class, intent).setup().get();
        // The page loads off the main thread, so the wait runs the main looper until the adapter
        // exists and the first page of ten is in.
        SignedIn.await(() -> page.adapter != null && page.comments.size() == 10);
        return page;
    }

    @Test
    public void showsTheUsersPostsPageByPageUntilTheyEnd() throws Exception {
        final PersonalPageMainActivity page = open();
        assertEquals("bob的主页", page.nameView.getText().toString());
        assertEquals("run 10", page.comments.get(0).getContent());

        // The first onRefresh(2) brings in the eleventh post; the second finds nothing left and
        // only raises the no_more_task toast.
        new ModeChangeListener(page).onRefresh(2);
        SignedIn.await(() -> page.comments.size() == 11);
        new ModeChangeListener(page).onRefresh(2);
        SignedIn.await(() -> page.getString(R.string.no_more_task).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, page.comments.size());
    }

    private static boolean settled(PersonalPageMainActivity page, int status) {
        // Each poll moves the looper on by 200 ms so the page's delayed status update can run;
        // plain idling runs only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return page.prefs.getFriendStatus() == status;
    }

    @Test
    public void theFollowToggleFlipsBothWaysAndARunIsAppointed() throws Exception {
        final PersonalPageMainActivity page = open();
        page.likeIcon.performClick();
        // the page shows the new state a second after the server's answer
        SignedIn.await(() -> settled(page, 2));
        assertEquals(2, ApiClient.getUserDetail(me.app.getSessionId(), bob).getFriendStatus());

        page.likeIcon.performClick();
        SignedIn.await(() -> settled(page, 1));
        assertEquals(1, ApiClient.getUserDetail(me.app.getSessionId(), bob).getFriendStatus());

        page.findViewById(R.id.personal_appoint).performClick();
        SignedIn.await(() -> page.getString(R.string.appoint_run_succ).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGuestWhoTapsFollowIsOfferedTheLogin() throws Exception {
        final PersonalPageMainActivity page = open();
        // LoginOption is cleared after the page is open, so the tap acts as a guest's: an alert
        // dialog offers login, and the server's follow status stays 1.
        me.app.LoginOption = false;
        page.likeIcon.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ApiClient.getUserDetail(me.app.getSessionId(), bob).getFriendStatus());
    }
}
