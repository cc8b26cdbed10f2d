/*
 * Tests the list of comments on the signed-in user's posts. setUp posts "evening swim" as the
 * user, then adds two replies to it from a second account, bob. The test waits for the adapter to
 * load and checks that both replies are listed. Clicking the second reply must open
 * CommentsDetailActivity for a result, with the post's id and that comment's id.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.CommentsDetailActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Comments on my posts: the list, and a comment opening the post's comments at it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class NewCommentsActivityTest {
    SignedIn me;
    /**
     * Session for bob, used only to write the replies.
     */
    String bobSession;
    String postId;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.start();
        bobSession = me.server.openSession(me.server.addUser("bob", "pw", false));
        // The last argument "0" makes a top-level post; passing postId instead makes a reply to
        // it.
        postId = ApiClient.submitPost(me.app.getSessionId(), "evening swim", "", "", "", "0");
        ApiClient.submitPost(bobSession, "well done", "", "", "", postId);
        ApiClient.submitPost(bobSession, "how far?", "", "", "", postId);
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void listsTheCommentsOnMyPostsAndOpensOne() throws Exception {
        NewCommentsActivity activity = Robolectric.buildActivity(NewCommentsActivity.class).setup().get();
        // The adapter is set only once loading finishes, so the test polls for it.
        SignedIn.await(() -> activity.commentsAdapter != null);
        assertEquals(2, activity.commentList.getAdapter().getCount());
        // A row view is built fresh from the adapter; row 1 is the second reply.
        TextView content = (TextView) activity.commentList.getAdapter().getView(1, null, activity.commentList)
                .findViewById(R.id.comments_item_content);
        assertEquals("how far?", content.getText().toString());

        activity.commentList.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommentsDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        // 33 is the request code the list uses when it opens a comment.
        assertEquals(33, next.requestCode);
        // findId carries the post's id as an int, parsed from the string the server returned.
        assertEquals(Integer.parseInt(postId), next.intent.getIntExtra("findId", 0));
        assertEquals(((model.CommentNotice) activity.comments.get(1)).id, next.intent.getStringExtra("commentId"));
    }
}
