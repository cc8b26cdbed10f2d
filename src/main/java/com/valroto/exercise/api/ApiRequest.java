/*
 * Each public wrapper names one server route and a fixed list of form keys, and passes alternating
 * key/value arguments to post(). post() flattens them into two parallel key/value lists, one for
 * text and one for local files, and hands both with the full URL to send(). send() picks
 * URL-encoded or multipart encoding by whether any file was found, writes the body, and folds the
 * reply code and body, or the I/O error text, into a new ResponseStatus without throwing. The only
 * shared state is the cached server address, which getServer() resolves lazily under the class
 * lock and every request reads. A wrapper that wants an upload must first pass the value through
 * file(), since post() treats only real File objects as uploads.
 */
package com.valroto.exercise.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.app.AppGlobals;
import android.app.Application;

import order.TestResultRecord;

/**
 * The HTTP layer of ApiClient: each call posts its parameters as a form to one route of the app's
 * server (index.php?m=Module&a=action) and returns a ResponseStatus whose success flag tells that the
 * server answered 200 and whose error-message field holds the body (or, on failure, the error text).
 * The server's address is the string resource server_url, read once; a test or the start may set
 * it through setServer() or the system property "server.url".
 */
public class ApiRequest
{
	/**
	 * Base address put in front of every request path; null means not resolved yet, so getServer()
	 * retries the lookup on each call until some source yields a value. It is read and written
	 * only through the two synchronized static methods.
	 */
	private static String server;

	/**
	 * Synchronized with getServer, so that a late request reading the setting lazily cannot write it
	 * back over the address just set.
	 */
	public static synchronized void setServer(String url)
	{
		// Passing null clears the cache, so the next getServer() resolves the address again from
		// the property or the resource.
		server = url;
	}

	/**
	 * Resolves the address on first use. The system property wins; the string resource is looked
	 * up by name only when the property is absent and an Application object is available, so a
	 * build without the resource leaves the field null rather than failing.
	 */
	public static synchronized String getServer()
	{
		// Once the field is non-null, the cached value is returned without reading the property or
		// the resources again, so later changes to either take effect only through setServer().
		if (server == null)
		{
			server = System.getProperty("server.url");
			Application app = AppGlobals.getInitialApplication();
			if (server == null && app != null)
			{
				// getIdentifier returns 0 when the app's package has no string resource of that
				// name; that case stores null instead of calling getString with an invalid id,
				// which would throw Resources.NotFoundException.
				int id = app.getResources().getIdentifier("server_url", "string", app.getPackageName());
				server = id == 0 ? null : app.getString(id);
			}
		}
		return server;
	}

	/**
	 * Posts key/value pairs; arrays and collections are sent as comma-joined text. A File (see file()),
	 * alone or in a collection, is sent with its bytes: the form then goes as multipart/form-data.
	 */
	static ResponseStatus post(String route, Object... params)
	{
		// Both lists hold keys and values alternately, so index i is a key and i + 1 its value.
		// send() walks them in steps of two and relies on this even length.
		ArrayList<Object> texts = new ArrayList<Object>(), files = new ArrayList<Object>();
		// Steps by two over key/value pairs. With an odd count the last key has no value and is
		// dropped; with no params both lists stay empty.
		for (int i = 0; i + 1 < params.length; i += 2)
		{
			Object value = params[i + 1];
			// Object arrays are wrapped as lists so they join like collections. A primitive array
			// such as int[] is not an Object[] and is kept as one item.
			if (value instanceof Object[])
				value = java.util.Arrays.asList((Object[]) value);
			ArrayList<Object> items = new ArrayList<Object>();
			// A non-collection value, null included, becomes a one-item collection, so every value
			// is split the same way: File items go to files under this key, and everything else is
			// kept for the text field.
			for (Object item : value instanceof Collection ? (Collection<?>) value : java.util.Collections.singleton(value))
				if (item instanceof File)
					java.util.Collections.addAll(files, params[i], item);
				else
					items.add(item);
			// The key is always added to texts, even when every item was a file, so a single File
			// value gives an empty text field plus a file part under the same name. Example:
			// "items", new String[]{"a", "b"} becomes items=a,b, and "uid", 7 becomes uid=7, since
			// join uses each item's string form.
			java.util.Collections.addAll(texts, params[i], android.text.TextUtils.join(",", items));
		}
		// The route is appended unencoded after the '?', so callers pass it already in query form,
		// e.g. m=User&a=loginUser.
		return send(getServer() + "/index.php?" + route, texts, files);
	}

