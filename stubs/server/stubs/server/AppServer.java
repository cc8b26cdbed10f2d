package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own server (index.php?m=Module&a=action), which can't be had: a small
 * working replacement on 127.0.0.1 that keeps users, sessions, follows, visits and invitations, posts (finds) with their
 * comments and likes, topics and events, private and system messages, runs and their media, heart and
 * sleep records, training plans and records, goods, orders and coins in memory, and answers each
 * action that ApiRequest posts from what it holds, in the JSON shapes ApiClient parses
 * ({"data":{"flag","msg"}} or {"data":[...]}; an unknown session gives msg "session_out"). The
 * weather and air-quality hosts are served under /ext/host/path. A file sent in a multipart form is
 * kept and served under /upload/, and that path stands as its field's value. Orders stay unpaid
 * unless a test calls markPaid.
 */
public class AppServer
{
	/** The login reply's msg is this 7-character prefix followed by the session id. */
	public static final String LOGIN_PREFIX = "success";
	static final int PAGE_SIZE = 10;

	interface Handler
	{
		Object on(Req q) throws Exception;
	}

	static class SessionOut extends Exception
	{
	}

	/** One request: its form and query parameters, and the user of its session. */
	class Req
	{
		final Map<String, String> p = new HashMap<String, String>();

		String s(String key)
		{
			String v = p.get(key);
			return v == null ? "" : v;
		}

		int i(String key)
		{
			try
			{
				return (int) Double.parseDouble(s(key));
			} catch (NumberFormatException e)
			{
				return 0;
			}
		}

		/** The user whose session id came as sessionid (or token); SessionOut when it is unknown. */
		JSONObject me() throws SessionOut
		{
			Integer uid = sessions.get(p.containsKey("sessionid") ? s("sessionid") : s("token"));
			if (uid == null)
				throw new SessionOut();
			return users.get(uid);
		}

		int myId() throws SessionOut
		{
			return me().optInt("uid");
		}

		/** The page'th slice (from 0) of a list. */
		JSONArray page(List<JSONObject> all, String key)
		{
			int from = Math.max(0, i(key)) * PAGE_SIZE;
			JSONArray out = new JSONArray();
			for (int k = from; k < all.size() && k < from + PAGE_SIZE; k++)
				out.put(all.get(k));
			return out;
		}
	}

	private HttpServer http;
	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private final Map<String, String> shapes = new HashMap<String, String>();

	final Map<Integer, JSONObject> users = new HashMap<Integer, JSONObject>();
	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	final Set<String> follows = new HashSet<String>();
	/** When (in seconds) each follow "a>b" was made, and each visit ("visit a>b") and invitation ("invite a>b") of b by a. */
	final Map<String, Long> since = new HashMap<String, Long>();
	final List<JSONObject> finds = new ArrayList<JSONObject>();
	final Set<String> likes = new HashSet<String>();
	final List<JSONObject> comments = new ArrayList<JSONObject>();
	final List<JSONObject> privateMessages = new ArrayList<JSONObject>();
	final List<JSONObject> systemMessages = new ArrayList<JSONObject>();
	final List<JSONObject> events = new ArrayList<JSONObject>();
	final List<JSONObject> runs = new ArrayList<JSONObject>();
	final List<JSONObject> media = new ArrayList<JSONObject>();
	final List<JSONObject> records = new ArrayList<JSONObject>();
	final List<JSONObject> plans = new ArrayList<JSONObject>();
	final List<JSONObject> trainRecords = new ArrayList<JSONObject>();
	final List<JSONObject> goods = new ArrayList<JSONObject>();
	final List<JSONObject> orders = new ArrayList<JSONObject>();
	final Set<String> giftedChannels = new HashSet<String>();
	/** Coins awarded by submitSportsData, newest first; a share earns SHARE_COINS. */
	final List<JSONObject> coinLog = new ArrayList<JSONObject>();
	static final int SHARE_COINS = 10;
	final Map<String, JSONObject> weather = new HashMap<String, JSONObject>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	private int nextId = 1000;

	// ---- start, stop and the calls tests make ----

	public static AppServer start() throws IOException
	{
		AppServer server = new AppServer();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.http.createContext("/", server::serve);
		server.http.start();
		return server;
	}

