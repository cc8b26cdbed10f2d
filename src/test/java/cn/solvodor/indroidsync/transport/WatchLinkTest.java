/*
 * Drives the sync library end to end against FakeWatch, which connects to the phone's Bluetooth
 * server socket through Robolectric shadows. One test follows a module's lifecycle and traffic in
 * both directions through a recording module. The other sends an SMS batch that makes the phone
 * delete a stored watch SMS, followed through its progress broadcasts, and then sends a phone SMS
 * list out. The manager is a static singleton, so setUp clears it before each test.
 */
package cn.solvodor.indroidsync.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import cn.solvodor.indroidsync.DefaultSyncManager;
import cn.solvodor.indroidsync.contactsms.sms2.SmsDB;
import cn.solvodor.indroidsync.data.Projo;
import cn.solvodor.indroidsync.data.ProjoList;
import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.valroto.exercise.newversion.act.SignedIn;

/** The sync library with a test playing the watch on the other end of the RFCOMM socket. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
	/**
	 * Logs each callback as text in arrival order, so one string comparison checks order and
	 * content together.
	 */
	static class RecordingModule extends SyncModule {
		final List<String> events = new ArrayList<String>();

		RecordingModule(Context context) {
			// Batches from the watch must carry this name to reach the module, as "TestModule" in
			// the sends below.
			super("TestModule", context);
		}

		@Override
		protected void onCreate() {
			events.add("create");
		}

		@Override
		protected void onConnectionStateChanged(boolean isConnected) {
			events.add("connected=" + isConnected);
		}

		@Override
		protected void onRetrive(SyncData data) {
			// getInt turns the string "12" into 12 as well as reading the integer 70, as the
			// expected list shows.
			events.add(data.getString("type") + ":" + data.getInt("value"));
		}
	}

	Context context;
	DefaultSyncManager manager;
	RecordingModule module;

	/** Starts a fresh manager through a module, as a service does. */
	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Must come before getDefault so this test gets its own manager, channel server and
		// connection state.
		FakeWatch.resetManager();
		manager = DefaultSyncManager.getDefault();
		module = new RecordingModule(context);
	}

	@Test
	public void watchMessagesReachTheirModuleBothWaysAndUnknownNamesAreDropped() throws Exception {
		BluetoothServer server = FakeWatch.server();
		SyncData user = new SyncData();
		user.putString("type", "user");
		// send reports false while nothing is connected.
		assertTrue("not sent while no watch is connected", !module.send(user));
		FakeWatch watch = FakeWatch.connect(server);
		assertEquals("00:11:22:33:44:55", manager.getLockedAddress());

		// Sent first, so the later batch arriving proves an unknown name does not stop the phone
		// reading the stream.
		watch.send("NoSuchModule", FakeWatch.projo("type", "x", "value", 1));
		watch.send("TestModule", FakeWatch.projo("type", "steps", "value", "12"), FakeWatch.projo("type", "heart", "value", 70));
		// Waits on the last expected entry; the entries before it are asserted in full on the next
		// line.
		SignedIn.await(() -> module.events.contains("heart:70"));
		assertEquals("[create, connected=true, steps:12, heart:70]", module.events.toString());

		assertTrue(module.send(user));
		ProjoList sent = watch.read();
		assertEquals("TestModule", sent.getName());
		assertEquals("user", sent.getDatas().get(0).get("type"));

		// The watch goes away: the module hears of it and the phone listens again.
		watch.disconnect();
		SignedIn.await(() -> module.events.contains("connected=false"));
		// A different server instance shows the phone opened a new listener after the disconnect.
		assertNotSame(server, FakeWatch.server());
	}

	@Test
	public void smsBatchesFromTheWatchRunTheirTransactionAndPhoneListsGoOut() throws Exception {
		SmsDB smsDB = new SmsDB();
		// Stores watch SMS rows 7 and 8, the only ids the later query can find.
		smsDB.getWatchSmsDB(context).updateWatchSmsDB(7, 0, 0, 1);
		smsDB.getWatchSmsDB(context).updateWatchSmsDB(8, 0, 0, 1);
		FakeWatch watch = FakeWatch.connect();

		watch.send("SMS2", FakeWatch.projo("tag", "sms_delete_tag", "watch_id", 7));
		// The final progress broadcast reads "-1/-1": its tag is empty and trim drops the space
		// before the counts.
		SignedIn.await(() -> progress().contains("-1/-1"));
		assertEquals("[delete_watch_tag 0/1, -1/-1]", progress().toString());
		Cursor cursor = smsDB.getWatchSmsDB(context).getReadableDatabase().rawQuery("SELECT _id FROM watch_sms", null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		// Only row 8 remains after the delete of watch_id 7.
		assertEquals(8, cursor.getInt(0));
		cursor.close();

		ArrayList<Projo> sms = new ArrayList<Projo>();
		sms.add(FakeWatch.projo("tag", "sms_insert_tag", "body", "hello"));
		// Goes out over the connected channel under the name SMS2, with no module involved.
		new cn.solvodor.indroidsync.contactsms.sms2.Sms2Transaction().sendSmsList(sms);
		ProjoList sent = watch.read();
		assertEquals("SMS2", sent.getName());
		assertEquals("hello", sent.getDatas().get(0).get("body"));
	}

	/** The channel's thread may still be broadcasting: read the list again until it holds still. */
	List<String> progress() {
		while (true) {
			try {
				List<String> list = new ArrayList<String>();
				// Another thread may add to the shadow's broadcast list while it is read, which
				// raises ConcurrentModificationException; the loop then yields and reads again.
				// Missing extras read as 0.
				for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
					if ("sms_show_processbar_action".equals(intent.getAction()))
						list.add((intent.getStringExtra("tag") + " " + intent.getIntExtra("now_size", 0) + "/"
								+ intent.getIntExtra("totle_size", 0)).trim());
				}
				return list;
			} catch (java.util.ConcurrentModificationException e) {
				Thread.yield();
			}
		}
	}
}
