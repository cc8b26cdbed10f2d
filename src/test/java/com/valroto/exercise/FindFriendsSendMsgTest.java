/*
 * Drives the post-writing screen end to end against a local AppServer, with the first user signed
 * in and following one friend. Each test picks photos by clicking the photo grid and feeding an
 * image-pick result back to the activity. It waits until the static PublishPhotos lists settle,
 * types text and presses send. It then reads the newest post back through ApiClient to check its
 * content and pictures. tearDown clears the server URL from ApiRequest before it stops the server.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;
import com.valroto.exercise.publish.BitmapCache;
import com.valroto.exercise.publish.PublishPhotos;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import order.CommentListener;
import stubs.server.AppServer;
import com.valroto.exercise.newversion.act.SignedIn;

/** Writing a post with photos and a mentioned friend, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class FindFriendsSendMsgTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	AppServer server;
	/**
	 * Session of the posting user; the tests also use it to read the feed after sending.
	 */
	String annSession;

	@Before
	public void setUp() throws Exception {
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		int ann = server.addUser("ann", "pw", false);
		annSession = server.openSession(ann);
		// Following the second user makes that user the single friend the screen lists, which the
		// test waits for as friends.size() == 1.
		ApiClient.follow(annSession, server.addUser("bob", "pw", false), 1, 1);
		SportsApp app = (SportsApp) RuntimeEnvironment.getApplication();
		UserDetail user = new UserDetail();
		user.setUid(ann);
		app.setSportUser(user);
		app.setSessionId(annSession);
	}

	@After
	public void tearDown() {
		// setServer is static on ApiRequest, so the URL is reset here to keep it from outliving
		// this server.
		ApiRequest.setServer(null);
		server.stop();
	}


	private Uri photo(int n) throws Exception {
		return photo("photo" + n + ".png");
	}

	/**
	 * Writes a 20x10 PNG under the given name into the rule's temporary folder and returns its
	 * file Uri, so each pick result points at a real image file.
	 */
	private Uri photo(String name) throws Exception {
		File file = folder.newFile(name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	@Test
	public void postsTextWithAtMostFourPhotosAndTheMentionedFriend() throws Exception {
		FindFriendsSendMsg activity = Robolectric.buildActivity(FindFriendsSendMsg.class).setup().get();
		SignedIn.await(() -> activity.friends.size() == 1);
		// Checking the first friend's box mentions that friend, which is why the sent content is
		// expected to start with the friend's name between # signs.
		GridView friends = (GridView) activity.findViewById(R.id.find_send_friends);
		((CheckBox) friends.getAdapter().getView(0, null, friends)).setChecked(true);

		GridView photos = (GridView) activity.findViewById(R.id.find_send_photos);
		// Five picks against a cap of four: shown runs 1, 2, 3, 4, 4, so the fifth pick must leave
		// both counts at four.
		for (int n = 0; n < 5; n++) {
			int shown = Math.min(n + 1, 4);
			// The click lands on position bitmaps.size(), the slot just past the photos already
			// shown.
			photos.performItemClick(null, PublishPhotos.bitmaps.size(), 0);
			shadowOf(activity).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
					new Intent().setData(photo(n)));
			// the loader thread of one pick ends before the next pick starts another
			SignedIn.await(() -> PublishPhotos.bitmaps.size() == shown && PublishPhotos.index == PublishPhotos.paths.size());
			// The await only sees the shared lists; the short pause gives the pick's remaining
			// work time to end before the next click.
			Thread.sleep(100);
		}
		assertEquals(4, PublishPhotos.paths.size());
		assertEquals(4, photos.getAdapter().getCount());

		activity.contentEdit.setText("first ride");
		activity.findViewById(R.id.find_send_button).performClick();
		// Sending ends by finishing the activity, so isFinishing marks that the post request has
		// returned.
		SignedIn.await(activity::isFinishing);
		// The first entry of the user's feed is taken as the post just sent.
		CommentListener post = (CommentListener) ApiClient.getFindList(annSession, 0, "", false, 0).get(0);
		assertEquals("#bob# first ride", post.getContent());
		assertEquals(4, post.getPics().length);
		// The first picture the server serves must match, byte for byte, the file the app wrote to
		// BitmapCache.NEW_BM_DIR as photo0.JPEG. The picked PNG is therefore uploaded as that
		// written copy.
		assertArrayEquals(Files.readAllBytes(new File(BitmapCache.NEW_BM_DIR, "photo0.JPEG").toPath()),
				new URL(post.getPics()[0]).openStream().readAllBytes());
	}

	@Test
	public void postsAPhotoWhosePathHasNoExtension() throws Exception {
		FindFriendsSendMsg activity = Robolectric.buildActivity(FindFriendsSendMsg.class).setup().get();
		((GridView) activity.findViewById(R.id.find_send_photos)).performItemClick(null, 0, 0);
		// The picked file is named "shot", with no extension, and the post must still carry one
		// picture.
		shadowOf(activity).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
				new Intent().setData(photo("shot")));
		// index equal to 1 means the single picked path has been processed, not only listed.
		SignedIn.await(() -> PublishPhotos.bitmaps.size() == 1 && PublishPhotos.index == 1);

		activity.contentEdit.setText("hills");
		activity.findViewById(R.id.find_send_button).performClick();
		SignedIn.await(activity::isFinishing);
		CommentListener post = (CommentListener) ApiClient.getFindList(annSession, 0, "", false, 0).get(0);
		assertEquals(1, post.getPics().length);
	}
}