	public String url()
	{
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	/** Serves body at path, as the server serves a course zip or an action video; HEAD gives its size. */
	public void putFile(String path, byte[] body)
	{
		http.createContext(path, exchange -> {
			boolean head = "HEAD".equals(exchange.getRequestMethod());
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			exchange.sendResponseHeaders(200, head ? -1 : body.length);
			if (!head)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	/** Adds a user and returns its id. */
	public synchronized int addUser(String name, String password, boolean admin)
	{
		int uid = ++nextId;
		users.put(uid, o("uid", uid, "uname", name, "pwd", password, "admin", admin, "sex", 1, "coins", 0,
		                "uimg", "/avatar/" + uid + ".png", "brithday", "1990-01-01", "lat", 39.9, "lng", 116.4));
		return uid;
	}

	/** Gives a user a session, as a login does, and returns its id. */
	public synchronized String openSession(int uid)
	{
		String sid = Integer.toHexString(uid) + Long.toHexString(System.nanoTime());
		sessions.put(sid, uid);
		return sid;
	}

	public synchronized void endSessions()
	{
		sessions.clear();
	}

	/** The only way an order becomes paid: a test's own call. */
	public synchronized void markPaid(String orderNo)
	{
		for (JSONObject order : orders)
			if (order.optString("order_nu").equals(orderNo))
				put(order, "pay_status", 2, "pay_time", String.valueOf(now()), "pay_money", order.optInt("goods_xjprice"));
	}

	public synchronized JSONObject user(int uid)
	{
		return users.get(uid);
	}

	// ---- the wire ----

	private void serve(HttpExchange ex) throws IOException
	{
		int code = 200;
		String body;
		try
		{
			Req q = new Req();
			parse(ex.getRequestURI().getRawQuery(), q.p);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] form = readAll(ex.getRequestBody());
			if (type.startsWith("multipart/form-data"))
				parts(new String(form, "ISO-8859-1"), type.substring(type.indexOf("boundary=") + 9), q.p);
			else
				parse(new String(form, "UTF-8"), q.p);
			String path = ex.getRequestURI().getPath();
			synchronized (this)
			{
				body = path.startsWith("/ext/") ? outside(path.substring(5) + "?" + ex.getRequestURI().getQuery()) : "/index.php".equals(path) ? dispatch(q) : null;
			}
		} catch (Exception e)
		{
			code = 500;
			body = "server error: " + e;
		}
		if (body == null)
		{
			code = 404;
			body = "no such action";
		}
		byte[] bytes = body.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String dispatch(Req q) throws Exception
	{
		Handler h = routes.get(q.s("a"));
		if (h == null)
			return null;
		Object data;
		try
		{
			data = h.on(q);
		} catch (SessionOut e)
		{
			data = o("flag", -1, "msg", "session_out");
		}
		if (data instanceof String)
			return (String) data;
		shape(data, shapes.get(q.s("a")));
		return o("data", data).toString();
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void parse(String form, Map<String, String> into) throws IOException
	{
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/**
	 * A multipart form: a text part gives its field's value; a file part is kept and served at
	 * /upload/id/its name, which path is then the field's value (after the field's text, comma-joined).
	 */
	private synchronized void parts(String form, String boundary, Map<String, String> into) throws IOException
	{
		for (String part : form.split(java.util.regex.Pattern.quote("--" + boundary)))
		{
			int end = part.indexOf("\r\n\r\n");
			if (end < 0)
				continue;
			String head = part.substring(0, end), name = head.replaceFirst("(?s).*? name=\"([^\"]*)\".*", "$1");
			byte[] value = part.substring(end + 4, part.length() - 2).getBytes("ISO-8859-1");
			if (!head.contains("filename=\""))
			{
				into.put(name, new String(value, "UTF-8"));
				continue;
			}
			String path = "/upload/" + ++nextId + "/" + head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
			putFile(path, value);
			into.put(name, into.containsKey(name) && !into.get(name).isEmpty() ? into.get(name) + "," + path : path);
		}
	}

	/** A value's uploaded files as the whole URLs at which they are served: the app loads pictures, run media and comment clips by them as they are. */
	private String served(String value)
	{
		return value.replaceAll("(^|,)/upload/", "$1" + url() + "/upload/");
	}

	// ---- JSON helpers ----

	static JSONObject o(Object... kv)
	{
		return put(new JSONObject(), kv);
	}

	static JSONObject put(JSONObject target, Object... kv)
	{
		try
		{
			for (int k = 0; k + 1 < kv.length; k += 2)
				target.put((String) kv[k], kv[k + 1]);
		} catch (JSONException e)
		{
			throw new IllegalArgumentException(e);
		}
		return target;
	}

	static JSONObject ok(String msg)
	{
		return o("flag", 0, "msg", msg);
	}

	static JSONObject fail(String msg)
	{
		return o("flag", -1, "msg", msg);
	}

	static JSONArray arr(List<JSONObject> list)
	{
		return new JSONArray(list);
	}

	/** Keys whose default is not the empty string. */
	private static final String INTS = " id uid sex ranks authstatus distance counts touid totalrank height weight actmsgs totallikes"
	                + " fancounts followcounts giftcounts golds coins kindrank charmsrank fans sports_visitor sport_comments likes"
	                + " gifts follows primsg suns sysmsg f_uploads f_follows f_gifts total invite_sports time status charms"
	                + " upcharms wealths upwealths kind upkind pid likestatus flag pic_width pic_height comment_count like_count"
	                + " ilike likenum commentnum ilikenum if_fans sprots_Calorie Sports_type_task monitoring_equipment step_num"
	                + " sports_swim_type maptype events_show type detailtype taskid durations width height find_id picid"
	                + " gain_calorie is_delete new_comment_count fstatus reg ";
	private static final String LONGS = " local_time add_time inputtime ";
	private static final String DOUBLES = " lat lng Heart_rate sport_distance sprots_velocity sportsdata BMI ";
	private static final String ARRAYS = " labels alllist recommendlist findslist ";

	/** Fills in, on each reply object, the keys ApiClient reads without checking, that the row lacks. */
	private static void shape(Object data, String keys) throws JSONException
	{
		if (keys == null)
			return;
		if (data instanceof JSONArray)
		{
			JSONArray a = (JSONArray) data;
			for (int k = 0; k < a.length(); k++)
				shape(a.opt(k), keys);
			return;
		}
		if (!(data instanceof JSONObject))
			return;
		JSONObject row = (JSONObject) data;
		for (String key : keys.split(" "))
		{
			if (key.isEmpty() || row.has(key))
				continue;
			String k = " " + key + " ";
			row.put(key, INTS.contains(k) || LONGS.contains(k) ? (Object) 0 : DOUBLES.contains(k) ? (Object) 0.0
			                : ARRAYS.contains(k) ? new JSONArray() : "");
		}
	}

	private void on(String action, String keys, Handler h)
	{
		routes.put(action, h);
		if (keys != null)
			shapes.put(action, keys);
	}

	// ---- the actions ----

	private static final String USER_ROW = "id img name distance status sex local_time brithday lat lng ranks authstatus totalrank add_time";
	private static final String DETAIL = "msg uid uname uimg counts totalrank sex brithday height weight actmsgs totallikes phoneno fancounts"
	                + " followcounts email giftcounts golds coins authpic authstatus kindrank charmsrank findimg fans sports_visitor"
	                + " sport_comments likes gifts follows primsg suns sysmsg f_uploads f_follows f_gifts total invite_sports province"
	                + " city area sportsdata signature BMI status charms upcharms wealths upwealths kind upkind equtype isowner";
	private static final String FIND_ROW = "id uid sex content name img inputtime comefrom pic_width pic_height title time sport_distance wav"
	                + " wavtime to_name to_img to_sex comment_count like_count ilike";
	private static final String RUN_ROW = "msg sprots_Calorie id start_time current_times Sports_type_task Heart_rate sport_distance"
	                + " longitude_latitude monitoring_equipment sprots_velocity step_num sprts_time uid sports_swim_type maptype time lasttime";
	private static final String FLAG = "flag msg";

	AppServer()
	{
		seed();
		// accounts and sessions
		on("loginUser", "flag msg fstatus", q -> {
			for (JSONObject u : users.values())
				if (u.optString("uname").equals(q.s("username")))
					return u.optString("pwd").equals(q.s("userpass")) ? loggedIn(u, 0) : fail("accountOrPwdError");
			return fail("accountOrPwdError");
		});
		on("combineWeibo", "flag msg fstatus reg", q -> {
			// a new account answers -10 and one without a profile -5; a JD account ("jdy") is let in
			// either way, fstatus 0 telling the app to have the profile filled in
			String openId = q.s("uid") + ":" + q.s("wbid");
			boolean jd = "jdy".equals(q.s("uid"));
			for (JSONObject u : users.values())
				if (openId.equals(u.optString("openid")))
					return u.optInt("height") > 0 ? put(loggedIn(u, 1), "reg", 0) : put(loggedIn(u, 0), "flag", jd ? 0 : -5, "reg", 0);
			JSONObject u = users.get(addUser(q.s("token"), "", false));
			put(u, "openid", openId);
			return put(loggedIn(u, 0), "flag", jd ? 0 : -10, "reg", 1);
		});
		on("registerUser", FLAG, q -> {
			for (JSONObject u : users.values())
			{
				if (u.optString("uname").equals(q.s("username")))
					return fail("nameexist");
				if (!q.s("email").isEmpty() && q.s("email").equals(u.optString("email")))
					return fail("emailexist");
			}
			JSONObject u = put(users.get(addUser(q.s("username"), q.s("userpass"), false)), "email", q.s("email"), "sex", "woman".equals(q.s("sex")) ? 0 : 1);
			put(u, "uimg", q.s("face").isEmpty() ? u.optString("uimg") : q.s("face"));
			return ok("success");
		});
		on("verifyLogin", FLAG, q -> routes.get("loginUser").on(withParam(q, "type", "1")));
		on("fetchFlagMessage", FLAG, q -> {
			// sendVerifyCode(phone, "forget"): a code by SMS to a registered phone
			if (userByPhone(q.s("phone")) == null)
				return fail("phone_not_registered");
			smsCodes.put(q.s("phone"), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
			return ok("sent");
		});
		on("fetchFlagStatus", FLAG, q -> {
			// updateLocation(session, latitude, longitude): the nearby screens count flag 1 as stored
			Integer uid = sessions.get(q.s("uid"));
			if (uid == null)
				return fail("session_out");
			put(users.get(uid), "lat", Double.parseDouble(q.s("token")), "lng", Double.parseDouble(q.s("phone")));
			return o("flag", 1, "msg", "success");
		});
		on("postAccountChange", FLAG, q -> {
			// logout
			sessions.remove(q.s("sessionid"));
			return ok("success");
		});
		on("updateUserProfile", FLAG, q -> {
			// the session comes first; an empty second field marks a password change. A third-party user
			// told -5 completes the profile without a session: its type and token (second and fifth) name it.
			// The profile editor sends the nickname third and the phone ninth.
			Integer uid = sessions.get(q.s("name"));
			for (JSONObject u : users.values())
				if (uid == null && !q.s("img").isEmpty() && (q.s("img") + ":" + q.s("day")).equals(u.optString("openid")))
					uid = u.optInt("uid");
			if (uid == null)
				return fail("session_out");
			JSONObject u = users.get(uid);
			if (q.s("img").isEmpty() && !q.s("month").isEmpty())
			{
				if (!u.optString("pwd").equals(q.s("year")))
					return fail("error_current_pwd");
				put(u, "pwd", q.s("month"));
				return ok("success");
			}
			put(u, "sex", "man".equals(q.s("sex")) || "1".equals(q.s("sex")) ? 1 : 0, "brithday", q.s("height"), "city", q.s("weight"),
			                "height", q.i("token"), "weight", q.i("area"), "province", q.s("signature"), "signature", q.s("city"));
			if (!q.s("year").isEmpty())
				put(u, "uname", q.s("year"), "phoneno", q.s("uid"));
			return ok("success");
		});
		on("fetchRankInfo", DETAIL, q -> detail(q.me(), q.me()));
		on("fetchUserDetail", DETAIL, q -> detail(users.containsKey(q.i("uid")) ? users.get(q.i("uid")) : q.me(), q.me()));
		on("postSessionOperation", FLAG, q -> {
			// coins given once per user and channel
			JSONObject u = q.me();
			if (!giftedChannels.add(u.optInt("uid") + ":" + q.s("id")))
				return fail("received");
			put(u, "coins", u.optInt("coins") + 10);
			return ok("10");
		});
		on("postSessionChange", FLAG, q -> {
			// syncUserData(session, uid), sent as the user opens uid's page: a visit
			since.put("visit " + q.myId() + ">" + q.i("id"), now());
			return ok(String.valueOf(q.me().optInt("coins")));
		});
		on("postAccountOperation", FLAG, q -> {
			put(q.me(), "uimg", "/avatar/" + q.s("value"));
			return ok("success");
		});
		on("uploadImage", "flag imgurl", q -> o("flag", 0, "imgurl", q.me().optString("uimg")));
		// follows and people
		on("updateUserStatus", FLAG, q -> {
			// follow(session, uid, 1 follow | 2 unfollow, req)
			String edge = q.myId() + ">" + q.i("status");
			if (!users.containsKey(q.i("status")))
				return fail("no_user");
			if (q.i("useid") == 2)
				follows.remove(edge);
			else if (follows.add(edge))
				since.put(edge, now());
			return ok("success");
		});
		on("postUserOperation", FLAG, q -> {
			// the post detail's operation on what value names: a comment is deleted, a find liked or unliked
			for (JSONObject c : comments)
				if (c.optString("id").equals(q.s("value")))
				{
					if (c.optInt("uid") != q.myId() && !mine(q.me(), c.optString("find_id")) && !q.me().optBoolean("admin"))
						return fail("not_allowed");
					comments.remove(c);
					return ok("success");
				}
			if (find(q.s("value")) != null)
				return ok(likes.remove(q.myId() + ":" + q.s("value")) || !likes.add(q.myId() + ":" + q.s("value")) ? "unliked" : "liked");
			String edge = q.myId() + ">" + q.s("value");
			if (follows.remove(edge))
				return ok("unfollowed");
			follows.add(edge);
			since.put(edge, now());
			return ok("followed");
		});
		on("fetchActivityMembers", USER_ROW, q -> q.page(people(q.me(), "fans"), "pageno"));
		on("fetchNoticeList", USER_ROW, q -> q.page(people(q.me(), "follows"), "type"));
		on("fetchNearbyList", USER_ROW, q -> q.page(people(q.me(), ""), "type"));
		on("fetchNearbyPage", USER_ROW, q -> q.page(people(q.me(), ""), "page"));
		on("fetchNearbyUsers", USER_ROW, q -> q.page(people(q.me(), ""), "page"));
		on("fetchNearbyFiltered", USER_ROW, q -> q.page(filterSex(people(q.me(), ""), q.i("page")), "type"));
		on("searchNearbyUsers", USER_ROW, q -> q.page(search(people(q.me(), ""), q.s("keyword")), "type"));
		on("fetchVisitors", USER_ROW, q -> q.page(people(q.me(), "visitors"), "page"));
		on("fetchFollowUsers", USER_ROW, q -> q.page(people(q.me(), q.i("type") == 1 ? "fans" : "follows"), "page"));
		on("fetchRankUsers", USER_ROW, q -> q.page(people(q.me(), ""), "page"));
		on("fetchInviteUsers", USER_ROW, q -> q.page(people(q.me(), "invited"), "page"));
		on("fetchCalorieRank", "id name img calories times", q -> q.page(people(q.me(), ""), "page"));
		on("queryUserCount", FLAG, q -> {
			// queryFriendInfo(session, my uid, uid), the appointed run: an invitation of uid
			int uid = q.i("sport_type");
			since.put("invite " + q.myId() + ">" + uid, now());
			return ok(String.valueOf(users.containsKey(uid) ? runsOf(uid).size() : 0));
		});
		on("fetchUserInfo", "msg uid sex likes uname uimg pid pimg ptitle add_time likestatus totalrank wav wavdurations weiboname"
		                + " authstatus brithday labels cid", q -> {
			q.me();
			JSONObject u = users.get(q.i("useid"));
			return u == null ? new JSONArray() : new JSONArray().put(o("uid", u.optInt("uid"), "uname", u.optString("uname"),
			                "uimg", u.optString("uimg"), "sex", u.optInt("sex"), "wavdurations", "0"));
		});
		// finds (posts), comments and likes
		on("publishFind", "flag find_id pic_width pic_height", q -> {
			Integer uid = sessions.get(q.s("ifhot"));
			if (uid == null)
				return fail("session_out");
			JSONObject find = o("id", ++nextId, "uid", uid, "content", q.s("s"), "title", q.s("s1"), "inputtime", now(),
			                "comefrom", "android", "lat", q.s("locationlatitude"), "lng", q.s("locationlongitude"), "top", 0);
			if (!q.s("image").isEmpty())
				put(find, "pic", new JSONArray(served(q.s("image")).split(",")));
			finds.add(0, find);
			return put(ok("success"), "find_id", String.valueOf(find.optInt("id")),
			                "pic", find.has("pic") ? find.opt("pic") : "");
		});
		// with withtime (the friends' feed) the posts of the user and of those the user follows; a type other than 0 names the
		// event (its page) whose posts alone are listed
		on("fetchFindList", FIND_ROW, q -> q.page(ofEvent(q.i("type"), "true".equals(q.s("withtime")) ? friendRows(q.me())
		                : findRows(q.me(), q.s("lasttime"))), "page"));
		on("loadFindFeed", FIND_ROW, q -> findTop(q.me()));
		on("fetchNearbyPeople", FIND_ROW, q -> q.page(search(findRows(q.me(), ""), q.s("name")), "page"));
		on("fetchFindInfo", FIND_ROW, q -> findOne(q.me(), q.s("findid")));
		on("fetchFindListFiltered", FIND_ROW, q -> findOne(q.me(), q.s("findid")));
		on("fetchFollowFindUsers", "find_id if_fans img name sex time uid sport_distance", q -> {
			// the likers of the finds of the user named by type: one row a like
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (String like : likes)
			{
				int liker = Integer.parseInt(like.substring(0, like.indexOf(':')));
				JSONObject f = find(like.substring(like.indexOf(':') + 1));
				if (f != null && f.optInt("uid") == q.i("type"))
					out.add(withUser(o("find_id", f.optInt("id"), "time", String.valueOf(now()), "if_fans",
					                follows.contains(q.myId() + ">" + liker) ? 1 : 0), liker));
			}
			return q.page(out, "page");
		});
		on("postFindOperation", FLAG, q -> {
			JSONObject find = find(q.s("findid"));
			if (find == null || find.optInt("uid") != q.myId() && !q.me().optBoolean("admin"))
				return fail("not_allowed");
			finds.remove(find);
			return ok("success");
		});
		on("pinFindToTop", FLAG, q -> {
			String like = q.myId() + ":" + q.s("findid");
			if (find(q.s("findid")) == null)
				return fail("no_find");
			return ok(likes.remove(like) || !likes.add(like) ? "unliked" : "liked");
		});
		on("pinFindWithType", FLAG, q -> {
			JSONObject find = find(q.s("findid"));
			if (!q.me().optBoolean("admin") || find == null)
				return fail("not_allowed");
			put(find, "top", 1, "toptime", q.s("type"));
			return ok("success");
		});
		on("postFindOperationWithValue", FLAG, q -> {
			// resetPassword(code, phone, password): the code last sent to that phone
			JSONObject u = userByPhone(q.s("findid"));
			if (u == null || !q.s("sessionid").equals(smsCodes.get(q.s("findid"))))
				return fail("code_error");
			smsCodes.remove(q.s("findid"));
			put(u, "pwd", q.s("value"));
			return ok("success");
		});
		on("deleteComment", FLAG, q -> {
			for (JSONObject c : comments)
				if (c.optString("id").equals(q.s("commentid"))
				                && (c.optInt("uid") == q.myId() || mine(q.me(), c.optString("find_id")) || q.me().optBoolean("admin")))
				{
					comments.remove(c);
					return ok("success");
				}
			return fail("not_allowed");
		});
		on("sendItem", FLAG, q -> {
			// the post detail deletes a find: its author or an admin
			JSONObject f = find(q.s("findid"));
			if (f == null || f.optInt("uid") != q.myId() && !q.me().optBoolean("admin"))
				return fail("not_allowed");
			finds.remove(f);
			return ok("success");
		});
		on("deletePointsSay", FLAG, q -> {
			// a "say": a short find of the user's
			finds.add(0, o("id", ++nextId, "uid", q.myId(), "content", q.s("content"), "inputtime", now(), "top", 0));
			return put(ok("success"), "id", nextId);
		});
		on("submit", FLAG, q -> {
			// a reply on a find: title names the find, device the voice file
			if (find(q.s("title")) != null)
			{
				JSONObject reply = addComment(q.me(), q.s("title"), q.s("content"), q.s("device"), "");
				return put(reply, "msg", reply.optString("comment_id", reply.optString("msg")));
			}
			finds.add(0, o("id", ++nextId, "uid", q.myId(), "title", q.s("title"), "content", q.s("content"), "comefrom",
			                q.s("device"), "inputtime", now(), "top", 0));
			return put(ok("success"), "id", nextId);
		});
		on("getComments", "id find_id uid content wav wavtime inputtime name img time is_delete", q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : comments)
			{
				JSONObject f = find(c.optString("find_id"));
				if (f != null && String.valueOf(f.optInt("uid")).equals(q.s("uid")))
					out.add(c);
			}
			q.me();
			return q.page(out, "page");
		});
		on("uploadVoiceComment", "comment_id", q -> voiceComment(q));
		on("uploadVoiceCommentReply", "comment_id", q -> topicSay(q));
		on("fetchNewCommentInfo", null, q -> {
			int n = 0;
			for (JSONObject c : comments)
				if (mine(q.me(), c.optString("find_id")))
					n++;
			return o("new_comment", o("img", q.me().optString("uimg")), "new_comment_count", n);
		});
		on("fetchCommentNotices", "id find_id uid content wav wavtime inputtime name img time is_delete", q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : comments)
				if (mine(q.me(), c.optString("find_id")))
					out.add(withUser(new JSONObject(c.toString()), c.optInt("uid")));
			return q.page(out, "page");
		});
		// topics and events
		on("fetchTopicPage", "id img connent title start_time end_time alllist recommendlist", q -> {
			q.me();
			JSONObject event = byId(events, q.i("topicid"));
			if (event == null)
				return fail("no_topic");
			List<JSONObject> posts = ofEvent(event.optInt("id"), findRows(q.me(), ""));
			for (JSONObject f : posts)
				put(f, "ilikenum", f.optInt("ilike"));
			shape(arr(posts), FIND_ROW + " likenum commentnum ilikenum");
			// the hot posts: the most liked first
			List<JSONObject> hot = new ArrayList<JSONObject>(posts);
			hot.sort((a, b) -> b.optInt("likenum") - a.optInt("likenum"));
			JSONArray says = new JSONArray();
			for (JSONObject c : comments)
				if (c.optInt("topic_id") == event.optInt("id"))
					says.put(c);
			shape(says, "id uid content wav wavtime inputtime name img sex to_name to_img to_sex province city");
			return o("info", event, "alllist", q.page(posts, "page"), "recommendlist", q.page(hot, "page"), "comments", says);
		});
		on("fetchEventList", "id title end_time", q -> arr(events));
		on("fetchActionList", "id title thumb activity_time url thrurl", q -> q.page(events, "page"));
		on("fetchActivityList", "id img", q -> arr(events));
		// fetchActionData's route names the action: info, pay or apply
		on("info", "id title thumb start_time end_time activity_time content", q -> event(q));
		on("pay", "pay", q -> put(new JSONObject(event(q).toString()), "pay", String.valueOf(event(q).optInt("price"))));
		on("apply", FLAG, q -> event(q).has("id") ? ok("success") : fail("no_event"));
		on("activityinfo", "id title biaoti_img jiangli_img activity_time content canjia_type act_explain events_show thrurl findslist",
		                q -> byId(events, q.i("activityid")) == null ? fail("no_event") : new JSONObject(byId(events, q.i("activityid")).toString()));
		on("fetchGroupList", "id name img", q -> q.page(events, "page"));
		// messages
		on("sendFeedback", FLAG, q -> {
			// sendMessage(session, to uid, text, voice file, type)
			int to = q.i("uid");
			if (!users.containsKey(to))
				return fail("no_user");
			privateMessages.add(o("uid", q.myId(), "touid", to, "info", q.s("video"), "wav", q.s("info"), "wavdurations", "0", "add_time", now()));
			return ok("success");
		});
		on("fetchPrivateMessageList", "msg sex name brithday uid counts add_time touimg uimg touid", q -> {
			int me = q.myId();
			Map<Integer, JSONObject> last = new HashMap<Integer, JSONObject>();
			for (JSONObject m : privateMessages)
				if (m.optInt("touid") == me || m.optInt("uid") == me)
				{
					int other = m.optInt("uid") == me ? m.optInt("touid") : m.optInt("uid");
					JSONObject row = last.containsKey(other) ? last.get(other) : withUser(o("touid", me), other);
					put(row, "uid", other, "add_time", m.optLong("add_time"), "counts", row.optInt("counts") + 1,
					                "touimg", q.me().optString("uimg"));
					last.put(other, row);
				}
			return q.page(new ArrayList<JSONObject>(last.values()), "page");
		});
		on("fetchPrivateMessages", "msg uid add_time touid info wav wavdurations", q -> {
			int me = q.myId(), other = q.i("touid");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject m : privateMessages)
				if (m.optInt("uid") == me && m.optInt("touid") == other || m.optInt("uid") == other && m.optInt("touid") == me)
					out.add(m);
			return q.page(out, "page");
		});
		on("sendNotice", FLAG, q -> {
			// an admin's notice to the owner of a find
			JSONObject f = find(q.s("findid"));
			if (!q.me().optBoolean("admin") || f == null)
				return fail("not_allowed");
			systemMessages.add(0, o("title", "notice", "msg", q.s("text"), "add_time", now(), "touid", f.optInt("uid")));
			return ok("success");
		});
		on("fetchSystemMessages", "title msg add_time", q -> {
			int me = q.myId();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject m : systemMessages)
				if (!m.has("touid") || m.optInt("touid") == me)
					out.add(m);
			return q.page(out, "page");
		});
		on("fetchNoticeMessages", "msg add_time", q -> {
			q.me();
			return q.page(systemMessages, "page");
		});
		on("fetchPictureMessages", "msg id img name sex add_time brithday picid pimg gain_calorie", q -> q.page(likesOn(q.me()), "page"));
		on("fetchSportsUploadMessages", "msg id img name sex add_time type detailtype taskid", q -> q.page(runsOfFollowed(q.me()), "page"));
		// runs and their media
		on("postSportsTask", "taskid flag msg", q -> {
			// uploadSportTask(uid, session, sport type, device, start time, date, seconds, distance, calories, speed,
			// heart rate, track, steps, map type, device serial, mark)
			Integer uid = sessions.get(q.s("sport_type"));
			if (uid == null)
				return fail("session_out");
			JSONObject run = o("id", ++nextId, "uid", uid, "Sports_type_task", q.i("uselog"), "sports_swim_type", q.i("avgspeed"),
			                "monitoring_equipment", q.i("totalcalories"), "start_time", q.s("timetype").replaceFirst("^\\S+ ", ""),
			                "current_times", q.s("timetype").split(" ")[0], "sprts_time", String.valueOf(q.i("lastid")), "sport_distance",
			                Double.parseDouble(nz(q.s("raw"))), "sprots_Calorie", (int) Double.parseDouble(nz(q.s("amount"))),
			                "sprots_velocity", Double.parseDouble(nz(q.s("pace"))), "Heart_rate", Double.parseDouble(nz(q.s("totaldata"))),
			                "longitude_latitude", q.s("due_time"), "step_num", q.i("taskid"), "maptype", q.i("step"));
			runs.add(0, run);
			return put(ok("success"), "taskid", run.optInt("id"));
		});
		on("postSportsRecord", FLAG, q -> {
			// updateSportTask(task id, 0, session, ...)
			Integer uid = sessions.get(q.s("start_time"));
			JSONObject run = byId(runs, q.i("uid"));
			if (uid == null)
				return fail("session_out");
			if (run == null || run.optInt("uid") != uid)
				return fail("no_task");
			put(run, "sprts_time", q.s("taskid"), "sport_distance", Double.parseDouble(nz(q.s("distance"))), "sprots_Calorie",
			                (int) Double.parseDouble(nz(q.s("avg_speed"))));
			return ok("success");
		});
		on("fetchSportTasks", RUN_ROW, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject r : runsOf(q.myId()))
				if (r.optString("current_times").startsWith(q.s("date")))
					out.add(r);
			return arr(out);
		});
		// getSportRecords(session, page, type); getHistoryList passes a user id in the session's place
		on("fetchSportTaskPage", RUN_ROW, q -> q.page(runsOf(users.containsKey(parseOr(q.s("sessionid"))) ? parseOr(q.s("sessionid")) : q.myId()), "page"));
		on("getLastTaskInfo", RUN_ROW, q -> {
			List<JSONObject> mine = runsOf(users.containsKey(q.i("type")) ? q.i("type") : q.myId());
			return mine.isEmpty() ? new JSONArray() : new JSONArray().put(mine.get(0));
		});
		// fetchSportsInfo(session, task id, user id)
		on("fetchSportsInfo", RUN_ROW, q -> {
			q.me();
			JSONObject run = byId(runs, q.i("taskid"));
			return run == null ? new JSONArray() : new JSONArray().put(run);
		});
		on("deleteSportsTaskById", FLAG, q -> {
			// deleteSportTask(session, uid, task id)
			JSONObject run = byId(runs, q.i("type"));
			if (run == null || run.optInt("uid") != q.myId())
				return fail("no_task");
			runs.remove(run);
			return ok("success");
		});
		on("submitMedication", "medid flag msg", q -> {
			// uploadSportTaskMedia(session, uid, task id, media type, duration, path, name, location, width, height, map type)
			Integer uid = sessions.get(q.s("medication_name"));
			if (uid == null)
				return fail("session_out");
			JSONObject item = o("id", ++nextId, "uid", uid, "taskid", q.i("unit"), "type", q.i("frequency"), "durations",
			                (int) Double.parseDouble(nz(q.s("images"))), "path", q.s("time_set"), "title", q.s("iseveryday"),
			                "location", q.s("uid"), "width", q.i("repeat"), "height", q.i("starttime"), "maptype", q.i("medid"));
			media.add(item);
			// the caller reads the stored path after the reply's first colon
			return put(ok("success:" + item.optString("path")), "medid", item.optInt("id"));
		});
		on("getMediaListByTaskid", "id uid type durations location path title width height maptype", q -> {
			q.me();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject m : media)
				if (m.optInt("taskid") == q.i("taskid"))
					out.add(put(new JSONObject(m.toString()), "path", served(m.optString("path"))));
			return arr(out);
		});
		on("deleteSportMediaById", FLAG, q -> {
			JSONObject item = byId(media, q.i("mediaid"));
			if (item == null || item.optInt("uid") != q.myId())
				return fail("no_media");
			media.remove(item);
			return ok("success");
		});
		on("submitMediaRecord", "flag id", q -> {
			// uploadData(session, kind, data)
			records.add(o("id", ++nextId, "uid", q.myId(), "kind", "data" + q.i("taskid"), "data", q.s("path")));
			return o("flag", 0, "id", nextId);
		});
		on("shareWeixin", "flag id", q -> {
			Integer uid = sessions.get(q.s("token"));
			if (uid == null)
				return fail("session_out");
			return o("flag", 0, "id", runsOf(uid).isEmpty() ? 0 : runsOf(uid).get(0).optInt("id"));
		});
		on("submitSportsData", FLAG, q -> {
			// queryPage(session, 1, coins asked, 0, 0, kind, sport type): 2 the day's random bonus (1 to 3),
			// 3 the latest run's distance coins, 4 a share; each once (a day, or a run), then "limit"
			JSONObject u = q.me();
			int kind = q.i("finish"), coins;
			List<JSONObject> mine = runsOf(u.optInt("uid"));
			if (kind == 2 || kind == 4)
			{
				if (!giftedChannels.add(u.optInt("uid") + ":coins" + kind + ":" + java.time.LocalDate.now()))
					return fail("limit");
				coins = kind == 4 ? SHARE_COINS : Math.max(1, Math.min(3, q.i("dist")));
			} else if (kind == 3 && !mine.isEmpty())
			{
				if (mine.get(0).optInt("rewarded") == 1)
					return fail("limit");
				double km = mine.get(0).optDouble("sport_distance");
				coins = km < 1 ? (km > 0.5 ? 1 : 0) : (int) Math.floor(km);
				put(mine.get(0), "rewarded", 1);
			} else
				return fail("error");
			put(u, "coins", u.optInt("coins") + coins);
			coinLog.add(0, o("id", ++nextId, "uid", u.optInt("uid"), "type", kind, "coins", coins, "add_time", now()));
			return ok(String.valueOf(coins));
		});
		on("fetchCoinList", "id type coins add_time", q -> {
			// getCoinList(session, page, kind): the user's awards of that kind (-1 every kind)
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : coinLog)
				if (c.optInt("uid") == q.myId() && (q.i("type") == -1 || c.optInt("type") == q.i("type")))
					out.add(c);
			return q.page(out, "page");
		});
		on("fetchDataCount", null, q -> runs.size());
		on("submitTask", FLAG, q -> {
			JSONObject run = byId(runs, q.i("taskid"));
			if (run == null || run.optInt("uid") != q.myId())
				return fail("no_task");
			// the past-track screen deletes the run with it
			runs.remove(run);
			return ok("success");
		});
		on("uploadSportData", FLAG, q -> {
			// the day's step totals, kept as the user's latest
			put(q.me(), "steps", q.i("steps"), "step_distance", q.s("distance"), "step_calories", q.s("calories"));
			return ok("success");
		});
		on("queryCelebration", FLAG, q -> {
			JSONObject u = users.get(q.i("uid"));
			return u == null ? fail("no_user") : ok(String.valueOf(runsOf(u.optInt("uid")).size()));
		});
		on("getSportTaskList", RUN_ROW, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject r : runsOf(q.myId()))
			{
				String day = r.optString("current_times");
				if ((q.s("startdate").isEmpty() || day.compareTo(q.s("startdate")) >= 0)
				                && (q.s("enddate").isEmpty() || day.compareTo(q.s("enddate") + "~") <= 0))
					out.add(r);
			}
			return arr(out);
		});
		on("getServerTime", FLAG, q -> ok(String.valueOf(now())));
		on("sendTrainStart", FLAG, q -> ok(String.valueOf(q.myId())));
		on("getActivityInfo", FLAG, q -> {
			q.me();
			JSONObject event = byId(events, q.i("activityid"));
			return event == null ? fail("no_event") : ok(event.toString());
		});
		on("getContent", FLAG, q -> {
			q.me();
			JSONObject u = users.get(q.i("uid"));
			return u == null ? fail("no_user") : ok(u.optString("signature"));
		});
		on("getWaitVerifyList", null, q -> new JSONArray());
		on("fetchFriends", USER_ROW + " counts", q -> {
			// a friend's latest run: its id as counts, its start (as the app sent it) in seconds as add_time
			List<JSONObject> rows = people(q.me(), "follows");
			for (JSONObject row : rows)
			{
				List<JSONObject> theirs = runsOf(row.optInt("uid"));
				if (!theirs.isEmpty())
					put(row, "counts", theirs.get(0).optInt("id"), "add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					                .parse(theirs.get(0).optString("current_times") + " " + theirs.get(0).optString("start_time")).getTime() / 1000);
			}
			return q.page(rows, "page");
		});
		on("queryData", FLAG, q -> {
			// the JSON of a training plan (train), or of the user's sleep or heart records from a start time
			int me = q.myId();
			if ("train".equals(q.s("kind")))
			{
				JSONObject plan = byId(plans, parseOr(q.s("key")));
				return plan == null ? fail("no_plan") : ok(plan.toString());
			}
			JSONArray out = new JSONArray();
			for (JSONObject r : records)
				if (r.optInt("uid") == me && r.optString("kind").equals(q.s("kind")) && r.optString("starttime").compareTo(q.s("key")) >= 0)
					out.put(r);
			return ok(out.toString());
		});
		// heart and sleep records
		on("saveUserRecord", "id flag msg", q -> {
			Integer uid = sessions.get(q.s("uid"));
			if (uid == null)
				return fail("session_out");
			boolean sleep = "true".equals(q.s("facebookfirend"));
			JSONObject record = o("id", ++nextId, "uid", uid, "kind", sleep ? "sleep" : "heart", "starttime", q.s("starttime"),
			                "endtime", q.s("endtime"), sleep ? "sleep_effect" : "hart_rate", Double.parseDouble(nz(q.s("effect"))),
			                "unique_id", q.s("unique_id").isEmpty() ? String.valueOf(nextId) : q.s("unique_id"));
			records.add(0, record);
			return put(ok("success"), "id", record.optInt("id"));
		});
		on("fetchSleepOrHeartData", "uid", q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject r : records)
				if (r.optInt("uid") == q.myId() && r.optString("kind").equals("true".equals(q.s("flag")) ? "sleep" : "heart"))
					out.add(r);
			return q.page(out, "page");
		});
		on("deleteHeartRate", FLAG, q -> {
			int me = q.myId();
			for (JSONObject r : new ArrayList<JSONObject>(records))
				if (r.optInt("uid") == me && "heart".equals(r.optString("kind")))
					records.remove(r);
			return ok("success");
		});
		on("deleteHeartRateRecord", FLAG, q -> {
			for (JSONObject r : records)
				if (r.optInt("uid") == q.myId() && r.optString("unique_id").equals(q.s("recordid")))
				{
					records.remove(r);
					return ok("success");
				}
			return fail("no_record");
		});
		on("submitRecordValues", null, q -> o("ret", 0, "msg", "success"));
		on("submitRecordById", "id flag msg", q -> put(ok("success"), "id", q.i("id"), "uid", q.myId()));
		on("requestTaskData", null, q -> o("flag", 0, "taskid", q.i("id"), "uid", q.myId()));
		on("requestTaskResult", null, q -> o("flag", 0, "taskid", q.i("id"), "uid", q.myId()));
		// training plans
		on("fetchTrainList", null, q -> {
			q.me();
			return arr(plans);
		});
		on("fetchTrainInfo", null, q -> {
			JSONObject plan = byId(plans, q.i("codeno"));
			return plan == null ? fail("no_plan") : plan;
		});
		on("buildSportsRequest", FLAG, q -> {
			// uploadTrainRecord(session, train id, seconds, calories, actions, name, completion, start, end, total, mark)
			Integer uid = sessions.get(q.s("uses"));
			if (uid == null)
				return fail("session_out");
			JSONObject plan = byId(plans, q.i("stage"));
			if (plan != null)
				put(plan, "traincount", plan.optInt("traincount") + 1);
			trainRecords.add(o("uid", uid, "trainid", q.i("stage"), "train_time", q.i("keyid"), "train_calorie",
			                Double.parseDouble(nz(q.s("mealid")))));
			return ok("success");
		});
		on("requestByKey", null, q -> {
			// getTrainCount(session): totals of the user's training records
			Integer uid = sessions.get(q.s("key"));
			if (uid == null)
				return fail("session_out");
			int time = 0, count = 0;
			double calorie = 0;
			Set<String> days = new HashSet<String>();
			for (JSONObject r : trainRecords)
				if (r.optInt("uid") == uid)
				{
					count++;
					time += r.optInt("train_time");
					calorie += r.optDouble("train_calorie");
					days.add(r.optString("day", "today"));
				}
			return o("traintime", time, "train_calorie", calorie, "countnum", count, "countday", days.size());
		});
		on("submitActionResult", FLAG, q -> ok("success"));
		// goods, orders and pay
		on("fetchGoodsPrice", null, q -> {
			q.me();
			JSONObject item = byId(goods, q.i("goodsid"));
			return item == null ? fail("no_goods") : item;
		});
		on("fetchGoodsEvent", null, q -> {
			q.me();
			return events.isEmpty() ? new JSONObject() : events.get(0);
		});
		on("fetchOrderInfo", null, q -> {
			JSONObject item = byId(goods, q.i("goodsid"));
			if (item == null)
				return fail("no_goods");
			JSONObject order = put(new JSONObject(item.toString()), "id", ++nextId, "gid", item.optInt("id"), "uid", q.myId(),
			                "order_nu", "NO" + nextId, "goods_num", 1, "user_name", q.me().optString("uname"), "pay_status", 1,
			                "pay_time", String.valueOf(now()),
			                "mls_name", item.optInt("id"), "mls_price", item.optInt("goods_xjprice"), "create_time", String.valueOf(now()));
			orders.add(order);
			return order;
		});
		on("fetchOrder", null, q -> {
			q.me();
			for (JSONObject order : orders)
				if (order.optString("order_nu").equals(q.s("orderno")) || String.valueOf(order.optInt("id")).equals(q.s("orderno")))
					return order;
			return fail("no_order");
		});
		on("fetchPayOrder", null, q -> o("flag", 0, "msg", "unpaid", "sign", Integer.toHexString((q.s("exerciseid") + q.s("appleorderid")).hashCode())));
		on("fetchWeixinPayParams", null, q -> {
			// the shops post their signed order XML in place of the session, with the shop type
			String no = q.s("sessionid").replaceAll("(?s).*<out_trade_no>(.*)</out_trade_no>.*", "$1");
			JSONObject order = null;
			for (JSONObject o : orders)
				if (o.optString("order_nu").equals(no))
					order = o;
			if (order == null)
			{
				q.me();
				order = byId(orders, q.i("orderid"));
			}
			return order == null ? fail("no_order") : o("appid", "stub", "partnerid", "stub", "package", "Sign=WXPay",
			                "prepayid", "prepay" + order.optInt("id"), "noncestr", "n" + order.optInt("id"), "timestamp", String.valueOf(now()),
			                "sign", Integer.toHexString(order.toString().hashCode()));
		});
		on("fetchSplashAd", null, q -> events.isEmpty() ? new JSONObject()
		                : o("thumb", events.get(0).optString("thumb"), "play_time", "3", "jumpurl", "", "linkurl", ""));
	}

	// ---- what the actions share ----

	private JSONObject event(Req q) throws Exception
	{
		q.me();
		JSONObject event = byId(events, q.i("actionid"));
		return event == null ? fail("no_event") : event;
	}

	private Req withParam(Req q, String key, String value)
	{
		q.p.put(key, value);
		return q;
	}

	private JSONObject loggedIn(JSONObject u, int fstatus)
	{
		String sid = openSession(u.optInt("uid"));
		return o("flag", u.optBoolean("admin") ? 1 : 0, "msg", LOGIN_PREFIX + sid, "fstatus", fstatus);
	}

	private static long now()
	{
		return System.currentTimeMillis() / 1000;
	}

	private static String nz(String number)
	{
		return number.isEmpty() ? "0" : number;
	}

	private JSONObject detail(JSONObject u, JSONObject viewer) throws JSONException
	{
		int uid = u.optInt("uid");
		int fans = 0, followed = 0;
		for (String edge : follows)
		{
			if (edge.endsWith(">" + uid))
				fans++;
			if (edge.startsWith(uid + ">"))
				followed++;
		}
		int unread = 0;
		for (JSONObject m : privateMessages)
			if (m.optInt("touid") == uid)
				unread++;
		double distance = 0;
		for (JSONObject r : runsOf(uid))
			distance += r.optDouble("sport_distance");
		JSONObject d = new JSONObject(u.toString());
		d.remove("pwd");
		return put(d, "fancounts", fans, "followcounts", followed, "fans", fans, "follows", followed, "primsg", unread,
		                "sysmsg", systemMessages.size(), "total", unread + systemMessages.size(), "counts", runsOf(uid).size(),
		                "sportsdata", distance, "status", follows.contains(viewer.optInt("uid") + ">" + uid) ? 1 : 2,
		                "isowner", uid == viewer.optInt("uid") ? "1" : "0");
	}

	/**
	 * The other users, as rows of people lists; which: "fans", "follows", "visitors", "invited" or "" for everyone.
	 * A row's add_time is when the user followed me, I followed, visited me or I invited the user.
	 */
	private List<JSONObject> people(JSONObject me, String which)
	{
		int my = me.optInt("uid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject u : users.values())
		{
			int uid = u.optInt("uid");
			String edge = "fans".equals(which) || "visitors".equals(which) ? uid + ">" + my : my + ">" + uid;
			String key = ("visitors".equals(which) ? "visit " : "invited".equals(which) ? "invite " : "") + edge;
			if (uid == my || which.startsWith("f") && !follows.contains(edge) || !which.isEmpty() && !since.containsKey(key))
				continue;
			double dLat = u.optDouble("lat") - me.optDouble("lat"), dLng = u.optDouble("lng") - me.optDouble("lng");
			out.add(o("id", uid, "uid", uid, "name", u.optString("uname"), "img", u.optString("uimg"), "sex", u.optInt("sex"),
			                "brithday", u.optString("brithday"), "lat", u.optDouble("lat"), "lng", u.optDouble("lng"),
			                "distance", (int) (Math.sqrt(dLat * dLat + dLng * dLng) * 111000), "status",
			                follows.contains(my + ">" + uid) ? 1 : 0, "calories", String.valueOf(runsOf(uid).size()),
			                "totalrank", String.valueOf(u.optInt("coins")), "add_time", which.isEmpty() ? null : since.get(key)));
		}
		out.sort((a, b) -> a.optInt("distance") - b.optInt("distance"));
		return out;
	}

	private static List<JSONObject> filterSex(List<JSONObject> rows, int sex)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : rows)
			if (sex > 1 || r.optInt("sex") == sex)
				out.add(r);
		return out;
	}

	private static List<JSONObject> search(List<JSONObject> rows, String word)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : rows)
			if (r.optString("name").contains(word) || r.optString("content").contains(word))
				out.add(r);
		return out;
	}

	private JSONObject withUser(JSONObject row, int uid)
	{
		JSONObject u = users.get(uid);
		return u == null ? row : put(row, "uid", uid, "name", u.optString("uname"), "img", u.optString("uimg"), "uimg",
		                u.optString("uimg"), "sex", u.optInt("sex"), "brithday", u.optString("brithday"));
	}

	private JSONObject find(String id)
	{
		for (JSONObject f : finds)
			if (String.valueOf(f.optInt("id")).equals(id))
				return f;
		return null;
	}

	private boolean mine(JSONObject me, String findId)
	{
		JSONObject f = find(findId);
		return f != null && f.optInt("uid") == me.optInt("uid");
	}

	static JSONObject byId(List<JSONObject> list, int id)
	{
		for (JSONObject item : list)
			if (item.optInt("id") == id)
				return item;
		return null;
	}

	private JSONArray commentsOf(int findId)
	{
		JSONArray out = new JSONArray();
		for (JSONObject c : comments)
			if (c.optInt("find_id") == findId)
				out.put(c);
		return out;
	}

	private JSONObject findRow(JSONObject me, JSONObject f) throws JSONException
	{
		JSONObject row = withUser(new JSONObject(f.toString()), f.optInt("uid"));
		int likeCount = 0;
		JSONArray likers = new JSONArray();
		for (String like : likes)
			if (like.endsWith(":" + f.optInt("id")))
			{
				likeCount++;
				likers.put(withUser(new JSONObject(), Integer.parseInt(like.substring(0, like.indexOf(':')))));
			}
		JSONArray cs = commentsOf(f.optInt("id"));
		return put(row, "id", String.valueOf(f.optInt("id")), "like_count", likeCount, "ilike",
		                likes.contains(me.optInt("uid") + ":" + f.optInt("id")) ? 1 : 0, "comment_count", cs.length(), "comment", cs,
		                "like", likers, "if_fans", follows.contains(me.optInt("uid") + ">" + f.optInt("uid")) ? 1 : 0,
		                "likenum", likeCount, "commentnum", cs.length());
	}

	/** Finds, newest first; of one user when uid is a user id. */
	private List<JSONObject> findRows(JSONObject me, String uid) throws JSONException
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject f : finds)
			if (uid.isEmpty() || !users.containsKey(parseOr(uid)) || f.optInt("uid") == parseOr(uid))
				out.add(findRow(me, f));
		return out;
	}

	private List<JSONObject> friendRows(JSONObject me) throws JSONException
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject f : finds)
			if (f.optInt("uid") == me.optInt("uid") || follows.contains(me.optInt("uid") + ">" + f.optInt("uid")))
				out.add(findRow(me, f));
		return out;
	}

	private static int parseOr(String number)
	{
		try
		{
			return Integer.parseInt(number);
		} catch (NumberFormatException e)
		{
			return -1;
		}
	}

	private JSONArray findTop(JSONObject me) throws JSONException
	{
		JSONArray out = new JSONArray();
		for (JSONObject f : finds)
			if (f.optInt("top") == 1)
				out.put(findRow(me, f));
		return out;
	}

	private JSONArray findOne(JSONObject me, String id) throws JSONException
	{
		JSONObject f = find(id);
		return f == null ? new JSONArray() : new JSONArray().put(findRow(me, f));
	}

	/** The posts of an event (all when event is 0): those written on its page, or tagged #its title#. */
	private List<JSONObject> ofEvent(int event, List<JSONObject> rows)
	{
		JSONObject e = byId(events, event);
		if (event == 0 || e == null)
			return rows;
		String title = e.optString("title");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject f : rows)
			if (title.equals(f.optString("title")) || f.optString("content").contains("#" + title + "#"))
				out.add(f);
		return out;
	}

	/** sendSay(session, kind, text, comment replied to, topic id, file): a comment on a topic (kind 1) or a reply to one of its comments. */
	private Object topicSay(Req q) throws Exception
	{
		Integer uid = sessions.get(q.s("uid"));
		if (uid == null)
			throw new SessionOut();
		JSONObject event = byId(events, q.i("duration"));
		if (event == null)
			return fail("no_topic");
		JSONObject c = withUser(o("id", String.valueOf(++nextId), "topic_id", event.optInt("id"), "content", q.s("content"), "wav",
		                served(q.s("fid")), "inputtime", String.valueOf(now()), "time", String.valueOf(now()), "is_delete", 0), uid);
		for (JSONObject to : comments)
			if ("2".equals(q.s("token")) && to.optString("id").equals(q.s("file")))
				put(c, "to_name", to.optString("name"), "to_img", to.optString("img"), "to_sex", to.optString("sex"));
		comments.add(c);
		return o("comment_id", c.optString("id"));
	}

	private JSONObject addComment(JSONObject me, String findId, String text, String wav, String duration) throws JSONException
	{
		JSONObject f = find(findId);
		if (f == null)
			return fail("no_find");
		JSONObject c = withUser(o("id", String.valueOf(++nextId), "find_id", f.optInt("id"), "content", text, "wav", served(wav),
		                "wavtime", duration, "inputtime", String.valueOf(now()), "time", String.valueOf(now()), "is_delete", 0), me.optInt("uid"));
		JSONObject owner = users.get(f.optInt("uid"));
		put(c, "to_name", owner.optString("uname"), "to_img", owner.optString("uimg"), "to_sex", String.valueOf(owner.optInt("sex")));
		comments.add(c);
		return put(ok("success"), "comment_id", c.optString("id"));
	}

	private Object voiceComment(Req q) throws Exception
	{
		// submitPost(session, content, ...): a comment on the find fid, or a new find when fid names none
		Integer uid = sessions.get(q.s("uid"));
		if (uid == null)
			throw new SessionOut();
		if (find(q.s("fid")) != null)
			return addComment(users.get(uid), q.s("fid"), q.s("token"), q.s("file"), q.s("duration"));
		JSONObject find = o("id", ++nextId, "uid", uid, "content", q.s("token"), "title", q.s("content"), "inputtime", now(), "top", 0);
		finds.add(0, find);
		return o("comment_id", String.valueOf(find.optInt("id")));
	}

	private List<JSONObject> likesOn(JSONObject me)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (String like : likes)
		{
			int fid = Integer.parseInt(like.substring(like.indexOf(':') + 1));
			if (mine(me, String.valueOf(fid)))
				out.add(withUser(o("id", Integer.parseInt(like.substring(0, like.indexOf(':'))), "picid", fid), Integer.parseInt(like.substring(0, like.indexOf(':')))));
		}
		return out;
	}

	private List<JSONObject> runsOf(int uid)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : runs)
			if (r.optInt("uid") == uid)
				out.add(r);
		return out;
	}

	private List<JSONObject> runsOfFollowed(JSONObject me)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : runs)
			if (follows.contains(me.optInt("uid") + ">" + r.optInt("uid")))
				out.add(withUser(o("id", r.optInt("uid"), "taskid", r.optInt("id"), "type", r.optInt("Sports_type_task")), r.optInt("uid")));
		return out;
	}

	/** Weather (www.weather.com.cn/data/cityinfo/CODE.html) and air quality (www.pm25.in/...?city=NAME). */
	private String outside(String hostAndPath) throws JSONException
	{
		// the sign-in services' token and user calls (JD, WeChat): stand-ins that hand the app an account of the code's
		String code = hostAndPath.replaceAll(".*[?&](code|openid)=([^&]*).*", "$2");
		// Any code is turned into an account here, and the client id, secret and redirect URI the
		// request carries are not read, unlike JD's OAuth token endpoint, which checks them and
		// refuses a code it did not issue.
		if (hostAndPath.startsWith("oauth.jd.com/oauth/token?"))
			return o("access_token", "jd-token-" + code, "uid", "jd-" + code, "user_nick", "jd_user_" + code, "expires_in", "86400").toString();
		// Any code gets a token and an openid here, with appid, secret and grant_type unread, and
		// the reply has no refresh_token or scope; WeChat's access_token endpoint returns both and
		// answers an unknown or used code with an errcode instead.
		if (hostAndPath.startsWith("api.weixin.qq.com/sns/oauth2/access_token?"))
			return o("access_token", "wx-token-" + code, "openid", "wx-" + code, "expires_in", 7200).toString();
		// Only openid and nickname come back, and the access token sent with the call is not
		// checked; WeChat's userinfo reply also carries sex, province, city, country, headimgurl
		// and privilege.
		if (hostAndPath.startsWith("api.weixin.qq.com/sns/userinfo?"))
			return o("openid", code, "nickname", "wx_tester").toString();
		String city = hostAndPath.replaceAll(".*(cityinfo/|city=)([^.&]*).*", "$2");
		JSONObject w = weather.containsKey(city) ? weather.get(city) : o("weather", "sunny", "temp1", "20", "temp2", "10", "aqi", "50");
		if (hostAndPath.startsWith("www.weather.com.cn/"))
			return o("weatherinfo", put(new JSONObject(w.toString()), "city", city)).toString();
		int aqi = Integer.parseInt(w.optString("aqi"));
		return new JSONArray().put(o("aqi", String.valueOf(aqi), "quality", aqi <= 50 ? "优" : aqi <= 100 ? "良" : "污染")).toString();
	}

	public synchronized void setWeather(String city, String weatherText, int high, int low, int aqi)
	{
		weather.put(city, o("weather", weatherText, "temp1", String.valueOf(high), "temp2", String.valueOf(low), "aqi", String.valueOf(aqi)));
	}

	/** The verification code the last SMS to this phone carried, or null. */
	public synchronized String smsCodeSentTo(String phone)
	{
		return smsCodes.get(phone);
	}

	private JSONObject userByPhone(String phone)
	{
		for (JSONObject u : users.values())
			if (!phone.isEmpty() && phone.equals(u.optString("phoneno")))
				return u;
		return null;
	}

	/** A system message to every user, as the server sends a review page: its icon, page and share link. */
	public synchronized void addSystemMessage(String title, String msg, String img, String url, String shareUrl)
	{
		systemMessages.add(0, o("title", title, "msg", msg, "add_time", now(), "img", img, "url", url, "shareurl", shareUrl));
	}

	/** An event (topic) whose time span ("2026.12.01-2026.12.30") its posts' #title# links read; returns its id. */
	public synchronized int addEvent(String title, String activityTime)
	{
		int id = events.size() + 1;
		events.add(o("id", id, "title", title, "img", "", "thumb", "", "connent", title, "content", title, "start_time", "",
		                "end_time", "", "activity_time", activityTime, "url", "", "thrurl", "", "price", 0, "biaoti_img", "",
		                "jiangli_img", "", "canjia_type", "1", "act_explain", "", "events_show", 1, "name", title));
		return id;
	}

	private void seed()
	{
		plans.add(o("id", 1, "train_name", "Core", "thumb", "/train/1.png", "grade", 1, "position", "abs", "train_time", 600,
		                "train_calorie", 80.0, "traincount", 0, "action_num", 2, "train_fileurl", "/train/1.zip", "userlist", new JSONArray(),
		                "actionlist", new JSONArray().put(o("id", 1, "action_name", "Crunch", "listorder", 1, "resttime", 10, "actnum", 20,
		                                "videotime", 30, "thumb", "/train/a1.png"))));
		goods.add(o("id", 1, "goods_name", "Night run ticket", "goods_price", 3000, "goods_xjprice", 2000, "title", "Night run",
		                "thumb", "/goods/1.png"));
		events.add(o("id", 1, "title", "Night run", "img", "/event/1.png", "thumb", "/event/1.png", "connent", "Run at night",
		                "content", "Run at night", "start_time", "2024.01.01", "end_time", "2030.01.01", "activity_time", "2024.01.01-2030.01.01",
		                "url", "/event/1.html", "thrurl", "", "price", 2000, "biaoti_img", "", "jiangli_img", "", "canjia_type", "1",
		                "act_explain", "", "events_show", 1, "name", "Night run"));
		systemMessages.add(o("title", "Welcome", "msg", "Welcome to the club", "add_time", now()));
	}
}
