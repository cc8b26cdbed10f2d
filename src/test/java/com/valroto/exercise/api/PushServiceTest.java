/*
 * Tests PushService under Robolectric against a real MQTT broker that runs in-process on a
 * loopback port. setUp picks a free port and publishes it through the static
 * PushService.brokerPort, then creates the service; each test decides for itself whether to start
 * the broker. tearDown destroys the service before stopping any broker. One test carries a
 * published message through to a notification and checks the keep-alive alarm and the stop path.
 * The other leaves the broker down so that every connect fails, and reads the retry delay the
 * service saves after each attempt.
 */
package com.valroto.exercise.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valroto.exercise.login.SportMain;

import io.moquette.broker.Server;

import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.solvodor.indroidsync.transport.FakeWatch;
import com.valroto.exercise.newversion.act.SignedIn;

/** PushService against a real MQTT broker (Moquette) on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	Server broker;
	ServiceController<PushService> controller;
	PushService service;
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// Binding port 0 lets the system choose a free port. The socket is closed straight away so
		// the broker can bind that same port later.
		ServerSocket socket = new ServerSocket(0);
		PushService.brokerPort = socket.getLocalPort();
		socket.close();
		// The service's preferences file is named by PushService.LOGTAG. The tests read deviceID,
		// isStarted and retryInterval from it.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PushService.LOGTAG, Context.MODE_PRIVATE);
		controller = Robolectric.buildService(PushService.class).create();
		service = controller.get();
	}

	@After
	public void tearDown() {
		controller.destroy();
		if (broker != null)
			broker.stopServer();
	}

	/**
	 * Anonymous access and no persistence mean the broker needs no users and keeps nothing. With
	 * websocket_port disabled, only the TCP port is bound.
	 */
	void startBroker() throws Exception {
		Properties config = new Properties();
		config.setProperty("host", "127.0.0.1");
		config.setProperty("port", String.valueOf(PushService.brokerPort));
		config.setProperty("websocket_port", "disabled");
		config.setProperty("allow_anonymous", "true");
		config.setProperty("persistence_enabled", "false");
		broker = new Server();
		broker.startServer(config);
	}

	void send(String action) {
		// The action is PushService.appName, a dot and the given word, so "START" becomes appName
		// + ".START". startCommand passes flags 0 and start id 1.
		controller.withIntent(new Intent(PushService.appName + "." + action)).startCommand(0, 1);
	}

	/** Runs one connection attempt to its end. */
	void attempt(String action) throws Exception {
		send(action);
		// The wait below returns as soon as connecting is false, so this pause lets the attempt
		// begin first.
		Thread.sleep(50);
		SignedIn.await(() -> !PushService.connecting);
	}

	@Test
	public void messageFromTheBrokerBecomesANotificationThatOpensTheApp() throws Exception {
		startBroker();
		send("START");
		// service.connection becomes non-null once the client has connected to the broker.
		SignedIn.await(() -> service.connection != null);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE));
		// The keep-alive alarm repeats every 28 minutes, which is 1,680,000 ms.
		assertEquals(28 * 60 * 1000, alarms.getNextScheduledAlarm().getIntervalMs());

		MqttClient publisher = new MqttClient("tcp://127.0.0.1:" + PushService.brokerPort, "test", new MemoryPersistence());
		publisher.connect();
		// The topic is "zuimei/" followed by the device ID the service saved in its preferences.
		// The message is sent at QoS 0 and is not retained.
		publisher.publish("zuimei/" + prefs.getString("deviceID", null), "You have a new follower".getBytes("UTF-8"), 0, false);
		publisher.disconnect();
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 is polled for because the message arrives on the MQTT client's thread,
		// not on the test thread.
		SignedIn.await(() -> shadowOf(notifications).getNotification(0) != null);
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals("You have a new follower", shadowOf(notification).getContentText().toString());
		assertEquals(SportMain.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// KEEP_ALIVE must leave the connection in place. STOP must then drop it and clear
		// isStarted; the read defaults to true, so a missing key would also fail.
		send("KEEP_ALIVE");
		assertNotNull("a ping keeps the connection", service.connection);
		send("STOP");
		assertNull(service.connection);
		assertTrue(!prefs.getBoolean("isStarted", true));
	}

	@Test
	public void failedConnectsRetryWithGrowingDelaysUpToHalfAnHour() throws Exception {
		// No broker is started, so every attempt fails. The saved retryInterval grows fourfold per
		// failure: 40000, 160000, 640000. The next step, 2560000, is capped at 1800000 (30
		// minutes) and stays there.
		long[] delays = new long[5];
		attempt("START");
		delays[0] = prefs.getLong("retryInterval", 0);
		for (int i = 1; i < delays.length; i++) {
			attempt("RECONNECT");
			delays[i] = prefs.getLong("retryInterval", 0);
		}
		assertEquals("[40000, 160000, 640000, 1800000, 1800000]", java.util.Arrays.toString(delays));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE));
		// due is the gap from now to the next alarm. It must fall in the last minute before 30
		// minutes, which matches the capped interval.
		long due = alarms.getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
		assertTrue("next try in about 30 min: " + due, due > 29 * 60 * 1000 && due <= 30 * 60 * 1000);
		assertNull(service.connection);
	}
}
