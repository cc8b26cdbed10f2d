package cn.solvodor.indroidsync.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import cn.solvodor.indroidsync.DefaultSyncManager;
import cn.solvodor.indroidsync.Enviroment;
import cn.solvodor.indroidsync.contactsms.sms2.SmsDB;
import cn.solvodor.indroidsync.data.Projo;
import cn.solvodor.indroidsync.data.ProjoList;
import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncModule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sync library with a test playing the watch on the other end of the RFCOMM socket. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
	static class RecordingModule extends SyncModule {
		final List<String> events = new ArrayList<String>();

		RecordingModule(Context context) {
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
		Field field = DefaultSyncManager.class.getDeclaredField("sDefault");
		field.setAccessible(true);
		field.set(null, null);
		manager = DefaultSyncManager.getDefault();
		module = new RecordingModule(context);
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	SingleBTChannelManagerServer channels() throws Exception {
		Field field = DefaultSyncManager.class.getDeclaredField("mChannelManager");
		field.setAccessible(true);
		return (SingleBTChannelManagerServer) field.get(manager);
	}

	/** The phone's listening server on the custom channel, once the manager's thread has made it. */
	BluetoothServer server() throws Exception {
		final SingleBTChannelManagerServer channels = channels();
		final java.util.UUID uuid = Enviroment.getDefault().getUUID(1, false);
		waitFor(() -> channels.getChannel(uuid) != null);
		return (BluetoothServer) channels.getChannel(uuid);
	}

	/** The watch connects; returns its socket. */
	BluetoothSocket connectWatch(BluetoothServer server) throws Exception {
		BluetoothSocket socket = shadowOf(server.mServerSocket)
				.deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
		waitFor(() -> manager.getState() == DefaultSyncManager.STATE_CONNECTED);
		return socket;
	}

	static void watchSends(BluetoothSocket socket, String name, Projo... projos) throws Exception {
		ArrayList<Projo> datas = new ArrayList<Projo>();
		for (Projo projo : projos)
			datas.add(projo);
		new ProjoList(name, datas).write(shadowOf(socket).getInputStreamFeeder());
	}

	static Projo projo(Object... keyValues) {
		Projo projo = new Projo();
		for (int i = 0; i < keyValues.length; i += 2)
			projo.put((String) keyValues[i], keyValues[i + 1]);
		return projo;
	}

	@Test
	public void watchMessagesReachTheirModuleBothWaysAndUnknownNamesAreDropped() throws Exception {
		BluetoothServer server = server();
		SyncData user = new SyncData();
		user.putString("type", "user");
		assertTrue("not sent while no watch is connected", !module.send(user));
		BluetoothSocket watch = connectWatch(server);
		assertEquals("00:11:22:33:44:55", manager.getLockedAddress());

		watchSends(watch, "NoSuchModule", projo("type", "x", "value", 1));
		watchSends(watch, "TestModule", projo("type", "steps", "value", "12"), projo("type", "heart", "value", 70));
		waitFor(() -> module.events.contains("heart:70"));
		assertEquals("[create, connected=true, steps:12, heart:70]", module.events.toString());

		assertTrue(module.send(user));
		ProjoList sent = ProjoList.read(shadowOf(watch).getOutputStreamSink());
		assertEquals("TestModule", sent.getName());
		assertEquals("user", sent.getDatas().get(0).get("type"));

		// The watch goes away: the module hears of it and the phone listens again.
		shadowOf(watch).getInputStreamFeeder().close();
		waitFor(() -> module.events.contains("connected=false"));
		assertNotSame(server, server());
	}

	@Test
	public void smsBatchesFromTheWatchRunTheirTransactionAndPhoneListsGoOut() throws Exception {
		SmsDB smsDB = new SmsDB();
		smsDB.getWatchSmsDB(context).updateWatchSmsDB(7, 0, 0, 1);
		smsDB.getWatchSmsDB(context).updateWatchSmsDB(8, 0, 0, 1);
		BluetoothSocket watch = connectWatch(server());

		watchSends(watch, "SMS2", projo("tag", "sms_delete_tag", "watch_id", 7));
		waitFor(() -> progress().contains("-1/-1"));
		assertEquals("[delete_watch_tag 0/1, -1/-1]", progress().toString());
		Cursor cursor = smsDB.getWatchSmsDB(context).getReadableDatabase().rawQuery("SELECT _id FROM watch_sms", null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals(8, cursor.getInt(0));
		cursor.close();

		ArrayList<Projo> sms = new ArrayList<Projo>();
		sms.add(projo("tag", "sms_insert_tag", "body", "hello"));
		new cn.solvodor.indroidsync.contactsms.sms2.Sms2Transaction().sendSmsList(sms);
		ProjoList sent = ProjoList.read(shadowOf(watch).getOutputStreamSink());
		assertEquals("SMS2", sent.getName());
		assertEquals("hello", sent.getDatas().get(0).get("body"));
	}

	List<String> progress() {
		List<String> list = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("sms_show_processbar_action".equals(intent.getAction()))
				list.add((intent.getStringExtra("tag") + " " + intent.getIntExtra("now_size", 0) + "/"
						+ intent.getIntExtra("totle_size", 0)).trim());
		}
		return list;
	}
}