	/**
	 * The value of a field that names a local file: the file, whose bytes post() sends, where there is one;
	 * else the path as given (so for each path of a list).
	 */
	static Object file(Object path)
	{
		// Collections are mapped element by element, recursing into nested ones, and come back as
		// a new ArrayList; post() then splits that list into uploads and text.
		if (path instanceof Collection)
		{
			ArrayList<Object> files = new ArrayList<Object>();
			for (Object item : (Collection<?>) path)
				files.add(file(item));
			return files;
		}
		// Only a String naming an existing regular file becomes a File. A directory, a path with
		// no file behind it, an empty string or any non-String value is returned unchanged and
		// ends up sent as text.
		return path instanceof String && new File((String) path).isFile() ? new File((String) path) : path;
	}

	/** Sends the form (texts and files as key/value pairs; a GET when texts is null) and reads the reply. */
	static ResponseStatus send(String url, List<Object> texts, List<Object> files)
	{
		// Created up front so the normal path and the IOException handler fill the same object;
		// the method reports every I/O failure through it instead of throwing.
		ResponseStatus status = new ResponseStatus();
		try
		{
			// openConnection does not contact the server yet. A malformed URL raises
			// MalformedURLException, an IOException, which lands in the catch below.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connection setup may wait up to 15 seconds and each read up to 30 seconds; when
			// either runs out, an IOException lands in the catch below.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// With null texts nothing is written, so the connection keeps its default GET method.
			// Any non-null list, even an empty one, makes a POST with a body, possibly zero bytes
			// long.
			if (texts != null)
			{
				// The nanosecond clock only makes the boundary unlikely to appear inside a part.
				// The header and every part use this one variable, so they always agree.
				String boundary = "form" + System.nanoTime();
				conn.setDoOutput(true);
				// The encoding is chosen once for the whole body: with no files, pairs are
				// URL-encoded; with any file, every field, text ones included, goes as a multipart
				// part.
				conn.setRequestProperty("Content-Type", files.isEmpty() ? "application/x-www-form-urlencoded; charset=UTF-8"
				                : "multipart/form-data; boundary=" + boundary);
				// Getting the output stream opens the connection and commits the headers set
				// above, so Content-Type has to be set before this line.
				OutputStream out = conn.getOutputStream();
				try
				{
					// In URL-encoded mode, pairs are joined with '&' from the second pair on, and
					// only values are percent-encoded; the cast holds because post() stores joined
					// Strings as values. In multipart mode, each text value is written raw after
					// its part head and followed by CRLF.
					for (int i = 0; i < texts.size(); i += 2)
						out.write((files.isEmpty() ? (i > 0 ? "&" : "") + texts.get(i) + "=" + URLEncoder.encode((String) texts.get(i + 1), "UTF-8")
						                : part(boundary, texts.get(i), "") + texts.get(i + 1) + "\r\n").getBytes("UTF-8"));
					// File parts follow all text parts. Each carries the file's bare name as
					// filename and its full contents, then CRLF before the next boundary.
					for (int i = 0; i < files.size(); i += 2)
					{
						File file = (File) files.get(i + 1);
						out.write(part(boundary, files.get(i), "; filename=\"" + file.getName() + "\"").getBytes("UTF-8"));
						// copy() closes the FileInputStream itself, also when reading fails
						// midway.
						copy(new FileInputStream(file), out);
						out.write("\r\n".getBytes("UTF-8"));
					}
					// The closing delimiter is the boundary with two trailing dashes; URL-encoded
					// bodies have no boundary and get none.
					if (!files.isEmpty())
						out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
				} finally
				{
					// Closing the request stream in finally ends the body even when a write fails;
					// the IOException still propagates to the outer catch.
					out.close();
				}
			}
			// getResponseCode sends the request if it has not gone out yet and blocks until the
			// status line arrives, so this is where a GET is actually issued.
			int code = conn.getResponseCode();
			// Codes below 400 read the normal stream. Client and server errors read the error
			// stream, which can be null when the reply has no body; the byte buffer then stays
			// empty.
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null)
				copy(in, bytes);
			// Success means exactly 200. Any other code, e.g. 201 or 404, yields false, while the
			// body read above is still kept as the message.
			status.setSuccess(code == HttpURLConnection.HTTP_OK);
			// The body is decoded as UTF-8 whatever charset the server declares, and the message
			// field carries the payload for successful calls too.
			status.setErrorMessage(bytes.toString("UTF-8"));
		} catch (java.io.IOException e)
		{
			status.setSuccess(false);
			// String.valueOf turns a null exception message into the text "null", so the message
			// field is never null after a failure.
			status.setErrorMessage(String.valueOf(e.getMessage()));
		}
		return status;
	}

	/** The head of one part of a multipart form. */
	private static String part(String boundary, Object name, String fileName)
	{
		// Example: boundary form1, name face and a file named a.jpg give --form1, CRLF,
		// Content-Disposition: form-data; name="face"; filename="a.jpg", then a blank line. Text
		// parts pass an empty suffix and get no filename.
		return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"" + fileName + "\r\n\r\n";
	}

	/** Copies in to out, then closes in. */
	private static void copy(InputStream in, OutputStream out) throws java.io.IOException
	{
		byte[] buf = new byte[4096];
		try
		{
			// read() returns -1 at end of stream and the test > 0 stops there; with a non-empty
			// buffer, a blocking read does not return 0 before the end.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally
		{
			// Only the input is closed. The output stays open for the caller, which goes on
			// writing further parts into it.
			in.close();
		}
	}

	/** A whole outside URL (weather, air quality) is fetched from the same server, under /ext/host/path. */
	public static ResponseStatus fetchWeatherInfo(String url)
	{
		// A scheme of lowercase letters followed by :// is stripped, and the rest, host, path and
		// query, is appended under /ext/. E.g. a URL with host h and path /a?b=1 becomes the
		// server address plus /ext/h/a?b=1. Both lists are null, so this is a GET with no body.
		return send(getServer() + "/ext/" + url.replaceFirst("^[a-z]+://", ""), null, null);
	}

	public static ResponseStatus buildSportsRequest(String uses, int stage, int keyId, double mealId, String title, String needs, int position_id, String position_name, String lng, int price, String pics)
	{
		// Numbers, including the double mealId, reach the server in their Java string form through
		// post(). pics is plain text and does not go through file(), so it is never uploaded as
		// bytes.
		return post("m=Sport&a=buildSportsRequest", "uses", uses, "stage", stage, "keyid", keyId, "mealid", mealId, "title", title, "needs", needs, "position_id", position_id, "position_name", position_name, "lng", lng, "price", price, "pics", pics);
	}

	public static ResponseStatus combineWeibo(String uid, String token, String wbid, int type)
	{
		return post("m=User&a=combineWeibo", "uid", uid, "token", token, "wbid", wbid, "type", type);
	}

	public static ResponseStatus deleteHeartRate(String sessionId)
	{
		return post("m=Record&a=deleteHeartRate", "sessionid", sessionId);
	}

	public static ResponseStatus deleteHeartRateRecord(String sessionId, String recordId)
	{
		return post("m=Record&a=deleteHeartRateRecord", "sessionid", sessionId, "recordid", recordId);
	}

	public static ResponseStatus deleteSportMediaById(String sessionId, int mediaId, int type)
	{
		return post("m=Sport&a=deleteSportMediaById", "sessionid", sessionId, "mediaid", mediaId, "type", type);
	}

	public static ResponseStatus deleteSportsTaskById(String sessionId, int taskId, int type)
	{
		return post("m=Sport&a=deleteSportsTaskById", "sessionid", sessionId, "taskid", taskId, "type", type);
	}

	public static ResponseStatus fetchActionData(String sessionId, int actionId, String route)
	{
		// The route comes from the caller and must already be in the m=...&a=... query form that
		// post() appends after index.php?.
		return post(route, "sessionid", sessionId, "actionid", actionId);
	}

	public static ResponseStatus fetchActionList(String sessionId, int page)
	{
		return post("m=Train&a=fetchActionList", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchActivityDetail(String sessionId, int activityId, int times, String route)
	{
		// As in fetchActionData, the caller supplies the route; the three fields sent are the same
		// whatever route is used.
		return post(route, "sessionid", sessionId, "activityid", activityId, "times", times);
	}

	public static ResponseStatus fetchActivityList()
	{
		// With no params, post() still sends a POST with a URL-encoded content type and an empty
		// body, not a GET.
		return post("m=Activity&a=fetchActivityList");
	}

	public static ResponseStatus fetchActivityMembers(int type, int pageNo, String sessionId)
	{
		return post("m=Activity&a=fetchActivityMembers", "type", type, "pageno", pageNo, "sessionid", sessionId);
	}

	public static ResponseStatus fetchCalorieRank(String sessionId, int page, int type)
	{
		return post("m=Rank&a=fetchCalorieRank", "sessionid", sessionId, "page", page, "type", type);
	}

	public static ResponseStatus fetchCommentNotices(String sessionId, int page)
	{
		return post("m=Find&a=fetchCommentNotices", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchDataCount()
	{
		return post("m=Index&a=fetchDataCount");
	}

	public static ResponseStatus fetchEventList(String sessionId)
	{
		return post("m=Find&a=fetchEventList", "sessionid", sessionId);
	}

	public static ResponseStatus fetchFindInfo(String sessionId, String findId, String filter)
	{
		return post("m=Find&a=fetchFindInfo", "sessionid", sessionId, "findid", findId, "filter", filter);
	}

	public static ResponseStatus fetchFindList(String sessionId, int page, String lastTime, boolean withTime, int type)
	{
		// The boolean withTime is sent as the text true or false, like any other item that post()
		// joins.
		return post("m=Find&a=fetchFindList", "sessionid", sessionId, "page", page, "lasttime", lastTime, "withtime", withTime, "type", type);
	}

	public static ResponseStatus fetchFindListFiltered(String sessionId, String findId, String filter)
	{
		return post("m=Find&a=fetchFindListFiltered", "sessionid", sessionId, "findid", findId, "filter", filter);
	}

	public static ResponseStatus fetchFlagMessage(String phone, String type)
	{
		return post("m=Message&a=fetchFlagMessage", "phone", phone, "type", type);
	}

	public static ResponseStatus fetchFlagStatus(String uid, String token, String phone)
	{
		return post("m=User&a=fetchFlagStatus", "uid", uid, "token", token, "phone", phone);
	}

	public static ResponseStatus fetchFollowFindUsers(String sessionId, int page, int type)
	{
		return post("m=Find&a=fetchFollowFindUsers", "sessionid", sessionId, "page", page, "type", type);
	}

	public static ResponseStatus fetchFollowUsers(String sessionId, int type, int page)
	{
		return post("m=User&a=fetchFollowUsers", "sessionid", sessionId, "type", type, "page", page);
	}

	public static ResponseStatus fetchGoodsEvent(String sessionId)
	{
		return post("m=Mall&a=fetchGoodsEvent", "sessionid", sessionId);
	}

	public static ResponseStatus fetchGoodsPrice(String sessionId, int goodsId)
	{
		return post("m=Mall&a=fetchGoodsPrice", "sessionid", sessionId, "goodsid", goodsId);
	}

	public static ResponseStatus fetchGroupList(String sessionId, int page, int type)
	{
		return post("m=Nearby&a=fetchGroupList", "sessionid", sessionId, "page", page, "type", type);
	}

	public static ResponseStatus fetchInviteUsers(String sessionId, int page)
	{
		return post("m=User&a=fetchInviteUsers", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchNearbyFiltered(int type, String sessionId, int page)
	{
		return post("m=Nearby&a=fetchNearbyFiltered", "type", type, "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchNearbyList(int type, String sessionId)
	{
		return post("m=Nearby&a=fetchNearbyList", "type", type, "sessionid", sessionId);
	}

	public static ResponseStatus fetchNearbyPage(int type, String sessionId, int page)
	{
		return post("m=Nearby&a=fetchNearbyPage", "type", type, "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchNearbyPeople(String sessionId, int page, String name)
	{
		return post("m=Nearby&a=fetchNearbyPeople", "sessionid", sessionId, "page", page, "name", name);
	}

	public static ResponseStatus fetchNearbyUsers(int type, String sessionId, int page)
	{
		return post("m=Nearby&a=fetchNearbyUsers", "type", type, "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchNewCommentInfo(String sessionId, int uid)
	{
		return post("m=Find&a=fetchNewCommentInfo", "sessionid", sessionId, "uid", uid);
	}

	public static ResponseStatus fetchNoticeList(int type, String sessionId)
	{
		return post("m=Message&a=fetchNoticeList", "type", type, "sessionid", sessionId);
	}

	public static ResponseStatus fetchNoticeMessages(String sessionId, int page)
	{
		return post("m=Message&a=fetchNoticeMessages", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchOrder(String sessionId, String orderNo, int type)
	{
		return post("m=Mall&a=fetchOrder", "sessionid", sessionId, "orderno", orderNo, "type", type);
	}

	public static ResponseStatus fetchOrderInfo(String sessionId, int goodsId, int type)
	{
		return post("m=Mall&a=fetchOrderInfo", "sessionid", sessionId, "goodsid", goodsId, "type", type);
	}

	public static ResponseStatus fetchPayOrder(String token, String exerciseId, String provider, String appleProductId, String appleOrderId, String localMoney, String moneyUnit, int gold, String aliPayOrder)
	{
		// A null String here is not skipped: its key is still sent, with whatever text
		// TextUtils.join makes of a single null item.
		return post("m=Pay&a=fetchPayOrder", "token", token, "exerciseid", exerciseId, "provider", provider, "appleproductid", appleProductId, "appleorderid", appleOrderId, "localmoney", localMoney, "moneyunit", moneyUnit, "gold", gold, "alipayorder", aliPayOrder);
	}

	public static ResponseStatus fetchPictureMessages(String sessionId, int page)
	{
		return post("m=Message&a=fetchPictureMessages", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchPrivateMessageList(String sessionId, int page)
	{
		return post("m=Message&a=fetchPrivateMessageList", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchPrivateMessages(String sessionId, int toUid, int page)
	{
		return post("m=Message&a=fetchPrivateMessages", "sessionid", sessionId, "touid", toUid, "page", page);
	}

	public static ResponseStatus fetchRankInfo(String sessionId)
	{
		return post("m=Rank&a=fetchRankInfo", "sessionid", sessionId);
	}

	public static ResponseStatus fetchRankUsers(String sessionId, int type, int page)
	{
		return post("m=Rank&a=fetchRankUsers", "sessionid", sessionId, "type", type, "page", page);
	}

	public static ResponseStatus fetchSleepOrHeartData(String sessionId, int page, boolean flag)
	{
		// flag goes out as the text true or false; nothing on this side branches on it.
		return post("m=Record&a=fetchSleepOrHeartData", "sessionid", sessionId, "page", page, "flag", flag);
	}

	public static ResponseStatus fetchSplashAd()
	{
		return post("m=Index&a=fetchSplashAd");
	}

	public static ResponseStatus fetchSportTaskPage(String sessionId, int page, int type)
	{
		return post("m=Sport&a=fetchSportTaskPage", "sessionid", sessionId, "page", page, "type", type);
	}

	public static ResponseStatus fetchSportTasks(String sessionId, String date, int type)
	{
		return post("m=Sport&a=fetchSportTasks", "sessionid", sessionId, "date", date, "type", type);
	}

	public static ResponseStatus fetchSportsInfo(String sessionId, int taskId, int type)
	{
		return post("m=Sport&a=fetchSportsInfo", "sessionid", sessionId, "taskid", taskId, "type", type);
	}

	public static ResponseStatus fetchSportsUploadMessages(String sessionId, int page)
	{
		return post("m=Sport&a=fetchSportsUploadMessages", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchSystemMessages(String sessionId, int page)
	{
		return post("m=Message&a=fetchSystemMessages", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchTopicPage(String sessionId, int topicId, int page, int pageSize, int type)
	{
		return post("m=Find&a=fetchTopicPage", "sessionid", sessionId, "topicid", topicId, "page", page, "pagesize", pageSize, "type", type);
	}

	public static ResponseStatus fetchTrainInfo(String codeno, int option)
	{
		return post("m=Train&a=fetchTrainInfo", "codeno", codeno, "option", option);
	}

	public static ResponseStatus fetchTrainList(String sessionId)
	{
		return post("m=Train&a=fetchTrainList", "sessionid", sessionId);
	}

	public static ResponseStatus fetchUserDetail(String sessionId, int uid)
	{
		return post("m=User&a=fetchUserDetail", "sessionid", sessionId, "uid", uid);
	}

	public static ResponseStatus fetchUserInfo(String token, int useId)
	{
		return post("m=User&a=fetchUserInfo", "token", token, "useid", useId);
	}

	public static ResponseStatus fetchVisitors(String sessionId, int page)
	{
		return post("m=Message&a=fetchVisitors", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus fetchWeixinPayParams(String sessionId, int orderId)
	{
		return post("m=Pay&a=fetchWeixinPayParams", "sessionid", sessionId, "orderid", orderId);
	}

	public static ResponseStatus getLastTaskInfo(String sessionId, int type)
	{
		return post("m=Sport&a=getLastTaskInfo", "sessionid", sessionId, "type", type);
	}

	public static ResponseStatus getMediaListByTaskid(String sessionId, int taskId)
	{
		return post("m=Sport&a=getMediaListByTaskid", "sessionid", sessionId, "taskid", taskId);
	}

	public static ResponseStatus loadFindFeed(String sessionId)
	{
		return post("m=Find&a=loadFindFeed", "sessionid", sessionId);
	}

	public static ResponseStatus loginUser(String username, String userpass, int type)
	{
		// Username and password go as ordinary form fields in the request body, and type is sent
		// as text after them.
		return post("m=User&a=loginUser", "username", username, "userpass", userpass, "type", type);
	}

	public static ResponseStatus pinFindToTop(String sessionId, String findId)
	{
		return post("m=Find&a=pinFindToTop", "sessionid", sessionId, "findid", findId);
	}

	public static ResponseStatus pinFindWithType(String sessionId, String findId, String type)
	{
		return post("m=Find&a=pinFindWithType", "sessionid", sessionId, "findid", findId, "type", type);
	}

	public static ResponseStatus postAccountChange(String sessionId, String value)
	{
		return post("m=User&a=postAccountChange", "sessionid", sessionId, "value", value);
	}

	public static ResponseStatus postAccountOperation(String sessionId, String value)
	{
		return post("m=User&a=postAccountOperation", "sessionid", sessionId, "value", value);
	}

	public static ResponseStatus postFindOperation(String sessionId, String findId)
	{
		return post("m=Find&a=postFindOperation", "sessionid", sessionId, "findid", findId);
	}

	public static ResponseStatus postFindOperationWithValue(String sessionId, String findId, String value)
	{
		return post("m=Find&a=postFindOperationWithValue", "sessionid", sessionId, "findid", findId, "value", value);
	}

	public static ResponseStatus postSessionChange(String sessionId, int id)
	{
		return post("m=User&a=postSessionChange", "sessionid", sessionId, "id", id);
	}

	public static ResponseStatus postSessionOperation(String sessionId, int id)
	{
		return post("m=User&a=postSessionOperation", "sessionid", sessionId, "id", id);
	}

	public static ResponseStatus postSportsRecord(int uid, int sport_type, String start_time, int step_count, int calories, String time_type, int taskid, double distance, double avg_speed, double raw, double due_time, String strInfoData, int m_State, int total_time)
	{
		// Fourteen fields. Doubles such as distance and avg_speed are sent in Double.toString
		// form, so 2.0 stays 2.0 rather than 2.
		return post("m=Sport&a=postSportsRecord", "uid", uid, "sport_type", sport_type, "start_time", start_time, "step_count", step_count, "calories", calories, "time_type", time_type, "taskid", taskid, "distance", distance, "avg_speed", avg_speed, "raw", raw, "due_time", due_time, "strinfodata", strInfoData, "m_state", m_State, "total_time", total_time);
	}

	public static ResponseStatus postSportsTask(int uid, String sport_type, int uselog, int avgspeed, int totalcalories, String timetype, int lastid, double raw, double amount, double pace, double totaldata, String due_time, int taskid, int step, String sports_detail, String strInfoData)
	{
		return post("m=Sport&a=postSportsTask", "uid", uid, "sport_type", sport_type, "uselog", uselog, "avgspeed", avgspeed, "totalcalories", totalcalories, "timetype", timetype, "lastid", lastid, "raw", raw, "amount", amount, "pace", pace, "totaldata", totaldata, "due_time", due_time, "taskid", taskid, "step", step, "sports_detail", sports_detail, "strinfodata", strInfoData);
	}

	public static ResponseStatus postUserOperation(String sessionId, String value)
	{
		return post("m=User&a=postUserOperation", "sessionid", sessionId, "value", value);
	}

	public static ResponseStatus publishFind(String ifHot, String s, String s1, ArrayList image, String locationLatitude, String locationLongitude, String locationTitle, String s2)
	{
		// file(image) maps each path in the list. Existing files become multipart file parts under
		// image, and any other entries are comma-joined into the image text field of the same
		// request.
		return post("m=Find&a=publishFind", "ifhot", ifHot, "s", s, "s1", s1, "image", file(image), "locationlatitude", locationLatitude, "locationlongitude", locationLongitude, "locationtitle", locationTitle, "s2", s2);
	}

	public static ResponseStatus queryUserCount(String token, int uid, int sport_type)
	{
		return post("m=User&a=queryUserCount", "token", token, "uid", uid, "sport_type", sport_type);
	}

	/** The register screen sends the e-mail third, the face's path fourth ("" without one) and the sex fifth. */
	public static ResponseStatus registerUser(String userName, String userPass, String email, String face, String sex, int type)
	{
		// face goes through file(). An existing file switches the whole form to multipart and is
		// uploaded under face; an empty string stays an empty text field.
		return post("m=User&a=registerUser", "username", userName, "userpass", userPass, "email", email, "face", file(face), "sex", sex, "type", type);
	}

	public static ResponseStatus requestByKey(String key)
	{
		return post("m=Index&a=requestByKey", "key", key);
	}

	public static ResponseStatus requestTaskData(String sessionId, int id)
	{
		return post("m=Sport&a=requestTaskData", "sessionid", sessionId, "id", id);
	}

	public static ResponseStatus requestTaskResult(String sessionId, int id)
	{
		return post("m=Sport&a=requestTaskResult", "sessionid", sessionId, "id", id);
	}

	public static ResponseStatus saveUserRecord(String uid, TestResultRecord userExercise, boolean facebookFirend)
	{
		// userExercise must not be null, since its four getters are called while the arguments are
		// built, before any request starts.
		return post("m=Record&a=saveUserRecord", "uid", uid, "starttime", userExercise.getStartTime(), "endtime",
		                userExercise.getEndTime(), "effect", userExercise.getEffect(), "unique_id", userExercise.getUniqueId(),
		                "facebookfirend", facebookFirend);
	}

	public static ResponseStatus searchNearbyUsers(int type, String sessionId, String keyword)
	{
		return post("m=Nearby&a=searchNearbyUsers", "type", type, "sessionid", sessionId, "keyword", keyword);
	}

	public static ResponseStatus sendFeedback(String token, int uid, String video, String info, int isTest)
	{
		// Only info goes through file(); video is always sent as text, even when it names a file.
		return post("m=Message&a=sendFeedback", "token", token, "uid", uid, "video", video, "info", file(info), "istest", isTest);
	}

	public static ResponseStatus shareWeixin(String uid, String token, String name, String sport_type, String calorie, String address, String info, String type, String totaldata, String totalcalories, String totaltime, String lastdate)
	{
		return post("m=Pay&a=shareWeixin", "uid", uid, "token", token, "name", name, "sport_type", sport_type, "calorie", calorie, "address", address, "info", info, "type", type, "totaldata", totaldata, "totalcalories", totalcalories, "totaltime", totaltime, "lastdate", lastdate);
	}

	public static ResponseStatus submitActionResult(String uid, int partkey, int stepnum, int stage, int score, int time)
	{
		return post("m=Train&a=submitActionResult", "uid", uid, "partkey", partkey, "stepnum", stepnum, "stage", stage, "score", score, "time", time);
	}

	public static ResponseStatus submitMediaRecord(String sessionId, int taskId, String path)
	{
		return post("m=Sport&a=submitMediaRecord", "sessionid", sessionId, "taskid", taskId, "path", path);
	}

	public static ResponseStatus submitMedication(String medication_name, int dose, int unit, int frequency, String images, String time_set, String isEveryday, String uid, int repeat, int starttime, int medid)
	{
		// time_set is the field that goes through file(), while images is sent as plain text, so
		// only an existing file named by time_set is uploaded.
		return post("m=Record&a=submitMedication", "medication_name", medication_name, "dose", dose, "unit", unit, "frequency", frequency, "images", images, "time_set", file(time_set), "iseveryday", isEveryday, "uid", uid, "repeat", repeat, "starttime", starttime, "medid", medid);
	}

	public static ResponseStatus submitRecordById(String sessionId, int id)
	{
		return post("m=Record&a=submitRecordById", "sessionid", sessionId, "id", id);
	}

	public static ResponseStatus submitRecordValues(int uid, double value, int type, String[] items)
	{
		// The String[] items is joined with commas, e.g. {"x", "y"} gives items=x,y; an empty
		// array gives items with an empty value.
		return post("m=Record&a=submitRecordValues", "uid", uid, "value", value, "type", type, "items", items);
	}

	public static ResponseStatus submitSportsData(String token, int uid, int dist, int time, int calories, int finish, int type)
	{
		return post("m=Sport&a=submitSportsData", "token", token, "uid", uid, "dist", dist, "time", time, "calories", calories, "finish", finish, "type", type);
	}

	public static ResponseStatus updateUserProfile(String name, String img, String year, String month, String day, String sex, String height, String weight, String uid, String token, String area, String province, String signature, String school, String city, String bank)
	{
		return post("m=User&a=updateUserProfile", "name", name, "img", img, "year", year, "month", month, "day", day, "sex", sex, "height", height, "weight", weight, "uid", uid, "token", token, "area", area, "province", province, "signature", signature, "school", school, "city", city, "bank", bank);
	}

	public static ResponseStatus updateUserStatus(String token, int status, int useId, int req)
	{
		return post("m=User&a=updateUserStatus", "token", token, "status", status, "useid", useId, "req", req);
	}

	public static ResponseStatus uploadImage(String sessionId)
	{
		return post("m=User&a=uploadImage", "sessionid", sessionId);
	}

	public static ResponseStatus uploadVoiceComment(String uid, String token, String content, String file, String duration, String fid)
	{
		// file is wrapped by file(), so a recording path that exists is uploaded as the file part
		// and the request becomes multipart.
		return post("m=Find&a=uploadVoiceComment", "uid", uid, "token", token, "content", content, "file", file(file), "duration", duration, "fid", fid);
	}

	public static ResponseStatus uploadVoiceCommentReply(String uid, String token, String content, String file, String duration, String fid)
	{
		// Here file is sent as text and fid goes through file(), so only an existing file named by
		// fid would be uploaded.
		return post("m=Find&a=uploadVoiceCommentReply", "uid", uid, "token", token, "content", content, "file", file, "duration", duration, "fid", file(fid));
	}

	public static ResponseStatus verifyLogin(String username, String userpass)
	{
		return post("m=User&a=verifyLogin", "username", username, "userpass", userpass);
	}

	public static ResponseStatus deleteComment(String sessionId, String commentId)
	{
		return post("m=Find&a=deleteComment", "sessionid", sessionId, "commentid", commentId);
	}

	public static ResponseStatus sendItem(String sessionId, String findId)
	{
		return post("m=Find&a=sendItem", "sessionid", sessionId, "findid", findId);
	}

	public static ResponseStatus deletePointsSay(String sessionId, String content)
	{
		return post("m=Find&a=deletePointsSay", "sessionid", sessionId, "content", content);
	}

	public static ResponseStatus sendNotice(String sessionId, String findId, String text, String extra, int type)
	{
		return post("m=Message&a=sendNotice", "sessionid", sessionId, "findid", findId, "text", text, "extra", extra, "type", type);
	}

	public static ResponseStatus submitTask(String sessionId, int uid, int taskId)
	{
		return post("m=Sport&a=submitTask", "sessionid", sessionId, "uid", uid, "taskid", taskId);
	}

	public static ResponseStatus uploadSportData(int uid, String sessionId, long steps, double distance, double calories,
	                long duration)
	{
		// The long and double values are sent in their Java string forms, e.g. steps 1200 and
		// distance 1.5 give steps=1200 and distance=1.5.
		return post("m=Sport&a=uploadSportData", "uid", uid, "sessionid", sessionId, "steps", steps, "distance", distance,
		                "calories", calories, "duration", duration);
	}

	public static ResponseStatus queryCelebration(String uid)
	{
		return post("m=Sport&a=queryCelebration", "uid", uid);
	}

	public static ResponseStatus getActivityInfo(String sessionId, int type, int activityId)
	{
		return post("m=Activity&a=getActivityInfo", "sessionid", sessionId, "type", type, "activityid", activityId);
	}

	public static ResponseStatus queryData(String sessionId, String kind, int type, String key)
	{
		return post("m=Record&a=queryData", "sessionid", sessionId, "kind", kind, "type", type, "key", key);
	}

	public static ResponseStatus getContent(String sessionId, int uid)
	{
		return post("m=User&a=getContent", "sessionid", sessionId, "uid", uid);
	}

	public static ResponseStatus submit(String sessionId, String title, String content, String category, String location,
	                String device)
	{
		// device goes through file(), so this form is multipart exactly when device names an
		// existing file.
		return post("m=Find&a=submit", "sessionid", sessionId, "title", title, "content", content, "category", category,
		                "location", location, "device", file(device));
	}

	public static ResponseStatus getServerTime()
	{
		return post("m=Index&a=getServerTime");
	}

	public static ResponseStatus sendTrainStart(String sessionId)
	{
		return post("m=Train&a=sendTrainStart", "sessionid", sessionId);
	}

	public static ResponseStatus getWaitVerifyList()
	{
		return post("m=User&a=getWaitVerifyList");
	}

	public static ResponseStatus fetchFriends(String sessionId, int page)
	{
		return post("m=User&a=fetchFriends", "sessionid", sessionId, "page", page);
	}

	public static ResponseStatus getComments(String sessionId, int page, String uid)
	{
		return post("m=Find&a=getComments", "sessionid", sessionId, "page", page, "uid", uid);
	}

	public static ResponseStatus getSportTaskList(String sessionId, String startDate, String endDate)
	{
		// Both dates are passed through as the caller's strings; no format or check is applied
		// here.
		return post("m=Sport&a=getSportTaskList", "sessionid", sessionId, "startdate", startDate, "enddate", endDate);
	}

	public static ResponseStatus fetchCoinList(String sessionId, int page, int type)
	{
		return post("m=Coin&a=fetchCoinList", "sessionid", sessionId, "page", page, "type", type);
	}
}
