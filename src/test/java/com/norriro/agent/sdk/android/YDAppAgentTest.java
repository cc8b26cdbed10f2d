/*
 * Checks that YDAppAgent records app events and delivers them to the stub server's events
 * endpoint. It also checks that events recorded while nothing listens are buffered and sent once a
 * server appears. init points the agent at an endpoint through application metadata. awaitEvents
 * then polls the server's event list by type, moving the shadow clock a minute per round so upload
 * passes waiting on the clock can run.
 */
package com.norriro.agent.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.norriro.agent.sdk.android.internal.DefaultEventHandler;
import com.norriro.agent.sdk.android.internal.buffer.SQLiteEventBuffer;

import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.NorriroServer;

/**
 * The agent is a process-wide singleton with upload threads, and Robolectric keeps statics per
 * sandbox, so each test gets a sandbox of its own (its own instrumentedPackages). The instrumented
 * agent classes read Robolectric's clock, which the test moves past the agent's 60 s upload pacing.
 * The test calls init as the Application does, after pointing YD_ENDPOINT at this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YDAppAgentTest {

    /**
     * The key under which the stub server files this app's events, read back in awaitEvents.
     */
    private static final String APPKEY = "backend-android";

    @Test
    @Config(instrumentedPackages = "com.norriro.agent.sdk.android")
    public void recordedEventsAndSessionsAreUploadedToTheEventsEndpoint() throws Exception {
        // Started on a free port with no access keys.
        NorriroServer server = new NorriroServer(0, Collections.<String, String>emptyMap());
        try {
            YDAppAgent agent = init(server.getEndpoint());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            agent.onResume(activity);
            agent.onPause(activity);
            // The 31 s pause before resuming makes later events belong to a new session, as the
            // last assertion shows.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
            agent.onResume(activity);
            agent.onPageStart("Home");
            agent.onPageEnd("Home");
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("target", "timeline");
            agent.onEvent("share", "weixin", parameters);
            agent.onUserLogin("qq", "u1");
            agent.onError("boom");

            Map<String, Map<String, Object>> byType = awaitEvents(server, "AppSetup", "AppSession", "PageView",
                    "CustomEvent", "UserLogin", "ErrorThrown");
            assertEquals("Android", content(byType.get("AppSetup")).get("os"));
            assertEquals("Home", content(byType.get("PageView")).get("pageName"));
            Map<String, Object> custom = content(byType.get("CustomEvent"));
            assertEquals("share", custom.get("name"));
            assertEquals("weixin", custom.get("label"));
            assertEquals(parameters, custom.get("parameters"));
            // enduserId sits on the event itself, while provider sits inside its content.
            assertEquals("u1", byType.get("UserLogin").get("enduserId"));
            assertEquals("qq", content(byType.get("UserLogin")).get("provider"));
            assertEquals("boom", content(byType.get("ErrorThrown")).get("message"));
            Object firstSession = byType.get("AppSetup").get("sessionId");
            // The AppSession event reports the first session, the one the pause ended.
            assertEquals(firstSession, content(byType.get("AppSession")).get("sessionId"));
            assertNotEquals(firstSession, byType.get("CustomEvent").get("sessionId"));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "com.norriro.agent.sdk.android.internal")
    public void eventsStayBufferedWhileTheServerIsDownAndArriveLater() throws Exception {
        int port;
        // Takes a free port and closes the socket, so nothing listens there until the stub server
        // starts on the same port below.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        YDAppAgent agent = init(URI.create("http://127.0.0.1:" + port + "/"));
        agent.onEvent("offline");

        long deadline = System.currentTimeMillis() + 15000;
        // Each round moves the clock 61 s so the upload thread tries again; the loop ends at the
        // first error DefaultEventHandler logs, and must get there within 15 s of wall time.
        while (!uploadFailed()) {
            assertTrue("no upload failed and was kept for a retry", System.currentTimeMillis() < deadline);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            Thread.sleep(50);
        }
        // The failed upload left the event in the SQLite buffer.
        assertTrue(SQLiteEventBuffer.getInstance(RuntimeEnvironment.getApplication()).count() > 0);

        NorriroServer server = new NorriroServer(port, Collections.<String, String>emptyMap());
        try {
            // The buffered event arrives once a server listens on the port the agent was given.
            assertEquals("offline", content(awaitEvents(server, "AppSetup", "CustomEvent").get("CustomEvent")).get("name"));
        } finally {
            server.stop();
        }
    }

    private static YDAppAgent init(URI endpoint) {
        Application app = RuntimeEnvironment.getApplication();
        // YD_ENDPOINT must be in the package's metadata before YDAgent.init runs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("YD_ENDPOINT", endpoint.toString());
        YDAgent.init(app);
        return YDAgent.appAgent();
    }

    private static boolean uploadFailed() {
        // Any ERROR entry logged under DefaultEventHandler's class name counts as a failed upload.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DefaultEventHandler.class.getName())) {
            if (item.type == Log.ERROR) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until the server holds an event of each type, and returns the latest of each. The clock
     * moves a minute a round, so each pass of the upload thread may upload.
     */
    private static Map<String, Map<String, Object>> awaitEvents(NorriroServer server, String... types)
            throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Rebuilt each round; a later event of a type replaces an earlier one, so each entry
            // is the latest received.
            Map<String, Map<String, Object>> byType = new HashMap<String, Map<String, Object>>();
            List<Map<String, Object>> events = server.getEvents(APPKEY);
            for (Map<String, Object> event : events) {
                byType.put((String) event.get("type"), event);
            }
            if (byType.keySet().containsAll(java.util.Arrays.asList(types))) {
                return byType;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws, ending the loop with the events seen so far in its message.
                fail("events received: " + events);
            }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> content(Map<String, Object> event) {
        // The event's type-specific fields such as pageName or provider; others such as enduserId
        // sit on the event itself.
        return (Map<String, Object>) event.get("content");
    }
}
