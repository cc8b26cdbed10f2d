/*
 * Exercises UserActivityMainActivity, the detail page of one post, against an AppServer where a
 * second user, ann, has posted "morning run". open() launches the page with that post's findId and
 * waits until its info has loaded. post() reads the same post back from the server as ann, and
 * clickSheet() presses an action-sheet button by its label. The tests cover the profile link,
 * text, blank and voice comments, liking and following, deleting comments and the post, playback
 * and a guest sent to login. tearDown resets SportsApp.mIsAdmin, a static that one test sets,
 * before stopping the server.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.RecordingState;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.login.LoginActivity;

import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import order.CommentListener;

/** The post detail against the stand-in server: the signed-in user reads, comments, likes and deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class UserActivityMainActivityTest {
    SignedIn me;
    int ann;
    String annSession;
    String postId;

    @Before
    public void setUp() throws Exception {
        me = SignedIn.start();
        ann = me.server.addUser("ann", "pw", false);
        annSession = me.server.openSession(ann);
        // submitPost returns the new post's id; with "0" as the last argument it makes a post,
        // while passing postId there makes a comment on it, as the comment tests do.
        postId = ApiClient.submitPost(annSession, "morning run", "", "", "", "0");
    }

    @After
    public void tearDown() {
        SportsApp.mIsAdmin = false;
        me.stop();
    }

    private UserActivityMainActivity open() throws Exception {
        // The page takes findId as an int extra, so the string id is parsed.
        Intent intent = new Intent().putExtra("findId", Integer.parseInt(postId));
        UserActivityMainActivity activity = Robolectric.buildActivity(UserActivityMainActivity.class, intent).setup().get();
        // The post is fetched off the main thread, and info is non-null once it has loaded.
        SignedIn.await(() -> activity.info != null);
        return activity;
    }

    private CommentListener post() {
        // Reads the post as ann with a null filter; after the post is deleted this returns null,
        // which theAuthorDeletesThePost checks.
        return ApiClient.fetchFindInfoFiltered(annSession, postId, null);
    }

    private void clickSheet(UserActivityMainActivity activity, int label) {
        // The sheet's buttons are the children of the first view inside the dialog's content
        // frame, and each is matched by its text.
        ViewGroup sheet = (ViewGroup) activity.sheetDialog.findViewById(android.R.id.content);
        sheet = (ViewGroup) sheet.getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            TextView button = (TextView) sheet.getChildAt(i);
            if (button.getText().toString().equals(activity.getString(label))) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(label));
    }

    @Test
    public void showsThePostAndSendsATextComment() throws Exception {
        UserActivityMainActivity activity = open();
        assertEquals("morning run", activity.contentText.getText().toString());
        assertEquals("ann", activity.nameText.getText().toString());
        // Tapping the author's name opens PersonalPageMainActivity with the author's id as "ID".
        activity.nameText.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalPageMainActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann, profile.getIntExtra("ID", 0));

        activity.inputEdit.setText("nice pace");
        // Non-blank text shows the send button.
        assertEquals(View.VISIBLE, activity.sendButton.getVisibility());
        activity.sendButton.performClick();
        // The comment row is added to commentContainer only after the server accepts it, and the
        // input is then cleared.
        SignedIn.await(() -> activity.commentContainer.getChildCount() == 1);
        TextView content = (TextView) activity.commentContainer.getChildAt(0).findViewById(R.id.comment_item_content);
        assertEquals("nice pace", content.getText().toString());
        assertEquals(1, post().getComments().size());
        assertEquals("", activity.inputEdit.getText().toString());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        UserActivityMainActivity activity = open();
        activity.inputEdit.setText("   ");
        // Blank text keeps the send button hidden. Calling postComment directly checks that the
        // method itself refuses the text: no progress dialog shows and the server gets no comment.
        assertEquals(View.GONE, activity.sendButton.getVisibility());
        activity.postComment(postId, "", "   ", null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(0, post().getComments().size());
    }

    @Test
    public void likesThePostAndFollowsItsAuthor() throws Exception {
        UserActivityMainActivity activity = open();
        activity.likeCountText.performClick();
        // The like shows a +1 hint at once; after a second of looper time the hint hides and the
        // count text reads 1.
        SignedIn.await(() -> "+1".equals(activity.likeHint.getText().toString()) && activity.userInfo.isLiked());
        assertEquals(1, activity.userInfo.getLikeCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignedIn.await(() -> "1".equals(activity.likeCountText.getText().toString()));
        assertEquals(View.GONE, activity.likeHint.getVisibility());
        assertEquals(1, post().getLikeCount());

        activity.followButton.performClick();
        // Following the author changes the button's text and sets ifFans on the post as the
        // signed-in user reads it.
        SignedIn.await(() -> "已关注".equals(activity.followButton.getText().toString()));
        assertEquals(1, ApiClient.fetchFindInfoFiltered(me.app.getSessionId(), postId, null).getIfFans());
    }

    @Test
    public void deletesOnlyOwnCommentsUnlessAdmin() throws Exception {
        // ann comments first and the signed-in user second, so row 0 is ann's comment and row 1 is
        // the user's own.
        String annComment = ApiClient.submitPost(annSession, "thanks", "", "", "", postId);
        ApiClient.submitPost(me.app.getSessionId(), "mine", "", "", "", postId);
        UserActivityMainActivity activity = open();
        assertEquals(2, activity.commentContainer.getChildCount());

        // another's comment: the sheet stays shut and the reply names its author
        activity.commentContainer.getChildAt(0).performClick();
        assertNull(activity.sheetDialog);
        assertTrue(activity.replyEditText.getHint().toString().endsWith(":ann"));

        // The user's own comment opens the sheet, and deleting it leaves only ann's comment on the
        // server.
        activity.commentContainer.getChildAt(1).performClick();
        clickSheet(activity, R.string.sheet_delete);
        SignedIn.await(() -> activity.commentContainer.getChildCount() == 1);
        assertEquals(annComment, post().getComments().isEmpty() ? null
                : ((order.CommentDetail) post().getComments().get(0)).getId());

        // An admin session with mIsAdmin set can delete ann's comment as well; the static is reset
        // in tearDown.
        int boss = me.server.addUser("boss", "pw", true);
        me.app.setSessionId(me.server.openSession(boss));
        SportsApp.mIsAdmin = true;
        activity.commentContainer.getChildAt(0).performClick();
        clickSheet(activity, R.string.sheet_delete);
        SignedIn.await(() -> activity.commentContainer.getChildCount() == 0);
    }

    @Test
    public void theAuthorDeletesThePost() throws Exception {
        UserActivityMainActivity other = open();
        // For a user who is not the author, the delete button stays hidden.
        assertEquals(View.GONE, other.deleteButton.getVisibility());

        // Switching the session and uid to ann makes the next page treat the user as the author.
        me.app.setSessionId(annSession);
        me.app.getSportUser().setUid(ann);
        Message[] told = new Message[1];
        // The app's find handler receives the page's message after the delete. It is copied
        // because the looper recycles the original Message once it has been handled.
        me.app.setFindHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                told[0] = Message.obtain(msg);
            }
        });
        UserActivityMainActivity activity = open();
        assertEquals(View.VISIBLE, activity.deleteButton.getVisibility());
        activity.deleteButton.performClick();
        clickSheet(activity, R.string.sheet_delete);
        SignedIn.await(() -> activity.isFinishing());
        // The delete sends message 123 with the post id as obj, and afterwards the server no
        // longer has the post.
        assertEquals(123, told[0].what);
        assertEquals(postId, told[0].obj);
        assertNull(post());
    }

    @Test
    public void aHeldVoiceCommentIsSentUnlessShorterThanASecond() throws Exception {
        UserActivityMainActivity activity = open();
        // toggleButton switches to voice input and shows voiceButton.
        activity.toggleButton.performClick();
        assertEquals(View.VISIBLE, activity.voiceButton.getVisibility());

        activity.voiceButton.performLongClick();
        // A release right after the long press is under a second, so only the
        // voice_record_too_short toast appears.
        activity.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(activity.getString(R.string.voice_record_too_short), ShadowToast.getTextOfLatestToast());

        activity.voiceButton.performLongClick();
        // The bytes written to RecordingState.recordFile are what the release uploads, and the
        // server's wav link serves them back.
        Files.write(RecordingState.recordFile.toPath(), new byte[] { 1, 2 });
        Thread.sleep(1100); // the recorder counts wall-clock seconds
        activity.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        SignedIn.await(() -> activity.commentContainer.getChildCount() == 1);
        order.CommentDetail voice = (order.CommentDetail) post().getComments().get(0);
        assertArrayEquals(new byte[] { 1, 2 }, new URL(voice.getWav()).openStream().readAllBytes());
        assertEquals(View.VISIBLE, activity.commentContainer.getChildAt(0).findViewById(R.id.comment_item_voice).getVisibility());
    }

    @Test
    public void playsAVoiceCommentToItsEnd() throws Exception {
        String clip = "/sdcard/Recording/hello.mp3";
        // The shadow media player is told the clip lasts 3000 ms, so four seconds of looper time
        // reach its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Empty text with the clip path makes a voice comment on the post.
        ApiClient.submitPost(annSession, "", "", clip, "3", postId);
        UserActivityMainActivity activity = open();
        ImageView icon = (ImageView) activity.commentContainer.getChildAt(0).findViewById(R.id.comment_item_voice);
        assertEquals(View.VISIBLE, icon.getVisibility());

        icon.performClick();
        // Playback swaps the icon for an AnimationDrawable, and isStarted stays false while the
        // clip plays; at the end isStarted and recordDone turn true and the icon is still again.
        SignedIn.await(() -> icon.getDrawable() instanceof AnimationDrawable && activity.mediaPlayer != null
                && activity.mediaPlayer.isPlaying());
        assertFalse(activity.isStarted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        SignedIn.await(() -> activity.isStarted && activity.recordDone);
        assertFalse(icon.getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void aGuestIsSentToLoginToFollow() throws Exception {
        UserActivityMainActivity activity = open();
        // An empty session id makes the follow tap act as a guest's and open LoginActivity.
        me.app.setSessionId("");
        activity.followButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
