/*
 * Tests the comment detail screen for one post. setUp signs in, adds bob with his own session, and
 * posts my post plus bob's comment on it. open() launches the screen for that post and waits for
 * the given number of comment rows; clicking a row either prepares a reply directly or opens
 * confirmDialog, whose buttons sheet() and click() find by label. The tests cover a reply and an
 * empty send, deleting my own comment with the result the comments list consumes, and an admin
 * acting on bob's comment. tearDown clears the static admin flag so it does not carry into later
 * tests.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.newact.NewCommentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The comments of a post: replies, and who may delete which comment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class CommentsDetailActivityTest {
    SignedIn me;
    String bobSession;
    String postId;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.start();
        bobSession = me.server.openSession(me.server.addUser("bob", "pw", false));
        // A last argument of "0" makes a top-level post; passing its id instead, as on the next
        // line, makes a comment on it.
        postId = ApiClient.submitPost(me.app.getSessionId(), "evening swim", "", "", "", "0");
        ApiClient.submitPost(bobSession, "well done", "", "", "", postId);
    }

    @After
    public void tearDown() {
        SportsApp.mIsAdmin = false;
        me.stop();
    }

    private CommentsDetailActivity open(int comments) throws Exception {
        // findId is read as an int extra, so the server's string id is parsed first.
        Intent intent = new Intent().putExtra("findId", Integer.parseInt(postId)).putExtra("commentId", "");
        CommentsDetailActivity activity = Robolectric.buildActivity(CommentsDetailActivity.class, intent).setup().get();
        SignedIn.await(() -> activity.commentList.getChildCount() == comments);
        return activity;
    }

    /**
     * Clicks the first sheet button whose text equals the given string resource, and fails the
     * test when no button matches.
     */
    private void click(ViewGroup sheet, int label) {
        for (int i = 0; i < sheet.getChildCount(); i++) {
            TextView button = (TextView) sheet.getChildAt(i);
            if (button.getText().toString().equals(sheet.getContext().getString(label))) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + sheet.getContext().getString(label));
    }

    private ViewGroup sheet(CommentsDetailActivity activity) {
        // The sheet's buttons are the children of the first view inside the dialog's content
        // frame.
        return (ViewGroup) ((ViewGroup) activity.confirmDialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void repliesToAnotherUsersComment() throws Exception {
        CommentsDetailActivity activity = open(1);
        activity.commentList.getChildAt(0).performClick();
        // Clicking another user's comment opens no dialog; the input hint switches to a reply to
        // bob straight away.
        assertNull(activity.confirmDialog);
        assertTrue(activity.contentEdit.getHint().toString().endsWith("bob"));

        activity.contentEdit.setText("2 km");
        activity.findViewById(R.id.send_btn).performClick();
        SignedIn.await(() -> activity.commentList.getChildCount() == 2);
        // The reply lands as the second row and is numbered as floor 2F; the input is emptied
        // after sending.
        assertEquals("2F", ((CommentViewHolder) activity.commentList.getChildAt(1).getTag()).floorText.getText().toString());
        assertEquals("", activity.contentEdit.getText().toString());

        // an empty reply is not sent
        activity.findViewById(R.id.send_btn).performClick();
        // An empty send gives nothing to wait for, so the test sleeps briefly and then confirms
        // the server still holds two comments.
        Thread.sleep(300);
        assertEquals(2, ApiClient.fetchComments(bobSession, postId).getComments().size());
    }

    @Test
    public void deletingOwnCommentClosesTheScreenAndTheCommentsListDropsIt() throws Exception {
        ApiClient.submitPost(me.app.getSessionId(), "thanks", "", "", "", postId);
        // The comments list is opened first so it can be told of the deletion later through
        // onActivityResult.
        NewCommentsActivity list = Robolectric.buildActivity(NewCommentsActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.comments_listview);
        SignedIn.await(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());

        CommentsDetailActivity activity = open(2);
        activity.commentList.getChildAt(1).performClick();
        click(sheet(activity), R.string.sheet_delete);
        SignedIn.await(() -> activity.isFinishing());
        // resultFlag and removedContent are static, so they stay readable after the screen
        // finishes; the list's onActivityResult below then drops the deleted row.
        assertEquals(100, CommentsDetailActivity.resultFlag);
        assertEquals("thanks", CommentsDetailActivity.removedContent);
        assertEquals(1, ApiClient.fetchComments(bobSession, postId).getComments().size());

        // Request code 33 with result code 0 and no data is enough for the list to go from 2 rows
        // to 1.
        list.onActivityResult(33, 0, null);
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void anAdminMayReplyToOrDeleteAnyComment() throws Exception {
        // A new admin user's session replaces mine and mIsAdmin is set to match, so clicking bob's
        // comment opens the sheet.
        me.app.setSessionId(me.server.openSession(me.server.addUser("boss", "pw", true)));
        SportsApp.mIsAdmin = true;
        CommentsDetailActivity activity = open(1);
        activity.commentList.getChildAt(0).performClick();
        click(sheet(activity), R.string.reply_to_hint);
        assertTrue(activity.contentEdit.getHint().toString().endsWith("bob"));

        // The sheet opens again on the same row; deleting there removes bob's comment, leaving
        // none on the server.
        activity.commentList.getChildAt(0).performClick();
        click(sheet(activity), R.string.sheet_delete);
        SignedIn.await(() -> activity.isFinishing());
        assertEquals(0, ApiClient.fetchComments(bobSession, postId).getComments().size());
    }
}
