/*
 * Checks YDSmartService's signed REST calls against a stub server that knows one access key, key1
 * with secret1; the server starts on a free port before each test and stops after it. One test
 * covers endusers, device and enduser feed data, and analytics queries. Others check that a wrong
 * secret, an unknown key, or a token used outside the request it signs each fail with a typed
 * exception carrying status and code. The last test uses its own loopback server answering 503 to
 * show that GETs are retried and POSTs are not.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norriro.agent.com.norriro.smart.sdk.android.analytics.AnalyticsQuery;
import com.norriro.agent.com.norriro.smart.sdk.android.analytics.CreateAnalyticsQueryParameters;
import com.norriro.agent.com.norriro.smart.sdk.android.analytics.EnduserAnalyticsManager;
import com.norriro.agent.com.norriro.smart.sdk.android.analytics.QueryAnalyticsOutputsCriteria;
import com.norriro.agent.com.norriro.smart.sdk.android.analytics.QueryAnalyticsQueriesCriteria;
import com.norriro.agent.com.norriro.smart.sdk.android.enduser.Enduser;
import com.norriro.agent.com.norriro.smart.sdk.android.enduser.Gender;
import com.norriro.agent.com.norriro.smart.sdk.android.enduser.QueryEnduserCriteria;
import com.norriro.agent.com.norriro.smart.sdk.android.enduser.SaveEnduserParameters;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.InsufficientPermissionsException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.InvalidAccessKeyIdException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.SignatureDoesNotMatchException;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.DataPoint;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.DeviceFeedsManager;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.QueryFeedDataCriteria;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.QueryMode;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.NorriroServer;

@RunWith(RobolectricTestRunner.class)
public class YDSmartServiceTest {

    private NorriroServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, exposed through getEndpoint; the map holds each accepted key
        // with its secret.
        server = new NorriroServer(0, Collections.singletonMap("key1", "secret1"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void endusersFeedsAndAnalyticsGoThroughSignedCalls() {
        YDSmartService service = new YDSmartService(server.getEndpoint(), new BasicCredentials("key1", "secret1"));
        service.getEnduserManager().saveEnduser("u1", (SaveEnduserParameters) new SaveEnduserParameters()
                .setLoginName("amy").setRealName("Amy").setMobilePhone("13800000000").setGender(Gender.FEMALE));
        // Looks the new enduser up by the phone number just saved, so the match confirms the save.
        PagedResult<Enduser> endusers = service.getEnduserManager()
                .queryEndusers(new QueryEnduserCriteria().setMobilePhone("13800000000"));
        assertEquals("u1", endusers.getData().get(0).getId());
        assertEquals(Gender.FEMALE, endusers.getData().get(0).getGender());

        DeviceFeedsManager feeds = service.getDeviceFeedsManager("p1");
        // Two heart points for enduser u1 at times 1000 and 2000, with bpm 72 and 80.
        feeds.feedData("d9", new DataPoint("heart", "u1", 1000).addAttribute("bpm", 72),
                new DataPoint("heart", "u1", 2000).addAttribute("bpm", 80));
        // LATEST mode returns a single point, the one at 2000, so bpm reads 80.
        PagedResult latest = feeds.queryData("d9", new QueryFeedDataCriteria().setTopic("heart")
                .setQueryMode(QueryMode.LATEST));
        assertEquals(1, latest.getData().size());
        // Numbers come back as doubles in the raw maps of untyped results, hence 80.0 rather than
        // 80.
        assertEquals(80.0, ((Map) ((Map) latest.getData().get(0)).get("attributes")).get("bpm"));
        // The same points queried by enduser: a start of 1500 leaves only the point at 2000.
        PagedResult fromStart = service.getEnduserFeedDataManager().queryData("u1",
                new QueryFeedDataCriteria().setTopic("heart").setStart(new Date(1500)));
        assertEquals(2000.0, ((Map) fromStart.getData().get(0)).get("at"));
        assertEquals(1, fromStart.getData().size());

        EnduserAnalyticsManager analytics = service.getEnduserAnalyticManager("u1");
        String id = analytics.createAnalyticsQuery(new CreateAnalyticsQueryParameters().setAnalytics("heartStats")
                .addParameters("topic", "heart")).getId();
        PagedResult<AnalyticsQuery> queries = analytics.queryAnalyticsQuery(
                (QueryAnalyticsQueriesCriteria) new QueryAnalyticsQueriesCriteria().setId(id));
        // TERMINATED shows the stub ran the query to its end by the time it is read.
        assertEquals(AnalyticsQuery.Status.TERMINATED, queries.getData().get(0).getStatus());
        PagedResult outputs = analytics.queryAnalyticsOutput("heartStats",
                new QueryAnalyticsOutputsCriteria().setCreateTimeRange(new Date(0), null));
        // A count of 2.0 over both heart points, taking every output created since time 0 with no
        // end bound.
        assertEquals(2.0, ((Map) outputs.getData().get(0)).get("count"));
    }

    @Test
    public void wrongSecretOrUnknownKeyIsRejectedWithATypedException() {
        try {
            new YDSmartService(server.getEndpoint(), new BasicCredentials("key1", "guess")).getEnduserManager()
                    .queryEndusers(null);
            fail();
        } catch (SignatureDoesNotMatchException e) {
            assertEquals(403, e.getStatus());
            // The string the client signed doubles as the failure message, and must begin with the
            // method and path lines.
            assertTrue(e.getStringToSign(), e.getStringToSign().startsWith("GET\n/endusers\n"));
        }
        try {
            new YDSmartService(server.getEndpoint(), new BasicCredentials("key9", "secret1")).getEnduserManager()
                    .queryEndusers(null);
            fail();
        } catch (InvalidAccessKeyIdException e) {
            // An unknown key fails with a different exception and code than a wrong secret.
            assertEquals("InvalidAccessKeyId", e.getCode());
        }
    }

    @Test
    public void accessTokenCoversOnlyTheRequestItSigns() {
        // The token signs one GET to /endusers with one phone number and lasts 60 s; toString and
        // fromString carry it as text, the way a client would receive a token.
        String token = new AccessTokenV1Credentials.Builder().setAccessKeyId("key1").setAccessKeySecret("secret1")
                .setSignedMethod(Method.GET).setSignedPath("/endusers")
                .addSignedQueryParameter("mobilePhone", "13800000000")
                .setExpiration(System.currentTimeMillis() + 60000).build().toString();
        YDSmartService service = new YDSmartService(server.getEndpoint(), AccessTokenV1Credentials.fromString(token));

        // Allowed, and empty because nothing was saved on this server.
        assertEquals(0, service.getEnduserManager()
                .queryEndusers(new QueryEnduserCriteria().setMobilePhone("13800000000")).getData().size());
        try {
            // Another phone number changes the signed query, so the server rejects the signature.
            service.getEnduserManager().queryEndusers(new QueryEnduserCriteria().setMobilePhone("13900000000"));
            fail();
        } catch (SignatureDoesNotMatchException e) {
            assertEquals(403, e.getStatus());
        }
        try {
            // A save falls outside what the token allows, so it is refused for permissions rather
            // than for the signature.
            service.getEnduserManager().saveEnduser("u2", new SaveEnduserParameters().setLoginName("bo")
                    .setRealName("Bo").setMobilePhone("13800000000"));
            fail();
        } catch (InsufficientPermissionsException e) {
            assertEquals("InsufficientPermissions", e.getCode());
        }
    }

    @Test
    public void server5xxIsRetriedForGetButNotForPost() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        HttpServer flaky = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        flaky.createContext("/", exchange -> {
            // Busy for the first request and for every POST, so a GET fails once and then succeeds
            // while a POST always fails.
            boolean busy = calls.incrementAndGet() == 1 || exchange.getRequestMethod().equals("POST");
            byte[] body = (busy ? "{\"code\":\"ServiceUnavailable\",\"message\":\"busy\"}"
                    : "{\"data\":[{\"id\":\"u1\"}]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(busy ? 503 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        flaky.start();
        try {
            YDSmartService service = new YDSmartService(URI.create("http://127.0.0.1:" + flaky.getAddress().getPort()),
                    new BasicCredentials("key1", "secret1"));
            assertEquals("u1", ((Enduser) service.getEnduserManager().queryEndusers(null).getData().get(0)).getId());
            // Two calls: the 503 was retried once.
            assertEquals(2, calls.get());
            try {
                service.getDeviceFeedsManager("p1").feedData("d9", new DataPoint("heart", "u1"));
                fail();
            } catch (ServiceException e) {
                // The error body's code reaches the exception along with the status.
                assertEquals(503, e.getStatus());
                assertEquals("ServiceUnavailable", e.getCode());
            }
            // Only one more call, so the POST was not retried.
            assertEquals(3, calls.get());
        } finally {
            // Stopped even when an assert fails, which frees the port.
            flaky.stop(0);
        }
    }
}
