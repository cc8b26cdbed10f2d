/*
 * Checks the ApiClient contract against an AppServer started fresh for each test;
 * ApiRequest.setServer points requests at it and tearDown clears the address. The cases are login
 * status codes, a session id carried after a seven-character prefix, and session_out raised as
 * NetworkException. They also cover failed requests as ServerException with an "error:" detail,
 * ten-item pages, following, order pay status, and outside weather and AQI URLs answered by the
 * same server.
 */
package com.valroto.exercise.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.model.UserDetail;
import app.model.UserNearby;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The rules the server layer rests on, through ApiClient, ApiRequest and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest
{
	private AppServer server;

	@Before
	public void startServer() throws Exception
	{
		server = AppServer.start();
		ApiRequest.setServer(server.url());
	}

	@After
	public void stopServer()
	{
		ApiRequest.setServer(null);
		server.stop();
	}

	private String login(String name, String password) throws Exception
	{
		QueryResult result = ApiClient.login(name, password, 1);
		assertTrue(result.getData(), result.getStatus() == 0 || result.getStatus() == 1);
		// Accepts status 0 for a normal user or 1 for an admin; the session id is the data after
		// its first seven characters.
		return result.getData().substring(7);
	}

	@Test
	public void loginGivesTheSessionAfterTheSevenCharacterPrefixAndTheAdminFlag() throws Exception
	{
		int uid = server.addUser("ann", "secret", false);
		server.addUser("root", "admin", true);

		// A wrong password gives status -1 with accountOrPwdError as the data.
		QueryResult wrong = ApiClient.login("ann", "nope", 1);
		assertEquals(-1, wrong.getStatus());
		assertEquals("accountOrPwdError", wrong.getData());

		QueryResult ok = ApiClient.login("ann", "secret", 1);
		assertEquals(0, ok.getStatus());
		UserDetail me = ApiClient.getUserDetail(ok.getData().substring(7));
		assertEquals(uid, me.getUid());
		assertEquals("ann", me.getUserName());

		assertEquals(1, ApiClient.login("root", "admin", 1).getStatus());
	}

	@Test
	public void anUnknownSessionIsNetworkExceptionOnObjectsAndLists() throws Exception
	{
		// Both an object call and a list call must turn an unknown session into NetworkException
		// with message session_out.
		try
		{
			ApiClient.getUserDetail("no-such-session");
			fail();
		} catch (NetworkException e)
		{
			assertEquals("session_out", e.getMessage());
		}
		try
		{
			ApiClient.getNearbyUsers(0, "no-such-session");
			fail();
		} catch (NetworkException e)
		{
			assertEquals("session_out", e.getMessage());
		}
	}

	@Test
	public void aFailedRequestIsServerExceptionWithTheReplyText() throws Exception
	{
		// With the server down the request fails before any reply, and the detail still starts
		// with error:.
		server.stop();
		try
		{
			ApiClient.login("ann", "secret", 1);
			fail();
		} catch (ServerException e)
		{
			assertTrue(e.getDetail(), e.getDetail().startsWith("error:"));
		}
		server = AppServer.start();
		// A path the server does not serve gives the reply text error:no such action as the
		// detail.
		ApiRequest.setServer(server.url() + "/missing");
		try
		{
			ApiClient.getNearbyUsers(0, "any");
			fail();
		} catch (ServerException e)
		{
			assertEquals("error:no such action", e.getDetail());
		}
	}

	@Test
	public void listsComePageByPageAndFollowingShowsInTheStatus() throws Exception
	{
		server.addUser("ann", "secret", false);
		int first = 0;
		for (int i = 0; i < 12; i++)
		{
			int uid = server.addUser("runner" + i, "pw", false);
			if (i == 0)
				first = uid;
		}
		String sid = login("ann", "secret");
		List<UserNearby> page0 = ApiClient.getNearbyUsers(0, sid);
		List<UserNearby> page1 = ApiClient.getNearbyUsers(1, sid);
		// Twelve runners plus the caller make 13 users; the pages hold 10, then 2, then 0, so the
		// caller is not listed.
		assertEquals(10, page0.size());
		assertEquals(2, page1.size());
		assertEquals(0, ApiClient.getNearbyUsers(2, sid).size());

		// A follow returns status 0, and the follow list then shows that one user with
		// followStatus 1.
		assertEquals(0, ApiClient.follow(sid, first, 1, 1).getStatus());
		List<UserNearby> followed = ApiClient.getFollowList(0, sid);
		assertEquals(1, followed.size());
		assertEquals(first, followed.get(0).getId());
		assertEquals(1, followed.get(0).getFollowStatus());
		assertFalse(ApiClient.getUserDetail(sid, first).getUserName().isEmpty());
	}

	@Test
	public void anOrderStaysUnpaidUntilTheServerIsToldItIsPaid() throws Exception
	{
		server.addUser("ann", "secret", false);
		String sid = login("ann", "secret");
		order.GoodsInfo order = ApiClient.createOrder(sid, 1, 2);
		// A new order reports pay status 1, and 2 only after markPaid.
		assertEquals(1, ApiClient.getOrderStatus(sid, order.getOrderNo(), 2).getPayStatus());
		server.markPaid(order.getOrderNo());
		assertEquals(2, ApiClient.getOrderStatus(sid, order.getOrderNo(), 2).getPayStatus());
	}

	@Test
	public void outsideUrlsReachTheSameServer() throws Exception
	{
		// The weather is stored under the city code the outside URLs carry; ApiClient sends both
		// URLs to the test server, and the AQI comes back as the string 120.
		server.setWeather("101010100", "rain", 12, 5, 120);
		app.model.WeatherInfo weather = ApiClient.getWeather("http://www.weather.com.cn/data/cityinfo/101010100.html");
		assertEquals("rain", weather.weather);
		assertEquals("120", ApiClient.getAirQuality("http://www.pm25.in/api/querys/only_aqi.json?city=101010100").getAqi());
	}
}
