/*
 * Checks that a post detail's likers row opens the likers list for the post's author, and that the
 * list shows who liked the post. ann writes a post, which bob and the signed-in user then follow.
 * The detail screen is opened by the post's id, and a click on the row must start the list with
 * ann's uid. The list then holds two entries whose names include bob and sleeper.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.act.UserActivityMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The likers of a post's author, opened from the post detail's likers row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class ZanListUserActivityTest {
    SignedIn me;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.start();
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void listsWhoLikedThePostsOfItsAuthor() throws Exception {
        int ann = me.server.addUser("ann", "pw", false);
        String annSession = me.server.openSession(ann);
        String bobSession = me.server.openSession(me.server.addUser("bob", "pw", false));
        // submitPost returns the new post's id as a string, which is parsed into the int findId
        // extra below.
        String postId = ApiClient.submitPost(annSession, "hill repeats", "", "", "", "0");
        // The two follow calls on the post id give it the two likers that the list must show.
        ApiClient.follow(bobSession, postId);
        ApiClient.follow(me.app.getSessionId(), postId);

        Intent open = new Intent().putExtra("findId", Integer.parseInt(postId));
        UserActivityMainActivity post = Robolectric.buildActivity(UserActivityMainActivity.class, open).setup().get();
        TextView likers = (TextView) post.findViewById(R.id.user_activity_zan_users);
        // The row's text fills in only once the detail has loaded, so the click waits for it.
        SignedIn.await(() -> likers.getText().length() > 0);
        likers.performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(ZanListUserActivity.class.getName(), next.getComponent().getClassName());
        // The uid extra is the id of the post's author, not the id of the post.
        assertEquals(ann, next.getIntExtra("uid", 0));

        ZanListUserActivity list = Robolectric.buildActivity(ZanListUserActivity.class, next).setup().get();
        // The adapter check keeps the wait from passing before the first load starts, and loading
        // turning false marks that the load has ended.
        SignedIn.await(() -> list.listAdapter != null && !list.loading);
        assertEquals(2, list.listView.getAdapter().getCount());
        StringBuilder names = new StringBuilder();
        for (Object friend : list.items) {
            names.append(((order.FriendInfo) friend).getName()).append(' ');
        }
        // The names are joined with spaces and then searched, so the check holds whatever order
        // the server returns them in.
        assertEquals(true, names.toString().contains("bob") && names.toString().contains("sleeper"));
    }
}
