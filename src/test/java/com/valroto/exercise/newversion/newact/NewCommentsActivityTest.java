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

/** Comments on my posts: the list, and a comment opening its post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class NewCommentsActivityTest {
    SignedIn me;
    String bobSession;
    String postId;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.start();
        bobSession = me.server.openSession(me.server.addUser("bob", "pw", false));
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
        SignedIn.await(() -> activity.commentsAdapter != null);
        assertEquals(2, activity.commentList.getAdapter().getCount());
        TextView content = (TextView) activity.commentList.getAdapter().getView(1, null, activity.commentList)
                .findViewById(R.id.comments_item_content);
        assertEquals("how far?", content.getText().toString());

        activity.commentList.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivityMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.parseInt(postId), next.getIntExtra("findId", 0));
    }
}
