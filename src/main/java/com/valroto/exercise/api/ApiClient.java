/*
 * A public method here sends its request through ApiRequest, checks isSuccess() on the
 * ResponseStatus, and parses the body text with org.json into the app's model classes or a
 * QueryResult. The class keeps no fields, so calls share no state. Several entry points only
 * forward to another parser, for example getFindList to fetchFindListWithComments and
 * getHistoryList to getSportRecords, so a change to the parser changes both. The private helpers
 * flagReply, listReply, sessionReply and flagOf near the end hold the common reply shapes used by
 * the later calls. getTrainPlanList and fetchTrainInfo also write the raw body to
 * SharedPreferences before parsing it.
 */
package com.valroto.exercise.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import model.EventItem;
import model.CoinRecord;
import com.valroto.exercise.FindItem;
import com.valroto.exercise.pedometer.SportTaskDetail;
import com.valroto.exercise.pedometer.SportTaskList;
import com.valroto.exercise.util.FormatUtil;

import model.ActionInfo;
import model.ActivityDetailInfo;
import model.ActivityItem;
import model.ActivityMessage;
import model.AdInfo;
import app.model.AirQualityInfo;
import model.CalorieRankItem;
import app.model.CommentItem;
import model.CommentNotice;
import model.FriendRecord;
import app.model.FindRecord;
import model.GroupItem;
import model.InviteUser;
import app.model.ItemBean;
import model.MediaItem;
import model.MessageCounts;
import app.model.MessageRecord;
import model.NewCommentInfo;
import model.NoticeItem;
import app.model.PrivateMessage;
import model.RankUser;
import app.model.ResultItem;
import app.model.ServerMessage;
import model.SportsInfo;
import app.model.SysMsg;
import app.model.UserDetail;
import app.model.UserProfile;
import model.UserInfo;
import app.model.UserNearby;
import app.model.WeatherInfo;

import order.CommentDetail;
import order.ExerciseItem;
import order.ExerciseSummary;
import order.TestResultRecord;
import order.CommentListener;
import order.FriendInfo;
import order.GoodsEvent;
import order.GoodsInfo;
import order.GoodsOrder;
import app.model.ImageItem;
import order.LikeEntry;
import order.MallOrder;
import order.PayOrder;
import order.PayParams;
import order.SportRecord;
import order.TopicInfo;
import model.EventPage;
import order.TopicPost;
import order.TopicTag;
import order.TrainInfo;
import order.TrainUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON replies that ApiRequest returns into model objects. Most replies wrap their
 * payload in a top-level "data" member, and on success the body text is read from
 * getErrorMessage(). When a request fails, the methods that declare ServerException throw it with
 * that text. The others return null, an empty list or an empty model instead. A JSONException is
 * only printed, never rethrown. So a list parser returns the items built before the bad entry, and
 * an object parser returns whatever fields it set before the bad key.
 */
public class ApiClient
{

	/**
	 * No session probe. A reply whose "data" is not an array gives an empty list.
	 */
	public static List fetchActivityList() throws ServerException
	{
		// The list exists before the request is sent, so it is returned even when parsing stops
		// early. Only a failed request changes the outcome, by throwing.
		List localList1 = new ArrayList();
		ResponseStatus localResponseStatus = ApiRequest.fetchActivityList();

		// A failed request throws with the body appended after "error:". On success the same
		// getErrorMessage() holds the JSON body.
		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		String content = localResponseStatus.getErrorMessage();
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				// opt(i) is always in range, because i stays below length(). The cast, though,
				// throws ClassCastException for an element that is not an object, and that escapes
				// the JSONException handler to the caller.
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				ResultItem item = new ResultItem();
				item.setId(localJSONObject.getInt("id"));
				// img is a path; the fixed host prefix turns it into an absolute URL.
				item.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				// Only id and img are read. An element missing either key ends the loop, and the
				// items added before it are returned.
				localList1.add(item);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	/**
	 * Builds UserInfo records from the activity members request. type, pageNo and sessionId go to
	 * ApiRequest.fetchActivityMembers unchanged.
	 */
	public static List getFriendList(int type, int pageNo, String sessionId) throws ServerException, NetworkException
	{
		List localList1 = new ArrayList();
		ResponseStatus localResponseStatus = ApiRequest.fetchActivityMembers(type, pageNo, sessionId);

		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		String content = localResponseStatus.getErrorMessage();
		// msg starts as a new String that cannot equal session_out, so a reply whose probe fails
		// falls through to the array parse.
		String msg = new String();
		// Session probe: this reads "data" as an object. A normal reply holds an array there, so
		// the read throws, the exception is swallowed and msg stays empty. Only an object whose
		// msg is "session_out" becomes NetworkException. The probe has to run before the array
		// parse below. That parse would fail quietly on an object and hand back an empty list for
		// an expired session.
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			msg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msg))
			throw new NetworkException(msg);
		try
		{
			// The same body is parsed a second time, now expecting "data" to be an array.
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				// Every element is logged in full, at error level under the devtest tag, before it
				// is parsed.
				Log.e("devtest", localJSONObject.toString());
				UserInfo info = new UserInfo();
				// id, img, ranks, name, authstatus and sex are all required. The first missing key
				// ends the loop with the users added so far.
				info.setId(localJSONObject.getInt("id"));
				info.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				info.setRanks(localJSONObject.getInt("ranks"));
				info.setName(localJSONObject.getString("name"));
				info.setAuthStatus(localJSONObject.getInt("authstatus"));
				// sex stays the raw int here rather than being mapped to text.
				info.setSex(localJSONObject.getInt("sex"));// 0为女，1为男
				localList1.add(info);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	/**
	 * Builds UserNearby records with follow status and position. fetchNoticeList takes only type
	 * and the session id, so there is no page and one reply is the whole result.
	 */
	public static List getFollowList(int type, String sessionId) throws ServerException, NetworkException
	{
		List localList1 = new ArrayList();
		ResponseStatus localResponseStatus = ApiRequest.fetchNoticeList(type, sessionId);

		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		String content = localResponseStatus.getErrorMessage();
		// The whole body is logged at info level before the probe runs.
		Log.i("ApiJsonParser", "ncontent---" + content);
		String msg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			msg = json.getString("msg");

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msg))
			throw new NetworkException(msg);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				Log.e("devtest", localJSONObject.toString());
				UserNearby localUserNearby = new UserNearby();
				localUserNearby.setId(localJSONObject.getInt("id"));
				localUserNearby.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				localUserNearby.setName(localJSONObject.getString("name"));
				// distance is read with getInt, so org.json truncates a decimal, for example 1.8
				// becomes 1.
				localUserNearby.setDistance(localJSONObject.getInt("distance"));
				// A JSON null status comes back from getString as the text "null" and maps to 2.
				// Any other value must be integer text, because a NumberFormatException from
				// parseInt is not caught here and reaches the caller.
				localUserNearby.setFollowStatus((localJSONObject.getString("status") == null || "null".equals(localJSONObject
				                .getString("status"))) ? 2 : Integer.parseInt((localJSONObject.getString("status"))));
				// sex 1 gives "man". 0, 2 or any other integer gives "woman".
				localUserNearby.setSex((localJSONObject.getInt("sex") == 1 ? "man" : "woman"));

				// local_time is read as a long. "brithday" is the key as the reply spells it.
				localUserNearby.setTime(localJSONObject.getLong("local_time"));
				localUserNearby.setBirthday(localJSONObject.getString("brithday"));
				// lat and lng are required here. getNearbyUsers reads the same keys with a default
				// of 0 instead.
				localUserNearby.setLat(localJSONObject.getDouble("lat"));
				localUserNearby.setLng(localJSONObject.getDouble("lng"));
				localList1.add(localUserNearby);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	/**
	 * name goes to fetchNearbyPeople unchanged. The list that comes back holds CommentListener
	 * posts, not user records.
	 */
	public static List fetchNearbyByKeyword(String sessionId, int page, String name)
	{
		// Returns null when the request fails.
		return fetchNearbyPeople(sessionId, page, name);
	}

	// 仅在 withTime 为 true 时传入 lastTime
	public static List getFindList(String sessionId, int page, String lastTime, boolean withTime,
	                int type) throws ServerException, NetworkException
	{
		// Both branches call the same method; the second one passes null for lastTime.
		return withTime ? fetchFindListWithComments(sessionId, page, lastTime, withTime, type)
		                : fetchFindListWithComments(sessionId, page, null, withTime, type);
	}

	/**
	 * findId is forwarded with a null filter. When the reply lists several entries, the one
	 * returned is the last.
	 */
	public static ItemBean fetchFindDetail(String sessionId, String findId)
	{
		// Returns a blank ItemBean, never null, when nothing is found.
		return ApiClient.fetchFindListFiltered(sessionId, findId, null);
	}

	// 睡眠数据或心跳数据
	public static List getHeartRecordList(String sessionId, int page, boolean flag)
	                throws ServerException
	{
		// flag goes to the request and also decides below which key is read, so one value chooses
		// both the data asked for and the field parsed.
		ResponseStatus localResponseStatus = ApiRequest.fetchSleepOrHeartData(sessionId, page, flag);
		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());

		String content = localResponseStatus.getErrorMessage();
		// A typed list is returned through the raw List signature, so callers receive
		// TestResultRecord elements.
		List<TestResultRecord> localArrayList = new ArrayList<TestResultRecord>();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// This reply has no session probe. An object in "data" simply yields an empty list.
			JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
			if ((localJSONArray != null) && (localJSONArray.length() > 0))
			{
				int totalCount = localJSONArray.length();
				for (int i = 0; i < totalCount; i++)
				{
					TestResultRecord model = new TestResultRecord();
					// getJSONObject(i) throws JSONException for a non-object element. A bad
					// element therefore ends the loop quietly with the records before it, whereas
					// the cast used in other parsers would escape to the caller.
					JSONObject localJSONObject = localJSONArray.getJSONObject(i);
					// uid arrives as an int and is kept as its decimal text, for example 1024
					// becomes "1024".
					model.setUid(new StringBuilder(String.valueOf(localJSONObject.getInt("uid"))).toString());
					// uid is required. starttime, endtime, the chosen metric and unique_id are
					// optional, so a record can come back with only uid set.
					if (localJSONObject.has("starttime"))
					{
						model.setStartTime(localJSONObject.getString("starttime"));
					}
					if (localJSONObject.has("endtime"))
					{
						model.setEndTime(localJSONObject.getString("endtime"));
					}
					// flag selects the metric: true stores "sleep_effect" and false stores
					// "hart_rate", using the keys as the reply spells them. Both end up in effect
					// as the text of a double, for example 72 becomes "72.0".
					if (flag)
					{
						if (localJSONObject.has("sleep_effect"))
						{
							model.setEffect(new StringBuilder(String.valueOf(localJSONObject
							                .getDouble("sleep_effect"))).toString());
						}
					} else
					{
						if (localJSONObject.has("hart_rate"))
						{
							model.setEffect(new StringBuilder(String.valueOf(localJSONObject
							                .getDouble("hart_rate"))).toString());
						}
					}
					if (localJSONObject.has("unique_id"))
					{
						model.setUniqueId(localJSONObject.getString("unique_id"));
					}
					localArrayList.add(model);
				}
			}
		} catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
		return localArrayList;
	}

	// 训练列表
	public static List getTrainPlanList(String sessionId, Context context) throws ServerException, NetworkException
	{
		List localList1 = new ArrayList();
		// fetchTrainList takes only the session id. The context is used for the cache alone.
		ResponseStatus localResponseStatus = ApiRequest.fetchTrainList(sessionId);

		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		String content = localResponseStatus.getErrorMessage();
		// The full body is logged under the content tag before it is parsed.
		Log.i("content", content);
		try
		{

			// The raw body is cached before any item is parsed, and only when "data" is a
			// non-empty array. An empty reply keeps the previous cache. A reply that fails to
			// parse later in the loop still overwrites it. commit() writes synchronously on the
			// calling thread, and mode 0 is Context.MODE_PRIVATE.
			JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
			if ((localJSONArray != null) && (localJSONArray.length() > 0))
			{
				// 缓存首页训练列表到本地
				SharedPreferences mCacheSharedPreferences = context.getSharedPreferences(
				                "CacheIndexTrainlist", Context.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mCacheSharedPreferences.edit();
				mEditor.putString("CacheTrainlist_info", content);
				mEditor.commit();

				// The loop reads the same array whose body was just cached, so the cache and the
				// returned list come from one reply.
				int totalCount = localJSONArray.length();
				for (int i = 0; i < totalCount; ++i)
				{
					ExerciseItem item = new ExerciseItem();
					JSONObject localJSONObject = localJSONArray.getJSONObject(i);
					// Every key is optional. An element {} still yields an ExerciseItem with
					// default fields, and that item is added to the list.
					if (localJSONObject.has("id"))
					{
						item.setId(localJSONObject.getInt("id"));
					}
					if (localJSONObject.has("train_name"))
					{
						item.setTrainName(localJSONObject.getString("train_name"));
					}
					if (localJSONObject.has("thumb"))
					{
						item.setThumb(localJSONObject.getString("thumb"));
					}
					if (localJSONObject.has("grade"))
					{
						item.setGrade(localJSONObject.getInt("grade"));
					}
					if (localJSONObject.has("position"))
					{
						item.setPosition(localJSONObject.getString("position"));
					}
					if (localJSONObject.has("train_time"))
					{
						item.setTrainTime(localJSONObject.getInt("train_time"));
					}
					if (localJSONObject.has("train_calorie"))
					{
						// train_calorie is read as a double, and the other numbers as ints.
						item.setTrainCalorie(localJSONObject.getDouble("train_calorie"));
					}
					if (localJSONObject.has("traincount"))
					{
						item.setTrainCount(localJSONObject.getInt("traincount"));
					}
					localList1.add(item);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	// 获取支付信息
	public static PayParams sign(String token, String exerciseId, String provider,
	                String appleProductId, String appleOrderId, String localMoney,
	                String moneyUnit, int gold, String aliPayOrder) throws ServerException
	{
		// All payment arguments are forwarded unchanged. This method only parses the reply.
		ResponseStatus localResponseStatus = ApiRequest.fetchPayOrder(token, exerciseId, provider, appleProductId,
		                appleOrderId, localMoney, moneyUnit, gold, aliPayOrder);
		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		String result = localResponseStatus.getErrorMessage();
		// The reply body is logged in full at error level.
		Log.e("YePao", result);
		// Every field is optional; model is null only when "data" is not an object.
		PayParams model = null;
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			if (jsonObject != null)
			{
				model = new PayParams();
				// flag, msg and sign are each optional. For example {"flag":0} gives a PayParams
				// with only flag set.
				if (jsonObject.has("flag"))
					model.setFlag(jsonObject.getInt("flag"));

				if (jsonObject.has("msg"))
					model.setMsg(jsonObject.getString("msg"));

				if (jsonObject.has("sign"))
					model.setSign(jsonObject.getString("sign"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * Builds one training plan with its optional user list and action list, and caches the raw
	 * body. context is used only for the cache, while codeno and option go to the request.
	 */
	public static TrainInfo fetchTrainInfo(String codeno, int option, Context context)
	                throws ServerException
	{
		ResponseStatus localResponseStatus = ApiRequest.fetchTrainInfo(codeno, option);
		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());

		String content = localResponseStatus.getErrorMessage();
		Log.i("content", content);
		TrainInfo mTrainInfo = null;
		try
		{
			// mTrainInfo stays null unless "data" is an object. Once it is built, a later
			// JSONException returns it with only the fields read so far.
			JSONObject localJSONObject = new JSONObject(content).getJSONObject("data");
			if (localJSONObject != null && !"".equals(localJSONObject))
			{
				// 缓存训练详情数据到本地
				SharedPreferences mCacheSharedPreferences = context.getSharedPreferences(
				                "CacheTrainInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mCacheSharedPreferences.edit();
				// The whole body is cached under CacheTrainInfo_info before any field is read. A
				// reply that fails later still replaces the earlier cache.
				mEditor.putString("CacheTrainInfo_info", content);
				mEditor.commit();

				mTrainInfo = new TrainInfo();
				// Each top-level field is optional and is read only when present.
				if (localJSONObject.has("id"))
				{
					mTrainInfo.setId(localJSONObject.getInt("id"));
				}
				if (localJSONObject.has("train_name"))
				{
					mTrainInfo.setTrainName(localJSONObject.getString("train_name"));
				}
				if (localJSONObject.has("thumb"))
				{
					mTrainInfo.setThumb(localJSONObject.getString("thumb"));
				}
				if (localJSONObject.has("grade"))
				{
					mTrainInfo.setGrade(localJSONObject.getInt("grade"));
				}
				if (localJSONObject.has("position"))
				{
					mTrainInfo.setPosition(localJSONObject.getString("position"));
				}

				if (localJSONObject.has("train_time"))
				{
					mTrainInfo.setTrainTime(localJSONObject.getInt("train_time"));
				}

				if (localJSONObject.has("train_calorie"))
				{
					mTrainInfo.setTrainCalorie(localJSONObject.getDouble("train_calorie"));
				}
				if (localJSONObject.has("train_fileurl"))
				{
					mTrainInfo.setFileUrl(localJSONObject.getString("train_fileurl"));
				}

				if (localJSONObject.has("action_num"))
				{
					mTrainInfo.setActionNum(localJSONObject.getInt("action_num"));
				}

				if (localJSONObject.has("traincount"))
				{
					mTrainInfo.setTrainCount(localJSONObject.getInt("traincount"));
				}

				if (localJSONObject.has("userlist"))
				{
					String str = localJSONObject.getString("userlist");
					// A JSON null userlist reads back as the text "null". Skipping it keeps
					// getJSONArray from throwing, which would also lose the action list parsed
					// after it.
					if (str != null && !"null".equals(str))
					{
						JSONArray userlistJSONArray = localJSONObject.getJSONArray("userlist");
						if (userlistJSONArray != null && userlistJSONArray.length() > 0)
						{
							ArrayList<TrainUser> userModelArrList = new ArrayList<TrainUser>();
							// Each user entry's fields are optional, but every element must be an
							// object, or getJSONObject ends the parse.
							for (int j = 0; j < userlistJSONArray.length(); j++)
							{
								JSONObject userJSONObject = userlistJSONArray.getJSONObject(j);
								TrainUser trainUserModel = new TrainUser();
								if (userJSONObject.has("name"))
								{
									trainUserModel.setName(userJSONObject.getString("name"));
								}
								if (userJSONObject.has("img"))
								{
									trainUserModel.setImg(userJSONObject.getString("img"));
								}
								if (userJSONObject.has("id"))
								{
									trainUserModel.setId(userJSONObject.getInt("id"));
								}

								if (userJSONObject.has("uid"))
								{
									trainUserModel.setUid(userJSONObject.getInt("uid"));
								}

								if (userJSONObject.has("train_starttime"))
								{
									trainUserModel.setStartTime(userJSONObject
									                .getString("train_starttime"));
								}

								if (userJSONObject.has("train_endtime"))
								{
									trainUserModel.setEndTime(userJSONObject
									                .getString("train_endtime"));
								}

								if (userJSONObject.has("train_calorie"))
								{
									trainUserModel.setTrainCalorie(userJSONObject
									                .getDouble("train_calorie"));
								}

								userModelArrList.add(trainUserModel);
							}
							// The user list is set only when it has at least one entry. An empty
							// array leaves it unset.
							mTrainInfo.setUserList(userModelArrList);
						}
					}
				}
				if (localJSONObject.has("actionlist"))
				{
					// An actionlist that is present but not an array throws here. The info then
					// comes back without an action list.
					JSONArray imgJSONArray = localJSONObject.getJSONArray("actionlist");
					if (imgJSONArray != null && imgJSONArray.length() > 0)
					{
						ArrayList<ImageItem> imgModelArrList = new ArrayList<ImageItem>();
						for (int j = 0; j < imgJSONArray.length(); j++)
						{
							JSONObject imgJSONObject = imgJSONArray.getJSONObject(j);
							ImageItem imgModel = new ImageItem();
							if (imgJSONObject.has("id"))
							{
								imgModel.setId(imgJSONObject.getInt("id"));
							}
							if (imgJSONObject.has("action_name"))
							{
								imgModel.setActionName(imgJSONObject.getString("action_name"));
							}
							if (imgJSONObject.has("thumb"))
							{
								imgModel.setThumb(imgJSONObject.getString("thumb"));
							}
							if (imgJSONObject.has("listorder"))
							{
								imgModel.setListOrder(imgJSONObject.getInt("listorder"));
							}
							if (imgJSONObject.has("resttime"))
							{
								imgModel.setRestTime(imgJSONObject.getInt("resttime"));
							}
							if (imgJSONObject.has("actnum"))
							{
								imgModel.setActNum(imgJSONObject.getInt("actnum"));
							}
							if (imgJSONObject.has("videotime"))
							{
								imgModel.setVideoTime(imgJSONObject.getInt("videotime"));
							}
							imgModelArrList.add(imgModel);
						}
						mTrainInfo.setActionList(imgModelArrList);
						// Returning here hands back the same object as the fall-through at the
						// end. An absent or empty action list only leaves actionList unset.
						return mTrainInfo;
					}
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Reached when data has no actionlist, has an empty one, or the parse fails. mTrainInfo is
		// still null when data was not an object.
		return mTrainInfo;
	}

	// 注册用户，email 传入空串
	public static QueryResult regist(String userName, String userPass, String nickname,
	                String phone, int type) throws ServerException
	{
		// Same request as registerUserDetailed, with the email fixed to the empty string.
		return registerUserBasic(userName, userPass, nickname, "", phone, type);
	}

	/**
	 * status is the raw server flag and data its msg text. A reply without them returns a
	 * QueryResult with default fields.
	 */
	public static QueryResult registWithFace(String userName, String userPass, String nikname,
	                String email, String phone, int type) throws ServerException
	{
		ResponseStatus localResponseStatus = ApiRequest.registerUser(userName, userPass, nikname, email, phone,
		                type);
		Log.v("ApiJson", "register : " + userName + "  " + nikname + "  " + email
		                + "  " + phone + "  " + type);
		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		QueryResult queryResult = new QueryResult();
		String result = localResponseStatus.getErrorMessage();
		Log.v("ApiJson", "content --> " + result);
		try
		{
			// flag is read before msg, so a reply without flag leaves both status and data at
			// their defaults.
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			queryResult.setStatus(jsonObject.getInt("flag"));
			queryResult.setData(jsonObject.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	/**
	 * Sends the same registerUser request as registWithFace and parses the reply the same way. The
	 * only difference is where the QueryResult is created, which does not change the result.
	 */
	public static QueryResult registerUserBasic(String userName, String userPass, String nikname,
	                String email, String phone, int type) throws ServerException
	{
		ResponseStatus localResponseStatus = ApiRequest.registerUser(userName, userPass, nikname, email, phone,
		                type);
		Log.v("ApiJson", "register : " + userName + "  " + nikname + "  " + email
		                + "  " + phone + "  " + type);
		QueryResult queryResult = new QueryResult();
		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		String result = localResponseStatus.getErrorMessage();
		Log.v("ApiJson", "content --> " + result);
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			queryResult.setStatus(jsonObject.getInt("flag"));
			queryResult.setData(jsonObject.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static QueryResult modifyUserInfo(String name, String img, String year,
	                String month, String day, String sex, String height,
	                String weight, String uid, String token, String area,
	                String province, String signature, String school,
	                String city, String bank) throws ServerException,
	                NetworkException
	{
		// Every profile value is passed as text, unchanged.
		ResponseStatus localResponseStatus = ApiRequest.updateUserProfile(name, img, year, month, day, sex, height,
		                weight, uid, token, area, province, signature, school, city, bank);
		// Logs the ResponseStatus object itself, through its string form.
		Log.e("APIJson", "msgssss" + localResponseStatus);
		QueryResult queryResult = new QueryResult();
		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());
		String result = localResponseStatus.getErrorMessage();
		String msg = new String();
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			queryResult.setStatus(jsonObject.getInt("flag"));
			// flag is read a second time only for this log line.
			Log.e("APIJSSSS", "flag" + jsonObject.getInt("flag"));
			queryResult.setData(jsonObject.getString("msg"));
			msg = jsonObject.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The session check runs after status and data are set, so a "session_out" reply throws
		// instead of returning them.
		if ("session_out".equals(msg))
		{
			throw new NetworkException(msg);
		}
		return queryResult;
	}

	// 绑定微博
	public static QueryResult login(String uid, String token, String wbid, int type)
	                throws ServerException
	{
		ResponseStatus localResponseStatus = ApiRequest.combineWeibo(uid, token, wbid, type);
		Log.d("ApiBack", "combineWeibo_New---weibo" + uid + ",weiboName" + token + ","
		                + localResponseStatus.errorMessage);
		QueryResult localQueryResult = new QueryResult();

		if (!localResponseStatus.isSuccess())
			throw new ServerException("error:" + localResponseStatus.getErrorMessage());

		String content = localResponseStatus.getErrorMessage();
		try
		{
			JSONObject localJSONObject = new JSONObject(content).getJSONObject("data");
			// Fields are read in the order flag, msg, fstatus, reg. A missing key stops every set
			// after it.
			localQueryResult.setStatus(localJSONObject.getInt("flag"));
			localQueryResult.setData(localJSONObject.getString("msg"));
			// total and page are reused to carry fstatus and reg. If either is missing, the status
			// and msg already set are kept.
			localQueryResult.setTotal(localJSONObject.getInt("fstatus"));
			localQueryResult.setPage(localJSONObject.getInt("reg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localQueryResult;
	}

	public static QueryResult follow(String token, int status, int useId, int req)
	                throws ServerException, NetworkException
	{
		// msg here is the ResponseStatus. replyMsg holds the reply's msg text for the session
		// check.
		ResponseStatus msg = ApiRequest.updateUserStatus(token, status, useId, req);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The session_out check runs after status and data are filled, so those values are lost
		// when it throws.
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult login(String username, String userpass, int type)
	                throws ServerException
	{

		// username, userpass and type go to loginUser. No session exists yet, so there is no
		// session_out check.
		ResponseStatus msg = ApiRequest.loginUser(username, userpass, type);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		// The reply body is logged in full under the login tag.
		Log.v("login", result);
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			queryResult.setStatus(jsonObject.getInt("flag"));
			queryResult.setData(jsonObject.getString("msg"));
			// fstatus is carried in total. If it is missing, status and data are still set.
			queryResult.setTotal(jsonObject.getInt("fstatus"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static QueryResult sendVerifyCode(String username, String userpwd)
	                throws ServerException
	{

		// fetchFlagMessage receives username and userpwd. The reply is read as flag and msg, with
		// no session check.
		ResponseStatus msg = ApiRequest.fetchFlagMessage(username, userpwd);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			queryResult.setStatus(jsonObject.getInt("flag"));
			queryResult.setData(jsonObject.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static QueryResult updateLocation(String uid, String token, String phone)
	                throws ServerException, NetworkException
	{

		// The request is fetchFlagStatus with uid, token and phone. The reply follows the flag,
		// msg and session_out pattern.
		ResponseStatus msg = ApiRequest.fetchFlagStatus(uid, token, phone);
		QueryResult queryResult = new QueryResult();
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			queryResult.setStatus(jsonObject.getInt("flag"));
			queryResult.setData(jsonObject.getString("msg"));
			replyMsg = jsonObject.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	/*
	 * 获取天气
	 */
	public static WeatherInfo getWeather(String cityPinyin) throws ServerException, NetworkException
	{
		// No exception is thrown even though two are declared. A failed request returns null
		// instead.
		ResponseStatus msg = ApiRequest.fetchWeatherInfo(cityPinyin);
		// null only when the request fails. A parse error returns a WeatherInfo whose fields are
		// unset.
		WeatherInfo model = null;
		if (msg.isSuccess())
		{
			model = new WeatherInfo();
			String result = msg.getErrorMessage();
			try
			{
				// This reply has no "data" wrapper; the fields sit under a top-level
				// "weatherinfo".
				JSONObject jsonObject = new JSONObject(result).getJSONObject("weatherinfo");
				// All three values are read before any is stored. If one is missing, none of
				// weather, temp1 or temp2 is set.
				String weather = jsonObject.getString("weather");
				String temp1 = jsonObject.getString("temp1");
				String temp2 = jsonObject.getString("temp2");
				model.weather = weather;
				model.temp1 = temp1;
				model.temp2 = temp2;
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			// The body is logged after the parse, whether or not the parse succeeded.
			Log.i("getWeatherIconUrl", "weathericon" + result);
		}
		return model;
	}

	public static int shareSportRecord(String uid, String token, String name, String sport_type,
	                String calorie, String address, String info, String type, String totaldata,
	                String totalcalories, String totaltime, String lastdate)
	                throws ServerException
	{

		// Every argument is text and is forwarded unchanged.
		ResponseStatus msg = ApiRequest.shareWeixin(uid, token, name, sport_type, calorie, address, info,
		                type, totaldata, totalcalories, totaltime, lastdate);
		// The success flag and the body are logged before the success check, so failed replies are
		// logged too.
		Log.e("weixinshare", "flag : " + msg.isSuccess());
		Log.e("weixinshare", "msg : " + msg.getErrorMessage());
		int returnid = -1;
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			// Returns the new id only when flag is 0. -1 stands both for a non-zero flag and for
			// an unreadable reply.
			returnid = jsonObject.getInt("flag") == 0 ? jsonObject.getInt("id") : -1;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return returnid;
	}

	public static QueryResult queryPage(String token, int uid, int dist, int time, int calories,
	                int finish, int type) throws ServerException, NetworkException
	{
		// submitSportsData gets all six values. The reply is read as flag and msg, then checked
		// for session_out.
		ResponseStatus msg = ApiRequest.submitSportsData(token, uid, dist, time, calories, finish, type);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			// status is the raw flag here, not mapped to 1 or -1.
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult submitActionResult(String uid, int partkey, int stepnum, int stage,
	                int score, int time) throws ServerException, NetworkException
	{
		// Same reply handling as queryPage, applied to the submitActionResult request.
		ResponseStatus msg = ApiRequest.submitActionResult(uid, partkey, stepnum, stage, score, time);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult queryFriendInfo(String token, int uid, int sport_type)
	                throws ServerException, NetworkException
	{
		// Same reply handling as queryPage, applied to the queryUserCount request.
		ResponseStatus msg = ApiRequest.queryUserCount(token, uid, sport_type);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static UserDetail getUserDetail(String sessionId) throws ServerException,
	                NetworkException
	{
		Log.d("refreshRank", "refreshRank");
		// The request is fetchRankInfo, with the session id only.
		ResponseStatus msg = ApiRequest.fetchRankInfo(sessionId);
		Log.v("ApiJsonParser", "sessionId received");
		// The returned UserDetail is never null. A parse failure returns it with whatever was set.
		UserDetail userDetail = new UserDetail();
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			// First parse: only data.msg is read, for the session check.
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			msgInfo = jsonObject.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
		{
			throw new NetworkException(msgInfo);
		}
		try
		{
			// Second parse of the same body, this time for the fields.
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			Log.v("ApiJsonParser", "jsonObject" + jsonObject);
			// Every key from "uid" through "findimg" is required. A missing one stops the parse,
			// and the remaining fields, including the counters, keep their defaults.
			userDetail.setUid(jsonObject.getInt("uid"));
			userDetail.setUname(jsonObject.getString("uname"));
			// uimg and authpic get the fixed host prefix. findimg is stored as sent.
			userDetail.setUimg("http://sportsapp.example" + jsonObject.getString("uimg"));
			userDetail.setCounts(jsonObject.getInt("counts"));
			userDetail.setTotalRank(jsonObject.getInt("totalrank"));
			userDetail.setSex(jsonObject.getInt("sex") == 1 ? "man" : "woman");
			userDetail.setBirthday(jsonObject.getString("brithday"));
			userDetail.setHeight(jsonObject.getInt("height"));
			userDetail.setWeight(jsonObject.getInt("weight"));
			// actmsgs feeds both fcount and actmsgs.
			userDetail.setFcount(jsonObject.getInt("actmsgs"));
			userDetail.setTotalLikes(jsonObject.getInt("totallikes"));
			userDetail.setPhoneno(jsonObject.getString("phoneno"));
			userDetail.setFanCounts(jsonObject.getInt("fancounts"));
			userDetail.setFollowCounts(jsonObject.getInt("followcounts"));
			userDetail.setEmail(jsonObject.getString("email"));
			userDetail.setGiftCounts(jsonObject.getInt("giftcounts"));
			userDetail.setGolds(jsonObject.getInt("golds"));
			userDetail.setCoins(jsonObject.getInt("coins"));
			userDetail.setAuthPic("http://sportsapp.example" + jsonObject.getString("authpic"));
			userDetail.setAuthStatus(jsonObject.getInt("authstatus"));
			userDetail.setKindRank(jsonObject.getInt("kindrank"));
			userDetail.setCharmsRank(jsonObject.getInt("charmsrank"));
			userDetail.setActmsgs(jsonObject.getInt("actmsgs"));
			userDetail.setFindImg(jsonObject.getString("findimg"));
			// An all-zero MessageCounts is set even when the counter block is skipped, so the
			// counts are never left unset once this line runs.
			MessageCounts messageModel = new MessageCounts(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			// The message counters are filled only when "fans" is present and not negative.
			// Otherwise every counter stays 0 from the constructor. Once "fans" qualifies, all
			// fourteen counter keys are required.
			if (jsonObject.has("fans") && jsonObject.getInt("fans") >= 0)
			{
				messageModel.setFans(jsonObject.getInt("fans"));
				messageModel.setSportsVisitor(jsonObject.getInt("sports_visitor"));
				messageModel.setSportComments(jsonObject.getInt("sport_comments"));
				messageModel.setLikes(jsonObject.getInt("likes"));
				messageModel.setGifts(jsonObject.getInt("gifts"));
				messageModel.setFollows(jsonObject.getInt("follows"));
				messageModel.setPrimsg(jsonObject.getInt("primsg"));
				messageModel.setSuns(jsonObject.getInt("suns"));
				messageModel.setSysmsg(jsonObject.getInt("sysmsg"));
				messageModel.setFUploads(jsonObject.getInt("f_uploads"));
				messageModel.setFFollows(jsonObject.getInt("f_follows"));
				messageModel.setFGifts(jsonObject.getInt("f_gifts"));
				messageModel.setTotal(jsonObject.getInt("total"));
				messageModel.setInviteSports(jsonObject.getInt("invite_sports"));
			}
			userDetail.setMsgCounts(messageModel);
			userDetail.setProvince(jsonObject.getString("province"));
			userDetail.setCity(jsonObject.getString("city"));
			userDetail.setArea(jsonObject.getString("area"));
			// sportsdata is required, and it goes through FormatUtil.formatDecimal before it is
			// stored.
			userDetail.setSportsData(FormatUtil.formatDecimal(jsonObject.getDouble("sportsdata")));
			// count_num, sprots_Calorie and time are optional. province, city, area, signature and
			// BMI around them are required.
			if (jsonObject.has("count_num"))
			{
				userDetail.setRanking(jsonObject.getInt("count_num"));
			}
			if (jsonObject.has("sprots_Calorie"))
			{
				userDetail.setAmount(jsonObject.getDouble("sprots_Calorie"));
			}
			if (jsonObject.has("time"))
			{
				userDetail.setTime(jsonObject.getInt("time"));
			}
			userDetail.setSignature(jsonObject.getString("signature"));
			// The "BMI" value is stored as score.
			userDetail.setScore(jsonObject.getDouble("BMI"));
			if (jsonObject.has("status"))
			{
				userDetail.setFollowStatus(jsonObject.getInt("status"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return userDetail;
	}

	public static ServerMessage fetchMessage(String token, int useId) throws ServerException,
	                NetworkException
	{
		// fetchUserInfo takes the token and the user id.
		ResponseStatus msg = ApiRequest.fetchUserInfo(token, useId);
		ServerMessage msgclass = new ServerMessage();
		List localList = new ArrayList();
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			// The probe reads data as an object. The normal reply has an array there, so the read
			// throws and msgInfo keeps its initial value.
			msgInfo = new JSONObject(result).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
		{
			throw new NetworkException(msgInfo);
		}
		try
		{
			// Only the first element of the "data" array is read, and that array must hold at
			// least one element. On an empty array object is null, and the following getInt throws
			// NullPointerException, which is not caught.
			JSONObject object = (JSONObject) new JSONObject(result).getJSONArray("data").opt(0);
			// Fields from uid through brithday are required. A missing one stops the parse and
			// leaves labels unset.
			msgclass.setUid(object.getInt("uid"));
			msgclass.setSex(object.getInt("sex") == 1 ? "man" : "woman");
			msgclass.setLikes(object.getInt("likes"));
			msgclass.setUname(object.getString("uname"));
			// uimg, pimg and wav all get the fixed host prefix.
			msgclass.setUimg("http://sportsapp.example" + object.getString("uimg"));
			msgclass.setPid(object.getInt("pid"));
			msgclass.setPimg("http://sportsapp.example" + object.getString("pimg"));
			msgclass.setPtitle(object.getString("ptitle"));
			msgclass.setAddTime(object.getLong("add_time"));
			// liked is true for any non-zero likestatus, not only for 1.
			msgclass.setLiked(object.getInt("likestatus") != 0);
			msgclass.setTotalRank(object.getInt("totalrank"));
			msgclass.setWav("http://sportsapp.example" + object.getString("wav"));
			// A null or "null" duration gives 0. Any other value must be integer text, or
			// NumberFormatException escapes.
			msgclass.setWavDuration(object.getString("wavdurations") != null
			                && !"null".equals(object.getString("wavdurations")) ? Integer.parseInt(object
			                .getString("wavdurations")) : 0);
			msgclass.setWeiboName(object.getString("weiboname"));
			msgclass.setAuthStatus(object.getInt("authstatus"));
			msgclass.setBirthday(object.getString("brithday"));
			// "labels" must be an array of objects, and only each "cid" is kept, as text. For
			// example, [{"cid":3}] gives a list holding "3".
			JSONArray labelArray = new JSONObject(object.toString()).getJSONArray("labels");
			for (int i = 0; i < labelArray.length(); i++)
			{
				localList.add(((JSONObject) labelArray.opt(i)).getString("cid"));
			}
			msgclass.setLabels(localList);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return msgclass;
	}

	/**
	 * 上传语音评论成功后返回结果
	 */
	public static String submitPost(String uid, String token, String content, String file,
	                String duration, String fid)
	                throws ServerException
	{
		Log.e("ApiJsonParser", "\u97f3\u98912-\u6587\u5b57---------" + content);
		Log.e("ApiJsonParser", "\u97f3\u98912-\u6587\u4ef6---------" + file);
		Log.e("ApiJsonParser", "\u97f3\u98912-\u957f\u5ea6---------" + duration);
		// uploadVoiceComment gets every argument unchanged. The reply's comment_id is the only
		// value read.
		ResponseStatus msg = ApiRequest.uploadVoiceComment(uid, token, content, file, duration, fid);
		String commentId = null;
		Log.e("ApiJsonParser", "msg.isFlag()-----------" + msg.isSuccess());
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}

		String result = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + result);
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			// commentId stays null when the reply lacks "comment_id" or cannot be parsed.
			commentId = jsonObject.getString("comment_id");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.e("ApiJsonParser", "commentId-----------" + commentId);
		return commentId;
	}

	public static String sendSay(String uid, String token, String content, String file,
	                String duration, String fid)
	                throws ServerException
	{
		Log.e("ApiJsonParser", "\u97f3\u98912-\u6587\u5b57---------" + content);
		Log.e("ApiJsonParser", "\u97f3\u98912-\u6587\u4ef6---------" + file);
		Log.e("ApiJsonParser", "\u97f3\u98912-\u957f\u5ea6---------" + duration);
		// Same handling as submitPost, but the request is uploadVoiceCommentReply.
		ResponseStatus msg = ApiRequest.uploadVoiceCommentReply(uid, token, content, file, duration, fid);
		String commentId = null;
		Log.e("ApiJsonParser", "msg.isFlag()-----------" + msg.isSuccess());
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}

		String result = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + result);
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			// commentId stays null when the reply lacks "comment_id" or cannot be parsed.
			commentId = jsonObject.getString("comment_id");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.e("ApiJsonParser", "commentId-----------" + commentId);
		return commentId;
	}

	public static QueryResult submitRecord(String uid, TestResultRecord userExercise,
	                boolean facebookFirend) throws ServerException, NetworkException
	{
		// saveUserRecord receives the record object and the boolean as given.
		ResponseStatus msg = ApiRequest.saveUserRecord(uid, userExercise, facebookFirend);
		QueryResult queryResult = new QueryResult();
		// No ServerException here: a failed request returns a QueryResult with every field at its
		// default.
		if (msg.isSuccess())
		{
			String result = msg.getErrorMessage();
			Log.i("content", result);
			String msgString = new String();
			try
			{
				JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
				// id is read first, so a reply without it leaves status and data unset.
				int recordID = jsonObject.getInt("id");
				// The record id is carried in page.
				queryResult.setPage(recordID);
				int flag = jsonObject.getInt("flag");
				// flag 0 is reported as status 1 and any other flag as -1, so callers test for 1,
				// not for the raw flag.
				if (flag == 0)
				{
					queryResult.setStatus(1);
					Log.i("flag", queryResult.getStatus() + "---" + flag);
				} else
				{
					queryResult.setStatus(-1);
				}

				queryResult.setData(jsonObject.getString("msg"));
				msgString = jsonObject.getString("msg");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			// The session check sits inside the success branch, so a failed request never throws.
			if ("session_out".equals(msgString))
				throw new NetworkException(msgString);
		}

		return queryResult;
	}

	/**
	 * All arguments go unchanged to buildSportsRequest.
	 */
	public static ResponseStatus uploadTrainRecord(String uses, int stage, int keyId, double mealId,
	                String title, String needs, int position_id, String position_name,
	                String lng, int price, String pics)
	{
		// Returns the raw ResponseStatus unparsed; the caller checks isSuccess() itself.
		return ApiRequest.buildSportsRequest(uses, stage, keyId, mealId, title, needs, position_id,
		                position_name, lng, price, pics);
	}

	public static FindRecord publishFind(String ifHot, String s, String s1, ArrayList image,
	                String locationLatitude, String locationLongitude, String locationTitle,
	                String s2) throws ServerException
	{
		for (int index = 0; index < image.size(); index++)
		{
		}
		// The image list is passed to the request as given. The reply is parsed into a
		// FindRecord's public fields.
		ResponseStatus msg = ApiRequest.publishFind(ifHot, s, s1, image, locationLatitude,
		                locationLongitude, locationTitle, s2);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}

		String content = msg.getErrorMessage();
		// The FindRecord is returned even when data is missing, with no field set by this method.
		FindRecord localRecord = new FindRecord();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			// flag -1 marks a reply that carried no flag at all.
			if (jsonObject.has("flag"))
			{
				localRecord.flag = jsonObject.getInt("flag");
			} else
			{
				localRecord.flag = -1;
			}

			// find_id is kept as text.
			if (jsonObject.has("find_id"))
			{
				localRecord.findId = (jsonObject.getString("find_id"));
			}
			if (jsonObject.has("pic"))
			{
				// A "pic" holding an empty string means no pictures. Otherwise it must be an array
				// of strings. A non-string element throws ClassCastException, which the
				// JSONException handler does not catch.
				if (jsonObject.getString("pic") != null
				                && !"".equals(jsonObject.getString("pic")))
				{
					JSONArray localJSONArray = jsonObject.getJSONArray("pic");
					if (localJSONArray != null)
					{
						int totalCount = localJSONArray.length();
						String[] arrayOfString = new String[totalCount];
						String[] arrayOfBigPicUrl = new String[totalCount];
						for (int i = 0; i < totalCount; i++)
						{
							// Each URL goes into pics unchanged and into thumbs with every "s_"
							// replaced by "b_". String.replace changes all occurrences, not only a
							// prefix. For example, "a/s_1.jpg" becomes "a/b_1.jpg", but
							// "bus_s_1.jpg" becomes "bub_b_1.jpg".
							arrayOfString[i] = ((String) localJSONArray.get(i));
							arrayOfBigPicUrl[i] = arrayOfString[i].replace("s_", "b_");

						}
						localRecord.pics = arrayOfString;
						localRecord.thumbs = arrayOfBigPicUrl;
						// pic_width and pic_height are read, and required, only for exactly one
						// picture. With more pictures, both keep their defaults.
						if (totalCount == 1)
						{
							localRecord.picWidth = jsonObject.getInt("pic_width");
							localRecord.picHeight = jsonObject.getInt("pic_height");
						}
					}
				}
			}
		} catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
		return localRecord;
	}

	public static QueryResult sendMessage(String token, int uid, String video, String info,
	                int isTest) throws ServerException, NetworkException
	{
		// sendFeedback gets the video and info text and the isTest value. The reply follows the
		// flag, msg and session_out pattern.
		ResponseStatus msg = ApiRequest.sendFeedback(token, uid, video, info, isTest);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult uploadSportTaskMedia(String medication_name, int dose, int unit,
	                int frequency, String images, String time_set, String isEveryday, String uid,
	                int repeat, int starttime, int medid) throws ServerException,
	                NetworkException
	{
		// submitMedication gets every argument unchanged.
		ResponseStatus msg = ApiRequest.submitMedication(medication_name, dose, unit, frequency, images,
		                time_set, isEveryday, uid, repeat, starttime, medid);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		Log.i("content", content);
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			// medid is read before flag, so a reply without it sets nothing. Status becomes 1 and
			// page the medid only when flag is 0. Otherwise both keep their defaults.
			int id = json.getInt("medid");
			if (json.getInt("flag") == 0)
			{
				queryResult.setStatus(1);
				queryResult.setPage(id);
			}
			// msg is still stored when flag is not 0.
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult uploadSportTask(int uid, String sport_type, int uselog,
	                int avgspeed, int totalcalories, String timetype, int lastid, double raw,
	                double amount, double pace, double totaldata, String due_time, int taskid,
	                int step, String sports_detail, String strInfoData)
	                throws ServerException, NetworkException
	{
		// postSportsTask gets every argument unchanged.
		ResponseStatus msg = ApiRequest.postSportsTask(uid, sport_type, uselog, avgspeed, totalcalories,
		                timetype, lastid, raw, amount, pace, totaldata, due_time, taskid, step,
		                sports_detail, strInfoData);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		Log.i("content", content);
		// replyMsg has no initial value, so the catch block must return. A parse failure therefore
		// skips the session_out check and returns whatever status and page were already set.
		String replyMsg;
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			// taskid is read before flag, so a reply without it stops before status is set.
			int taskid1 = json.getInt("taskid");
			Log.i("taskid", taskid1 + "---");
			// A negative taskid leaves page at its default instead of being stored.
			if (taskid1 >= 0)
			{
				queryResult.setPage(taskid1);
			}
			int flag = json.getInt("flag");
			if (flag == 0)
			{
				// A non-zero flag leaves status at its default rather than setting it to -1.
				queryResult.setStatus(1);
				Log.i("flag", queryResult.getStatus() + "---" + flag);
			}
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
			return queryResult;
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult updateSportTask(int uid, int sport_type, String start_time,
	                int step_count, int calories, String time_type, int taskid, double distance,
	                double avg_speed, double raw, double due_time, String strInfoData, int m_State,
	                int total_time) throws ServerException, NetworkException
	{
		// postSportsRecord gets every argument unchanged.
		ResponseStatus msg = ApiRequest.postSportsRecord(uid, sport_type, start_time, step_count, calories,
		                time_type, taskid, distance, avg_speed, raw, due_time, strInfoData, m_State,
		                total_time);
		QueryResult queryResult = new QueryResult();

		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		Log.i("content", content);
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			// Only flag and msg are read, since this reply carries no id. flag 0 gives status 1,
			// and any other flag leaves status at its default.
			int flag = json.getInt("flag");
			if (flag == 0)
			{
				queryResult.setStatus(1);
				Log.i("flag", queryResult.getStatus() + "---" + flag);
			}
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	// 结果位于顶层的 ret 与 msg
	public static QueryResult submitRecordValues(int uid, double value, int type, String[] items)
	                throws ServerException
	{
		ResponseStatus msg = ApiRequest.submitRecordValues(uid, value, type, items);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// ret is stored exactly as sent, with no mapping to 1 or -1.
			JSONObject json = new JSONObject(content);
			queryResult.setStatus(json.getInt("ret"));
			// msg is read after ret, so a reply with ret but no msg keeps status set and leaves
			// data unset.
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static List fetchNearbyUsers(int type, String sessionId, int page) throws ServerException,
	                NetworkException
	{
		// type, the session id and page go to fetchNearbyUsers.
		ResponseStatus msg = ApiRequest.fetchNearbyUsers(type, sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				// Each element is logged under devtest before it is parsed.
				Log.e("devtest", localJSONObject.toString());
				UserNearby localUserNearby = new UserNearby();
				localUserNearby.setId(localJSONObject.getInt("id"));
				localUserNearby.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				localUserNearby.setName(localJSONObject.getString("name"));
				localUserNearby.setDistance(localJSONObject.getInt("distance"));
				// Same follow-status mapping as fetchNoticeList: the text "null" becomes 2, and
				// non-numeric text throws NumberFormatException to the caller.
				localUserNearby.setFollowStatus(localJSONObject.getString("status") != null
				                && !"null".equals(localJSONObject.getString("status")) ? Integer
				                .parseInt(localJSONObject.getString("status")) : 2);
				localUserNearby.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				// local_time is read as a long into time. lat and lng are required.
				localUserNearby.setTime(localJSONObject.getLong("local_time"));
				localUserNearby.setBirthday(localJSONObject.getString("brithday"));
				localUserNearby.setLat(localJSONObject.getDouble("lat"));
				localUserNearby.setLng(localJSONObject.getDouble("lng"));
				localList1.add(localUserNearby);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List searchNearbyUsers(int type, String sessionId, String keyword)
	                throws ServerException, NetworkException
	{
		// keyword is forwarded unchanged. There is no page, so one reply is the whole result.
		ResponseStatus msg = ApiRequest.searchNearbyUsers(type, sessionId, keyword);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		// The debug lines here trace the body, the probe and each step of the loop.
		Log.d("NearbyActivity", "dev*********\u6d4b\u8bd5content******" + content);
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
			Log.d("NearbyActivity", "*********\u6d4b\u8bd5111******" + msgInfo.toString());
		} catch (JSONException e)
		{
			e.printStackTrace();
			Log.d("NearbyActivity", "dev*********\u6d4b\u8bd52222******");
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			Log.d("NearbyActivity", "dev*********\u6d4b\u8bd5333333******");
			// This search reply carries no coordinates, unlike fetchNearbyUsers.
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				UserNearby localUserNearby = new UserNearby();
				localUserNearby.setId(localJSONObject.getInt("id"));
				localUserNearby.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				localUserNearby.setName(localJSONObject.getString("name"));
				localUserNearby.setFollowStatus(localJSONObject.getString("status") != null
				                && !"null".equals(localJSONObject.getString("status")) ? Integer
				                .parseInt(localJSONObject.getString("status")) : 2);
				localUserNearby.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				localUserNearby.setTime(localJSONObject.getLong("local_time"));
				localUserNearby.setBirthday(localJSONObject.getString("brithday"));
				localUserNearby.setDistance(localJSONObject.getInt("distance"));
				localList1.add(localUserNearby);
				// The whole list so far is logged after each add, so the log line grows with every
				// entry.
				Log.d("NearbyActivity", "dev*********\u6d4b\u8bd5lists.******" + localList1.toString());
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static EventPage queryEvents(String sessionId, int page, int pageSize, int topicId,
	                int type) throws ServerException, NetworkException
	{
		// The argument order changes here, because the request takes topicId before page and
		// pageSize. For example, queryEvents(s, 2, 20, 7, 1) sends fetchTopicPage(s, 7, 2, 20, 1).
		ResponseStatus msg = ApiRequest.fetchTopicPage(sessionId, topicId, page, pageSize, type);
		// null when the request fails or "data" is not an object. Once topicPage exists, a missing
		// "info", "alllist" or "recommendlist" throws, and the page comes back with only what was
		// set before.
		EventPage topicPage = null;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
				if (jsonObject != null && !"".equals(jsonObject.toString()))
				{
					topicPage = new EventPage();
					// info is required. When it is missing, an EventPage comes back with nothing
					// set.
					JSONObject infoObject = jsonObject.getJSONObject("info");
					if (infoObject != null && !"".equals(infoObject.toString()))
					{
						TopicInfo topicInfo = new TopicInfo();
						topicInfo.setId(infoObject.getInt("id"));
						topicInfo.setImg(infoObject.getString("img"));
						// The key is read as "connent", as the reply spells it.
						topicInfo.setContent(infoObject.getString("connent"));
						topicInfo.setTitle(infoObject.getString("title"));
						topicInfo.setStartTime(infoObject.getString("start_time"));
						topicInfo.setEndTime(infoObject.getString("end_time"));
						topicPage.setInfo(topicInfo);
					}
					JSONArray allArray = jsonObject.getJSONArray("alllist");
					if (allArray != null && allArray.length() != 0)
					{
						List allList = new ArrayList();
						for (int i = 0; i < allArray.length(); i++)
						{
							TopicPost post = new TopicPost();
							// getJSONObject(i) is called again for each field, and every call
							// returns the same element.
							post.setId(allArray.getJSONObject(i).getInt("id"));
							post.setUid(allArray.getJSONObject(i).getInt("uid"));
							post.setContent(allArray.getJSONObject(i).getString("content"));
							// pic is optional. comefrom, likenum, commentnum and ilikenum are
							// required for each post.
							if (allArray.getJSONObject(i).has("pic"))
							{
								JSONArray picArray = allArray.getJSONObject(i).getJSONArray("pic");
								int picCount = picArray.length();
								String[] pics = new String[picCount];
								String[] bigPics = new String[picCount];
								for (int j = 0; j < picCount; j++)
								{
									pics[j] = (String) picArray.get(j);
									bigPics[j] = pics[j].replace("s_", "b_");
								}
								post.setPics(pics);
								post.setBigPics(bigPics);
								// pic_width and pic_height are required only when the post has
								// exactly one picture.
								if (picCount == 1)
								{
									post.setPicWidth(allArray.getJSONObject(i).getInt("pic_width"));
									post.setPicHeight(allArray.getJSONObject(i).getInt("pic_height"));
								}
							}
							post.setComeFrom(allArray.getJSONObject(i).getString("comefrom"));
							post.setLikeNum(allArray.getJSONObject(i).getInt("likenum"));
							post.setCommentNum(allArray.getJSONObject(i).getInt("commentnum"));
							post.setILikeNum(allArray.getJSONObject(i).getInt("ilikenum"));
							allList.add(post);
						}
						topicPage.setAllList(allList);
					}
					// recommendlist is read even when alllist was empty, so it is required as
					// well.
					JSONArray recommendArray = jsonObject.getJSONArray("recommendlist");
					if (recommendArray != null && recommendArray.length() != 0)
					{
						List recommendList = new ArrayList();
						for (int i = 0; i < recommendArray.length(); i++)
						{
							TopicPost post = new TopicPost();
							post.setId(recommendArray.getJSONObject(i).getInt("id"));
							post.setUid(recommendArray.getJSONObject(i).getInt("uid"));
							post.setContent(recommendArray.getJSONObject(i).getString("content"));
							if (recommendArray.getJSONObject(i).has("pic"))
							{
								JSONArray picArray = recommendArray.getJSONObject(i).getJSONArray("pic");
								int picCount = picArray.length();
								String[] pics = new String[picCount];
								String[] bigPics = new String[picCount];
								for (int j = 0; j < picCount; j++)
								{
									pics[j] = (String) picArray.get(j);
									bigPics[j] = pics[j].replace("s_", "b_");
								}
								post.setPics(pics);
								post.setBigPics(bigPics);
								if (picCount == 1)
								{
									post.setPicWidth(recommendArray.getJSONObject(i).getInt("pic_width"));
									post.setPicHeight(recommendArray.getJSONObject(i).getInt("pic_height"));
								}
							}
							post.setComeFrom(recommendArray.getJSONObject(i).getString("comefrom"));
							post.setLikeNum(recommendArray.getJSONObject(i).getInt("likenum"));
							post.setCommentNum(recommendArray.getJSONObject(i).getInt("commentnum"));
							post.setILikeNum(recommendArray.getJSONObject(i).getInt("ilikenum"));
							recommendList.add(post);
						}
						topicPage.setRecommendList(recommendList);
						// Returns the same object as the fall-through below. An empty list only
						// leaves allList or recommendList unset.
						return topicPage;
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return topicPage;
	}

	public static ItemBean fetchFindListFiltered(String sessionId, String findId, String filter)
	{
		// filter goes to the request as given; fetchFindDetail passes null.
		ResponseStatus msg = ApiRequest.fetchFindListFiltered(sessionId, findId, filter);
		// emptyItem is the fallback for every path except a fully parsed, non-empty array.
		ItemBean emptyItem = new ItemBean();
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
				if (localJSONArray != null && localJSONArray.length() > 0)
				{
					int totalCount = localJSONArray.length();
					ItemBean item = null;
					// Each pass overwrites item, so only the last entry is returned. A failed
					// request, an empty array or a parse error all return the blank emptyItem.
					// This method therefore never returns null.
					for (int i = 0; i < totalCount; i++)
					{
						item = new ItemBean();
						JSONObject localJSONObject = localJSONArray.getJSONObject(i);
						// id is kept as text, and uid as an int.
						item.setId(localJSONObject.getString("id"));
						item.setUid(localJSONObject.getInt("uid"));
						if (localJSONObject.getInt("sex") == 1)
						{
							item.setSex("man");
						} else
						{
							item.setSex("woman");
						}
						item.setContent(localJSONObject.getString("content"));
						item.setName(localJSONObject.getString("name"));
						item.setImg(localJSONObject.getString("img"));
						// inputtime is required and boxed as a Long.
						item.setInputTime(Long.valueOf(localJSONObject.getLong("inputtime")));
						if (localJSONObject.has("pic"))
						{
							JSONArray picArray = localJSONObject.getJSONArray("pic");
							int picCount = picArray.length();
							String[] pics = new String[picCount];
							String[] bigPics = new String[picCount];
							for (int j = 0; j < picCount; j++)
							{
								pics[j] = (String) picArray.get(j);
								bigPics[j] = pics[j].replace("s_", "b_");
							}
							item.setPics(pics);
							item.setBigPics(bigPics);
							if (picCount == 1)
							{
								item.setPicWidth(localJSONObject.getInt("pic_width"));
								item.setPicHeight(localJSONObject.getInt("pic_height"));
							}
						}
						// comment is optional, but when it is present comment_count is required
						// too.
						if (localJSONObject.has("comment"))
						{
							ArrayList commentList = new ArrayList();
							JSONArray commentArray = localJSONObject.getJSONArray("comment");
							int commentCount = commentArray.length();
							for (int j = 0; j < commentCount; j++)
							{
								JSONObject commentObject = commentArray.getJSONObject(j);
								CommentItem comment = new CommentItem();
								comment.setId(commentObject.getString("id"));
								comment.setContent(commentObject.getString("content"));
								comment.setWav(commentObject.getString("wav"));
								comment.setWavTime(commentObject.getString("wavtime"));
								comment.setName(commentObject.getString("name"));
								comment.setToName(commentObject.getString("to_name"));
								commentList.add(comment);
							}
							item.setComments(commentList);
							item.setCommentCount(localJSONObject.getInt("comment_count"));
						}
						item.setLikeCount(localJSONObject.getInt("like_count"));
						// Only ilike 1 marks the item liked. 0, 2 or any other value leaves it
						// unliked.
						item.setLiked(localJSONObject.getInt("ilike") == 1);
					}
					return item;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return emptyItem;
	}

	public static List getSysMessages(String sessionId, int page) throws ServerException, NetworkException
	{
		// There is no session probe here. A session_out object under data makes getJSONArray
		// throw, so the caller gets an empty list, not NetworkException.
		ResponseStatus msg = ApiRequest.fetchSystemMessages(sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			// 序号从 1 开始
			int index = 1;
			// i and index advance together, so index is always i + 1.
			for (int i = 0; i < jsonArray.length(); i++, index++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				SysMsg sysMsg = new SysMsg();
				// ids are list positions, not server ids. For example, the third element gets 3,
				// so the same message can get another id after the list changes.
				sysMsg.setId(index);
				// title, msg and add_time are required. A missing one ends the loop with the
				// messages before it.
				sysMsg.setTitle(localJSONObject.getString("title"));
				sysMsg.setMsg(localJSONObject.getString("msg"));
				sysMsg.setAddTime(localJSONObject.getLong("add_time"));
				// img (the row's icon), url (the page it opens) and shareurl are optional, as in
				// fetchNoticeMessages.
				sysMsg.setAvatar(localJSONObject.optString("img", null));
				sysMsg.setImage(localJSONObject.optString("url", null));
				sysMsg.setLink(localJSONObject.optString("shareurl", null));
				localList1.add(sysMsg);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List getNearbyUsers(int type, String sessionId) throws ServerException,
	                NetworkException
	{
		// fetchNearbyList takes type and the session id only, so there is no page.
		ResponseStatus msg = ApiRequest.fetchNearbyList(type, sessionId);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				Log.e("devtest", localJSONObject.toString());
				UserNearby localUserNearby = new UserNearby();
				localUserNearby.setId(localJSONObject.getInt("id"));
				localUserNearby.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				localUserNearby.setName(localJSONObject.getString("name"));
				localUserNearby.setDistance(localJSONObject.getInt("distance"));
				localUserNearby.setFollowStatus(localJSONObject.getString("status") != null
				                && !"null".equals(localJSONObject.getString("status")) ? Integer
				                .parseInt(localJSONObject.getString("status")) : 2);
				localUserNearby.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				localUserNearby.setTime(localJSONObject.getLong("local_time"));
				// the nearby screens mark each user at these coordinates
				localUserNearby.setLat(localJSONObject.optDouble("lat", 0));
				localUserNearby.setLng(localJSONObject.optDouble("lng", 0));
				localUserNearby.setBirthday(localJSONObject.getString("brithday"));
				localList1.add(localUserNearby);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List fetchNearbyPage(int type, String sessionId, int page) throws ServerException,
	                NetworkException
	{
		// Same shape as fetchNearbyUsers with a page sent, but no lat or lng is read.
		ResponseStatus msg = ApiRequest.fetchNearbyPage(type, sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				UserNearby localUserNearby = new UserNearby();
				localUserNearby.setId(localJSONObject.getInt("id"));
				localUserNearby.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				localUserNearby.setName(localJSONObject.getString("name"));
				localUserNearby.setDistance(localJSONObject.getInt("distance"));
				localUserNearby.setFollowStatus(localJSONObject.getString("status") != null
				                && !"null".equals(localJSONObject.getString("status")) ? Integer
				                .parseInt(localJSONObject.getString("status")) : 2);
				localUserNearby.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				localUserNearby.setTime(localJSONObject.getLong("local_time"));
				localUserNearby.setBirthday(localJSONObject.getString("brithday"));
				localList1.add(localUserNearby);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List getPrivateMessages(String sessionId, int page) throws ServerException,
	                NetworkException
	{
		// Each entry carries uid and touid with their pictures, a counts value and add_time.
		ResponseStatus msg = ApiRequest.fetchPrivateMessageList(sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		Log.i("priall", "get priall" + content);
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				MessageRecord record = new MessageRecord();
				record.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				record.setName(localJSONObject.getString("name"));
				record.setBirthday(localJSONObject.getString("brithday"));
				record.setUid(localJSONObject.getInt("uid"));
				record.setCounts(localJSONObject.getInt("counts"));
				record.setAddTime(localJSONObject.getLong("add_time"));
				// touimg and uimg both get the fixed host prefix.
				record.setToImg("http://sportsapp.example" + localJSONObject.getString("touimg"));
				record.setUimg("http://sportsapp.example" + localJSONObject.getString("uimg"));
				record.setTouid(localJSONObject.getInt("touid"));
				localList1.add(record);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List fetchRankUsers(String sessionId, int type, int page) throws ServerException,
	                NetworkException
	{
		// The session id, type and page go to fetchRankUsers.
		ResponseStatus msg = ApiRequest.fetchRankUsers(sessionId, type, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				RankUser rankUser = new RankUser();
				rankUser.setId(localJSONObject.getInt("id"));
				rankUser.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				String totalRank = localJSONObject.getString("totalrank");
				// A JSON null rank reads back as "null" and becomes 0. Any other non-numeric text
				// throws NumberFormatException, which is not caught here.
				if ("null".equals(totalRank))
				{
					totalRank = "0";
				}
				// brithday is read before the rank is parsed, so a missing brithday ends the loop
				// before parseInt runs.
				rankUser.setBirthday(localJSONObject.getString("brithday"));
				rankUser.setTotalRank(Integer.parseInt(totalRank));
				rankUser.setName(localJSONObject.getString("name"));
				rankUser.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				// status is required as an int here, unlike the nearby lists, which map a text
				// status.
				rankUser.setStatus(localJSONObject.getInt("status"));
				localList1.add(rankUser);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List fetchNearbyPeople(String sessionId, int page, String name)
	{
		// name goes to fetchNearbyPeople unchanged.
		ResponseStatus msg = ApiRequest.fetchNearbyPeople(sessionId, page, name);
		// Stays null when the request fails. A successful reply with an empty array gives an empty
		// list.
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			try
			{
				JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
				if (localJSONArray != null && localJSONArray.length() > 0)
				{
					int totalCount = localJSONArray.length();
					for (int i = 0; i < totalCount; i++)
					{
						CommentListener post = new CommentListener();
						JSONObject localJSONObject = localJSONArray.getJSONObject(i);
						// id, uid, sex, content, name, img, inputtime and comefrom are required.
						// if_fans, pic, topiccat, sportsdata, comment and like are optional.
						post.setId(localJSONObject.getString("id"));
						post.setUid(localJSONObject.getInt("uid"));
						if (localJSONObject.getInt("sex") == 1)
						{
							post.setSex("man");
						} else
						{
							post.setSex("woman");
						}
						post.setContent(localJSONObject.getString("content"));
						post.setName(localJSONObject.getString("name"));
						post.setImg(localJSONObject.getString("img"));
						post.setInputTime(Long.valueOf(localJSONObject.getLong("inputtime")));
						if (localJSONObject.has("if_fans"))
						{
							post.setIfFans(localJSONObject.getInt("if_fans"));
						}
						post.setComeFrom(localJSONObject.getString("comefrom"));
						if (localJSONObject.has("pic"))
						{
							JSONArray picArray = localJSONObject.getJSONArray("pic");
							int picCount = picArray.length();
							String[] pics = new String[picCount];
							String[] bigPics = new String[picCount];
							for (int j = 0; j < picCount; j++)
							{
								pics[j] = (String) picArray.get(j);
								bigPics[j] = pics[j].replace("s_", "b_");
							}
							post.setPics(pics);
							post.setBigPics(bigPics);
							if (picCount == 1)
							{
								post.setPicWidth(localJSONObject.getInt("pic_width"));
								post.setPicHeight(localJSONObject.getInt("pic_height"));
							}
						}
						if (localJSONObject.has("topiccat"))
						{
							ArrayList topicList = new ArrayList();
							// An empty-string "topiccat" still yields an empty topic list rather
							// than leaving topics unset.
							if (!"".equals(localJSONObject.getString("topiccat")))
							{
								JSONArray topicArray = localJSONObject.getJSONArray("topiccat");
								int topicCount = topicArray.length();
								for (int j = 0; j < topicCount; j++)
								{
									JSONObject topicObject = topicArray.getJSONObject(j);
									TopicTag tag = new TopicTag();
									tag.setId(topicObject.getString("id"));
									tag.setTitle(topicObject.getString("title"));
									topicList.add(tag);
								}
							}
							post.setTopics(topicList);
						}
						// An empty-string "sportsdata" leaves sportsData unset.
						if (localJSONObject.has("sportsdata")
						                && !"".equals(localJSONObject.getString("sportsdata")))
						{
							// sportsdata, when present and not empty text, must be an object with
							// time and sport_distance.
							JSONObject sportsObject = localJSONObject.getJSONObject("sportsdata");
							SportRecord sportRecord = new SportRecord();
							sportRecord.setTime(sportsObject.getString("time"));
							sportRecord.setDistance(sportsObject.getString("sport_distance"));
							post.setSportsData(sportRecord);
						}
						if (localJSONObject.has("comment"))
						{
							ArrayList commentList = new ArrayList();
							JSONArray commentArray = localJSONObject.getJSONArray("comment");
							int commentCount = commentArray.length();
							for (int j = 0; j < commentCount; j++)
							{
								JSONObject commentObject = commentArray.getJSONObject(j);
								// Every comment field is read as text and is required.
								CommentDetail comment = new CommentDetail();
								comment.setId(commentObject.getString("id"));
								comment.setUid(commentObject.getString("uid"));
								comment.setContent(commentObject.getString("content"));
								comment.setWav(commentObject.getString("wav"));
								comment.setWavTime(commentObject.getString("wavtime"));
								comment.setInputTime(commentObject.getString("inputtime"));
								comment.setName(commentObject.getString("name"));
								comment.setImg(commentObject.getString("img"));
								comment.setSex(commentObject.getString("sex"));
								comment.setToName(commentObject.getString("to_name"));
								comment.setToImg(commentObject.getString("to_img"));
								comment.setToSex(commentObject.getString("to_sex"));
								commentList.add(comment);
							}
							post.setComments(commentList);
							// comment_count is required whenever "comment" is present.
							post.setCommentCount(localJSONObject.getInt("comment_count"));
						}
						if (localJSONObject.has("like"))
						{
							ArrayList likeList = new ArrayList();
							// An empty-string "like" still yields an empty like list.
							if (!"".equals(localJSONObject.getString("like")))
							{
								JSONArray likeArray = localJSONObject.getJSONArray("like");
								int likeCount = likeArray.length();
								for (int j = 0; j < likeCount; j++)
								{
									JSONObject likeObject = likeArray.getJSONObject(j);
									// Each like needs uid, name, img and sex as text.
									LikeEntry like = new LikeEntry();
									like.setUid(likeObject.getString("uid"));
									like.setName(likeObject.getString("name"));
									like.setImg(likeObject.getString("img"));
									like.setSex(likeObject.getString("sex"));
									likeList.add(like);
								}
							}
							post.setLikes(likeList);
						}
						// like_count and ilike are required here. A post without them stops the
						// parse, dropping it and every later post.
						post.setLikeCount(localJSONObject.getInt("like_count"));
						post.setLiked(localJSONObject.getInt("ilike") == 1);
						localList1.add(post);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			// localList1 is never null inside this branch, so its size is logged, followed by the
			// full body.
			Log.e("ApiJsonParser", "lst-------------" + localList1.size());
			Log.i("ApiJsonParser", "find list=" + content);
		}
		return localList1;
	}

	// 只保留带图片的条目
	public static List fetchPicFindList(String sessionId, int page, String lastTime, boolean withTime,
	                int type) throws ServerException, NetworkException
	{
		// Same request as fetchFindListWithComments, but this parser builds ItemBean entries with
		// the six-field CommentItem.
		ResponseStatus msg = ApiRequest.fetchFindList(sessionId, page, lastTime, withTime, type);
		// null when the request fails. An empty array gives an empty list.
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			try
			{
				JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
				if (localJSONArray != null && localJSONArray.length() > 0)
				{
					int totalCount = localJSONArray.length();
					for (int i = 0; i < totalCount; i++)
					{
						ItemBean item = new ItemBean();
						JSONObject localJSONObject = localJSONArray.getJSONObject(i);
						item.setId(localJSONObject.getString("id"));
						item.setUid(localJSONObject.getInt("uid"));
						if (localJSONObject.getInt("sex") == 1)
						{
							item.setSex("man");
						} else
						{
							item.setSex("woman");
						}
						item.setContent(localJSONObject.getString("content"));
						item.setName(localJSONObject.getString("name"));
						item.setImg(localJSONObject.getString("img"));
						item.setInputTime(Long.valueOf(localJSONObject.getLong("inputtime")));
						if (localJSONObject.has("pic"))
						{
							JSONArray picArray = localJSONObject.getJSONArray("pic");
							int picCount = picArray.length();
							String[] pics = new String[picCount];
							String[] bigPics = new String[picCount];
							for (int j = 0; j < picCount; j++)
							{
								pics[j] = (String) picArray.get(j);
								bigPics[j] = pics[j].replace("s_", "b_");
							}
							item.setPics(pics);
							item.setBigPics(bigPics);
							if (picCount == 1)
							{
								item.setPicWidth(localJSONObject.getInt("pic_width"));
								item.setPicHeight(localJSONObject.getInt("pic_height"));
							}
						}
						if (localJSONObject.has("comment"))
						{
							ArrayList commentList = new ArrayList();
							JSONArray commentArray = localJSONObject.getJSONArray("comment");
							int commentCount = commentArray.length();
							for (int j = 0; j < commentCount; j++)
							{
								JSONObject commentObject = commentArray.getJSONObject(j);
								CommentItem comment = new CommentItem();
								comment.setId(commentObject.getString("id"));
								comment.setContent(commentObject.getString("content"));
								comment.setWav(commentObject.getString("wav"));
								comment.setWavTime(commentObject.getString("wavtime"));
								comment.setName(commentObject.getString("name"));
								comment.setToName(commentObject.getString("to_name"));
								commentList.add(comment);
							}
							item.setComments(commentList);
							item.setCommentCount(localJSONObject.getInt("comment_count"));
						}
						item.setLikeCount(localJSONObject.getInt("like_count"));
						item.setLiked(localJSONObject.getInt("ilike") == 1);
						// The filter applies after the full parse, so an entry without pictures
						// can still end the parse if it is malformed. An entry whose "pic" is an
						// empty array passes this check.
						if (localJSONObject.has("pic"))
						{
							localList1.add(item);
						}
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.e("ApiJsonParser", "lst-------------" + localList1.size());
			Log.i("ApiJsonParser", "find list=" + content);
		}
		return localList1;
	}

	public static List getSportTimeList(String sessionId, String date, int type) throws NetworkException, ServerException
	{
		// date and type go to fetchSportTasks unchanged.
		ResponseStatus msg = ApiRequest.fetchSportTasks(sessionId, date, type);
		// Stays null when the request fails, and no ServerException is thrown. NetworkException on
		// "session_out" is the only exception.
		List localList1 = null;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			String msgInfo = new String();
			try
			{
				msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			if ("session_out".equals(msgInfo))
			{
				throw new NetworkException(msgInfo);
			}
			try
			{
				// The list is created inside the try. A parse error therefore returns the tasks
				// built so far, while only a failed request leaves it null.
				localList1 = new ArrayList();
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				Log.e("devlog", "array.length()=" + jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					SportTaskDetail taskDetail = new SportTaskDetail();
					// sprots_Calorie is read as an int, so a decimal is truncated, for example
					// 12.9 becomes 12.
					taskDetail.setCalorie(jsonObject.getInt("sprots_Calorie"));
					taskDetail.setId(jsonObject.getInt("id"));
					// A few lines later this start time is replaced by the joined value, so only
					// the joined text is kept.
					taskDetail.setStartTime(jsonObject.getString("start_time"));
					taskDetail.setTimes(jsonObject.getString("current_times"));
					taskDetail.setSportsType(jsonObject.getInt("Sports_type_task"));
					// dateTime joins current_times and start_time with one space. For example, "D"
					// and "T" give "D T".
					taskDetail.setStartTime(new StringBuilder(String.valueOf(jsonObject.getString("current_times")))
					                .append(" ").append(jsonObject.getString("start_time")).toString());
					taskDetail.setHeartRate(jsonObject.getDouble("Heart_rate"));
					taskDetail.setSportDistance(jsonObject.getDouble("sport_distance"));
					// longitude_latitude is kept as one text value, not split into coordinates.
					taskDetail.setLatlng(jsonObject.getString("longitude_latitude"));
					taskDetail.setMonitoringEquipment(jsonObject.getInt("monitoring_equipment"));
					taskDetail.setSportVelocity(jsonObject.getDouble("sprots_velocity"));
					taskDetail.setStepNum(jsonObject.getInt("step_num"));
					taskDetail.setSportTime(jsonObject.getString("sprts_time"));
					taskDetail.setUserId(jsonObject.getInt("uid"));
					taskDetail.setSwimType(jsonObject.getInt("sports_swim_type"));
					localList1.add(taskDetail);
				}
				// Returning inside the try hands back the filled list. The final return is reached
				// only after a parse error or a failed request.
				return localList1;
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return localList1;
	}

	public static TopicInfo getPointsSays(String sessionId, int topicId, int page, int pageSize,
	                int type) throws ServerException, NetworkException
	{
		// Same request and argument reordering as queryEvents, but this reads info and the comment
		// list.
		ResponseStatus msg = ApiRequest.fetchTopicPage(sessionId, topicId, page, pageSize, type);
		// If "info" is missing, the TopicInfo created above comes back empty. If "comments" is
		// absent, only the info fields are set.
		TopicInfo topicInfo = null;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
				if (jsonObject != null && !"".equals(jsonObject.toString()))
				{
					topicInfo = new TopicInfo();
					JSONObject infoObject = jsonObject.getJSONObject("info");
					if (infoObject != null && !"".equals(infoObject.toString()))
					{
						topicInfo = new TopicInfo();
						topicInfo.setId(infoObject.getInt("id"));
						topicInfo.setImg(infoObject.getString("img"));
						topicInfo.setContent(infoObject.getString("connent"));
						topicInfo.setTitle(infoObject.getString("title"));
						topicInfo.setStartTime(infoObject.getString("start_time"));
						topicInfo.setEndTime(infoObject.getString("end_time"));
						// comments is read from data, next to info, not from inside info.
						if (jsonObject.has("comments"))
						{
							ArrayList commentList = new ArrayList();
							JSONArray commentArray = jsonObject.getJSONArray("comments");
							int commentCount = commentArray.length();
							for (int i = 0; i < commentCount; i++)
							{
								JSONObject commentObject = commentArray.getJSONObject(i);
								CommentDetail comment = new CommentDetail();
								comment.setId(commentObject.getString("id"));
								comment.setUid(commentObject.getString("uid"));
								comment.setContent(commentObject.getString("content"));
								comment.setWav(commentObject.getString("wav"));
								comment.setWavTime(commentObject.getString("wavtime"));
								comment.setInputTime(commentObject.getString("inputtime"));
								comment.setName(commentObject.getString("name"));
								comment.setImg(commentObject.getString("img"));
								comment.setSex(commentObject.getString("sex"));
								comment.setToName(commentObject.getString("to_name"));
								comment.setToImg(commentObject.getString("to_img"));
								comment.setToSex(commentObject.getString("to_sex"));
								// Each comment here also needs province and city.
								comment.setProvince(commentObject.getString("province"));
								comment.setCity(commentObject.getString("city"));
								commentList.add(comment);
							}
							topicInfo.setComments(commentList);
							return topicInfo;
						}
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return topicInfo;
	}

	public static QueryResult uploadData(String sessionId, int taskId, String path)
	                throws ServerException, NetworkException
	{
		// taskId and path go to submitMediaRecord.
		ResponseStatus msg = ApiRequest.submitMediaRecord(sessionId, taskId, path);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.i("content", content);
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			// flag 0 maps to status 1 and any other flag to -1. Without a flag, status keeps its
			// default.
			if (json.has("flag"))
			{
				int flag = json.getInt("flag");
				if (flag == 0)
				{
					queryResult.setStatus(1);
					Log.i("flag", queryResult.getStatus() + "---" + flag);
				} else
				{
					queryResult.setStatus(-1);
				}
			}
			// A reply without "id" returns null, even if flag was present and status already set.
			// Callers must therefore check for null as well as reading status.
			if (json.has("id"))
			{
				queryResult.setPage(json.getInt("id"));
			} else
			{
				queryResult = null;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static AdInfo fetchSplashAd() throws ServerException
	{
		// No arguments are sent, and the reply holds at most one ad.
		ResponseStatus msg = ApiRequest.fetchSplashAd();
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		AdInfo adInfo = null;
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			// thumb gates the whole ad, so without it null comes back. With it, play_time, jumpurl
			// and linkurl are required, and a missing one returns the AdInfo with only the fields
			// set before it.
			if (jsonObject.has("thumb"))
			{
				adInfo = new AdInfo();
				adInfo.setThumb(jsonObject.getString("thumb"));
				adInfo.setPlayTime(jsonObject.getString("play_time"));
				adInfo.setJumpUrl(jsonObject.getString("jumpurl"));
				// linkurl is stored as url, while jumpurl goes to jumpUrl.
				adInfo.setUrl(jsonObject.getString("linkurl"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The body is logged twice, under two tags.
		Log.i("getWeatherForecast", "weatherforecast" + content);
		Log.e("ApiJsonParser", "content--------" + content);
		return adInfo;
	}

	public static AirQualityInfo getAirQuality(String cityPinyin) throws ServerException, NetworkException
	{
		// Reuses the weather request, but this reply is parsed as a top-level array, and only its
		// first element is read.
		ResponseStatus msg = ApiRequest.fetchWeatherInfo(cityPinyin);
		// null only when the request fails. An empty array or a parse error gives an
		// AirQualityInfo with nothing set.
		AirQualityInfo model = null;
		if (msg.isSuccess())
		{
			String result = msg.getErrorMessage();
			try
			{
				model = new AirQualityInfo();
				JSONArray array = new JSONArray(result);
				if (array != null && array.length() > 0)
				{
					// optJSONObject(0) gives null when the first element is not an object. The
					// getString call on it then throws NullPointerException, which escapes.
					JSONObject object = array.optJSONObject(0);
					// quality gets a fixed text prefix, and aqi is stored as sent.
					model.setQuality("\u7a7a\u6c14" + object.getString("quality"));
					model.setAqi(object.getString("aqi"));
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("getSportsMediaById", "sportspm" + result);
		}
		return model;
	}

	public static List getFilteredNearbyUsers(int type, String sessionId, int page)
	                throws ServerException, NetworkException
	{
		// fetchNearbyFiltered gets type, the session id and page. The entries carry no lat or lng.
		ResponseStatus msg = ApiRequest.fetchNearbyFiltered(type, sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		Log.d("NearbyActivity", "content---" + content);
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				UserNearby localUserNearby = new UserNearby();
				localUserNearby.setId(localJSONObject.getInt("id"));
				localUserNearby.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				localUserNearby.setName(localJSONObject.getString("name"));
				localUserNearby.setFollowStatus(localJSONObject.getString("status") != null
				                && !"null".equals(localJSONObject.getString("status")) ? Integer
				                .parseInt(localJSONObject.getString("status")) : 2);
				localUserNearby.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				localUserNearby.setTime(localJSONObject.getLong("local_time"));
				localUserNearby.setBirthday(localJSONObject.getString("brithday"));
				localUserNearby.setDistance(localJSONObject.getInt("distance"));
				localList1.add(localUserNearby);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List fetchNoticeMessages(String sessionId, int page) throws ServerException,
	                NetworkException
	{
		ResponseStatus msg = ApiRequest.fetchNoticeMessages(sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				NoticeItem notice = new NoticeItem();
				// add_time and msg are required. The optional keys below are read only when
				// present.
				notice.setAddTime(localJSONObject.getLong("add_time"));
				notice.setMsg(localJSONObject.getString("msg"));
				// img, url and shareurl are optional, and img is stored without the host prefix.
				if (localJSONObject.has("img"))
				{
					notice.setImg(localJSONObject.getString("img"));
				}
				if (localJSONObject.has("url"))
				{
					notice.setUrl(localJSONObject.getString("url"));
				}
				if (localJSONObject.has("shareurl"))
				{
					notice.setShareUrl(localJSONObject.getString("shareurl"));
				}
				localList1.add(notice);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List fetchFollowUsers(String sessionId, int type, int page) throws ServerException,
	                NetworkException
	{
		// The session id, type and page go to fetchFollowUsers.
		ResponseStatus msg = ApiRequest.fetchFollowUsers(sessionId, type, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				RankUser rankUser = new RankUser();
				rankUser.setId(localJSONObject.getInt("id"));
				rankUser.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				rankUser.setBirthday(localJSONObject.getString("brithday"));
				// add_time is read into the RankUser here, which fetchRankUsers does not set.
				rankUser.setAddTime(localJSONObject.getLong("add_time"));
				rankUser.setName(localJSONObject.getString("name"));
				rankUser.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				rankUser.setStatus(localJSONObject.getInt("status"));
				localList1.add(rankUser);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	/**
	 * Builds CommentListener posts from the find feed. The method declares no exceptions, so a
	 * failed request is only visible as a null result.
	 */
	public static List fetchFindListWithComments(String sessionId, int page, String lastTime,
	                boolean withTime, int type)
	{
		// lastTime and withTime go to fetchFindList as given. getFindList passes null for lastTime
		// when withTime is false.
		ResponseStatus msg = ApiRequest.fetchFindList(sessionId, page, lastTime, withTime, type);
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			try
			{
				JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
				if (localJSONArray != null && localJSONArray.length() > 0)
				{
					int totalCount = localJSONArray.length();
					for (int i = 0; i < totalCount; i++)
					{
						// This feed reads content, inputtime, if_fans, comefrom, like_count and
						// ilike only when present. It therefore accepts lighter entries than
						// loadFindFeed or fetchNearbyPeople, which require them.
						CommentListener post = new CommentListener();
						JSONObject localJSONObject = localJSONArray.getJSONObject(i);
						// id, uid, sex, name and img stay required here. A post missing any of
						// them ends the loop.
						post.setId(localJSONObject.getString("id"));
						post.setUid(localJSONObject.getInt("uid"));
						if (localJSONObject.getInt("sex") == 1)
						{
							post.setSex("man");
						} else
						{
							post.setSex("woman");
						}
						if (localJSONObject.has("content"))
						{
							post.setContent(localJSONObject.getString("content"));
						}
						post.setName(localJSONObject.getString("name"));
						post.setImg(localJSONObject.getString("img"));
						if (localJSONObject.has("inputtime"))
						{
							post.setInputTime(Long.valueOf(localJSONObject.getLong("inputtime")));
						}
						if (localJSONObject.has("if_fans"))
						{
							post.setIfFans(localJSONObject.getInt("if_fans"));
						}
						if (localJSONObject.has("comefrom"))
						{
							post.setComeFrom(localJSONObject.getString("comefrom"));
						}
						if (localJSONObject.has("pic"))
						{
							JSONArray picArray = localJSONObject.getJSONArray("pic");
							int picCount = picArray.length();
							String[] pics = new String[picCount];
							String[] bigPics = new String[picCount];
							for (int j = 0; j < picCount; j++)
							{
								pics[j] = (String) picArray.get(j);
								bigPics[j] = pics[j].replace("s_", "b_");
							}
							post.setPics(pics);
							post.setBigPics(bigPics);
							if (picCount == 1)
							{
								post.setPicWidth(localJSONObject.getInt("pic_width"));
								post.setPicHeight(localJSONObject.getInt("pic_height"));
							}
						}
						if (localJSONObject.has("topiccat"))
						{
							ArrayList topicList = new ArrayList();
							if (!"".equals(localJSONObject.getString("topiccat")))
							{
								JSONArray topicArray = localJSONObject.getJSONArray("topiccat");
								int topicCount = topicArray.length();
								for (int j = 0; j < topicCount; j++)
								{
									JSONObject topicObject = topicArray.getJSONObject(j);
									TopicTag tag = new TopicTag();
									tag.setId(topicObject.getString("id"));
									tag.setTitle(topicObject.getString("title"));
									topicList.add(tag);
								}
							}
							post.setTopics(topicList);
						}
						if (localJSONObject.has("sportsdata")
						                && !"".equals(localJSONObject.getString("sportsdata")))
						{
							JSONObject sportsObject = localJSONObject.getJSONObject("sportsdata");
							SportRecord sportRecord = new SportRecord();
							sportRecord.setTime(sportsObject.getString("time"));
							sportRecord.setDistance(sportsObject.getString("sport_distance"));
							post.setSportsData(sportRecord);
						}
						if (localJSONObject.has("comment"))
						{
							ArrayList commentList = new ArrayList();
							JSONArray commentArray = localJSONObject.getJSONArray("comment");
							int commentCount = commentArray.length();
							for (int j = 0; j < commentCount; j++)
							{
								JSONObject commentObject = commentArray.getJSONObject(j);
								CommentDetail comment = new CommentDetail();
								comment.setId(commentObject.getString("id"));
								comment.setUid(commentObject.getString("uid"));
								comment.setContent(commentObject.getString("content"));
								comment.setWav(commentObject.getString("wav"));
								comment.setWavTime(commentObject.getString("wavtime"));
								comment.setInputTime(commentObject.getString("inputtime"));
								comment.setName(commentObject.getString("name"));
								comment.setImg(commentObject.getString("img"));
								comment.setSex(commentObject.getString("sex"));
								comment.setToName(commentObject.getString("to_name"));
								comment.setToImg(commentObject.getString("to_img"));
								comment.setToSex(commentObject.getString("to_sex"));
								commentList.add(comment);
							}
							post.setComments(commentList);
							post.setCommentCount(localJSONObject.getInt("comment_count"));
						}
						if (localJSONObject.has("like"))
						{
							ArrayList likeList = new ArrayList();
							if (!"".equals(localJSONObject.getString("like")))
							{
								JSONArray likeArray = localJSONObject.getJSONArray("like");
								int likeCount = likeArray.length();
								for (int j = 0; j < likeCount; j++)
								{
									JSONObject likeObject = likeArray.getJSONObject(j);
									LikeEntry like = new LikeEntry();
									like.setUid(likeObject.getString("uid"));
									like.setName(likeObject.getString("name"));
									like.setImg(likeObject.getString("img"));
									like.setSex(likeObject.getString("sex"));
									likeList.add(like);
								}
							}
							post.setLikes(likeList);
						}
						if (localJSONObject.has("like_count"))
						{
							post.setLikeCount(localJSONObject.getInt("like_count"));
						}
						if (localJSONObject.has("ilike"))
						{
							post.setLiked(localJSONObject.getInt("ilike") == 1);
						}
						localList1.add(post);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.e("ApiJsonParser", "lst-------------" + localList1.size());
			Log.i("ApiJsonParser", "find list=" + content);
		}
		return localList1;
	}

	public static MallOrder fetchMallOrder(String sessionId, String orderNo, int type)
	                throws ServerException
	{
		// fetchOrder is the same request getOrderStatus sends. This method reads the mall keys
		// from it.
		ResponseStatus msg = ApiRequest.fetchOrder(sessionId, orderNo, type);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		MallOrder order = new MallOrder();
		String content = msg.getErrorMessage();
		// The body is logged under the GetData tag.
		Log.e("GetData", content);
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			// Every field is optional and keeps its default when absent. A field present with the
			// wrong type ends the parse and keeps only the fields set before it.
			if (jsonObject.has("id"))
			{
				order.setId(jsonObject.getInt("id"));
			}
			if (jsonObject.has("order_nu"))
			{
				order.setOrderNo(jsonObject.getString("order_nu"));
			}
			if (jsonObject.has("uid"))
			{
				order.setUid(jsonObject.getInt("uid"));
			}
			if (jsonObject.has("mlsid"))
			{
				order.setMlsId(jsonObject.getInt("mlsid"));
			}
			if (jsonObject.has("mls_name"))
			{
				order.setMlsName(jsonObject.getString("mls_name"));
			}
			if (jsonObject.has("mls_price"))
			{
				order.setMlsPrice(jsonObject.getInt("mls_price"));
			}
			if (jsonObject.has("create_time"))
			{
				order.setCreateTime(jsonObject.getString("create_time"));
			}
			if (jsonObject.has("user_name"))
			{
				order.setUserName(jsonObject.getString("user_name"));
			}
			if (jsonObject.has("pay_status"))
			{
				order.setPayStatus(jsonObject.getInt("pay_status"));
			}
			if (jsonObject.has("transaction_id"))
			{
				order.setTransactionId(jsonObject.getString("transaction_id"));
			}
			if (jsonObject.has("openid"))
			{
				order.setOpenId(jsonObject.getString("openid"));
			}
			if (jsonObject.has("pay_money"))
			{
				order.setPayMoney(jsonObject.getInt("pay_money"));
			}
			if (jsonObject.has("pay_time"))
			{
				order.setPayTime(jsonObject.getString("pay_time"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return order;
	}

	public static CommentListener fetchComments(String sessionId, String findId) throws ServerException, NetworkException
	{
		// Passes a null filter. fetchFindInfoFiltered throws neither declared exception and
		// reports failure as null.
		return fetchFindInfoFiltered(sessionId, findId, null);
	}

	// 返回列表中的最后一条
	public static CommentListener fetchFindInfoFiltered(String sessionId, String findId, String filter)
	{
		// filter goes to fetchFindInfo as given.
		ResponseStatus msg = ApiRequest.fetchFindInfo(sessionId, findId, filter);
		CommentListener post;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
				if (localJSONArray != null && localJSONArray.length() > 0)
				{
					int totalCount = localJSONArray.length();
					post = null;
					// Each pass replaces post, so only the last entry is returned. Every earlier
					// entry is still parsed in full, so a malformed earlier entry makes the whole
					// call return null.
					for (int i = 0; i < totalCount; i++)
					{
						post = new CommentListener();
						JSONObject localJSONObject = localJSONArray.getJSONObject(i);
						post.setId(localJSONObject.getString("id"));
						post.setUid(localJSONObject.getInt("uid"));
						if (localJSONObject.getInt("sex") == 1)
						{
							post.setSex("man");
						} else
						{
							post.setSex("woman");
						}
						post.setContent(localJSONObject.getString("content"));
						post.setName(localJSONObject.getString("name"));
						post.setImg(localJSONObject.getString("img"));
						post.setInputTime(Long.valueOf(localJSONObject.getLong("inputtime")));
						if (localJSONObject.has("if_fans"))
						{
							post.setIfFans(localJSONObject.getInt("if_fans"));
						}
						post.setComeFrom(localJSONObject.getString("comefrom"));
						if (localJSONObject.has("pic"))
						{
							JSONArray picArray = localJSONObject.getJSONArray("pic");
							int picCount = picArray.length();
							String[] pics = new String[picCount];
							String[] bigPics = new String[picCount];
							for (int j = 0; j < picCount; j++)
							{
								pics[j] = (String) picArray.get(j);
								bigPics[j] = pics[j].replace("s_", "b_");
							}
							post.setPics(pics);
							post.setBigPics(bigPics);
							if (picCount == 1)
							{
								post.setPicWidth(localJSONObject.getInt("pic_width"));
								post.setPicHeight(localJSONObject.getInt("pic_height"));
							}
						}
						if (localJSONObject.has("topiccat"))
						{
							ArrayList topicList = new ArrayList();
							if (!"".equals(localJSONObject.getString("topiccat")))
							{
								JSONArray topicArray = localJSONObject.getJSONArray("topiccat");
								int topicCount = topicArray.length();
								for (int j = 0; j < topicCount; j++)
								{
									JSONObject topicObject = topicArray.getJSONObject(j);
									TopicTag tag = new TopicTag();
									tag.setId(topicObject.getString("id"));
									tag.setTitle(topicObject.getString("title"));
									topicList.add(tag);
								}
							}
							post.setTopics(topicList);
						}
						if (localJSONObject.has("sportsdata"))
						{
							// An empty-string "sportsdata" stores an explicit null record. The
							// feed parsers instead leave the field untouched in that case.
							SportRecord sportRecord = null;
							if (!"".equals(localJSONObject.getString("sportsdata")))
							{
								JSONObject sportsObject = localJSONObject.getJSONObject("sportsdata");
								sportRecord = new SportRecord();
								sportRecord.setTime(sportsObject.getString("time"));
								sportRecord.setDistance(sportsObject.getString("sport_distance"));
							}
							post.setSportsData(sportRecord);
						}
						if (localJSONObject.has("comment"))
						{
							ArrayList commentList = new ArrayList();
							JSONArray commentArray = localJSONObject.getJSONArray("comment");
							int commentCount = commentArray.length();
							for (int j = 0; j < commentCount; j++)
							{
								JSONObject commentObject = commentArray.getJSONObject(j);
								CommentDetail comment = new CommentDetail();
								comment.setId(commentObject.getString("id"));
								comment.setUid(commentObject.getString("uid"));
								comment.setContent(commentObject.getString("content"));
								comment.setWav(commentObject.getString("wav"));
								comment.setWavTime(commentObject.getString("wavtime"));
								comment.setInputTime(commentObject.getString("inputtime"));
								comment.setName(commentObject.getString("name"));
								comment.setImg(commentObject.getString("img"));
								comment.setSex(commentObject.getString("sex"));
								comment.setToName(commentObject.getString("to_name"));
								comment.setToImg(commentObject.getString("to_img"));
								comment.setToSex(commentObject.getString("to_sex"));
								commentList.add(comment);
							}
							post.setComments(commentList);
							post.setCommentCount(localJSONObject.getInt("comment_count"));
						}
						if (localJSONObject.has("like"))
						{
							ArrayList likeList = new ArrayList();
							if (!"".equals(localJSONObject.getString("like")))
							{
								JSONArray likeArray = localJSONObject.getJSONArray("like");
								int likeCount = likeArray.length();
								for (int j = 0; j < likeCount; j++)
								{
									JSONObject likeObject = likeArray.getJSONObject(j);
									LikeEntry like = new LikeEntry();
									like.setUid(likeObject.getString("uid"));
									like.setName(likeObject.getString("name"));
									like.setImg(likeObject.getString("img"));
									like.setSex(likeObject.getString("sex"));
									likeList.add(like);
								}
							}
							post.setLikes(likeList);
						}
						post.setLikeCount(localJSONObject.getInt("like_count"));
						post.setLiked(localJSONObject.getInt("ilike") == 1);
					}
					new CommentListener();
				} else
				{
					post = null;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				post = null;
			}
			// The body is logged whether or not the parse succeeded.
			Log.i("ApiJsonParser", "find list=" + content);
		} else
		{
			post = null;
		}
		// Null here covers a failed request, an empty "data" array and a parse error alike.
		return post;
	}

	public static int fetchDataCount()
	{
		// No arguments are sent. Only the integer under data is read.
		ResponseStatus msg = ApiRequest.fetchDataCount();
		int count = 0;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				// Here "data" is a plain integer. A failed request or an unreadable reply returns
				// 0, the same as a real count of zero.
				count = new JSONObject(content).getInt("data");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return count;
	}

	public static QueryResult coinsGiftFromMarket(String sessionId, int id) throws ServerException,
	                NetworkException
	{
		// postSessionOperation gets the session id and id. The reply follows the flag, msg and
		// session_out pattern.
		ResponseStatus msg = ApiRequest.postSessionOperation(sessionId, id);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult deleteItem(String sessionId, String findId)
	                throws ServerException
	{
		// postFindOperation receives the session id and findId.
		ResponseStatus msg = ApiRequest.postFindOperation(sessionId, findId);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// There is no session_out check here, so that text would come back in data with status
			// set from flag.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static QueryResult setTop(String sessionId, String findId, String type)
	                throws ServerException
	{
		// findId is logged with a fixed prefix before the request is sent.
		Log.i("toplist", "api\u7f6e\u9876\u4f20\u5165\u7684\u53d1\u73b0id\uff1a" + findId);
		// pinFindWithType also gets type, which likeItem does not send.
		ResponseStatus msg = ApiRequest.pinFindWithType(sessionId, findId, type);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// There is no session_out check here; status is the raw flag.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static List fetchEventList(String sessionId)
	{
		ResponseStatus msg = ApiRequest.fetchEventList(sessionId);
		// null on a failed request. An empty array gives an empty list.
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			Log.e("ApiJsonParser", "\u6d3b\u52a8----" + content);
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						EventItem eventItem = new EventItem();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// id, title and end_time are required for each event.
						eventItem.setId(jsonObject.getInt("id"));
						eventItem.setTitle(jsonObject.getString("title"));
						eventItem.setEndTime(jsonObject.getString("end_time"));
						localList1.add(eventItem);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("ApiJsonParser", "action list=" + content);
		}
		return localList1;
	}

	public static List getPrivateMessages(String sessionId, int toUid, int page)
	                throws ServerException, NetworkException
	{
		// toUid and page go to fetchPrivateMessages along with the session id.
		ResponseStatus msg = ApiRequest.fetchPrivateMessages(sessionId, toUid, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		Log.i("primsg", "get primsg" + content);
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				PrivateMessage message = new PrivateMessage();
				message.setUid(localJSONObject.getInt("uid"));
				message.setAddTime(localJSONObject.getLong("add_time"));
				message.setToUid(localJSONObject.getInt("touid"));
				// info is required text.
				message.setInfo(localJSONObject.getString("info"));
				// The host prefix is added even when wav is empty.
				message.setWav("http://sportsapp.example" + localJSONObject.getString("wav"));
				// The text "null" gives a duration of 0. Otherwise wavdurations must be integer
				// text, since NumberFormatException is not caught.
				message.setWavDuration("null".equals(localJSONObject.getString("wavdurations")) ? 0
				                : Integer.parseInt(localJSONObject.getString("wavdurations")));
				// targetUid and toUid are both taken from "touid".
				message.setTargetUid(localJSONObject.getInt("touid"));
				Log.d("ApiJsonParser", "msg in server" + message.getTargetUid());
				localList1.add(message);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static GoodsOrder getOrderStatus(String sessionId, String orderNo, int type)
	                throws ServerException, NetworkException
	{
		// Same request as fetchMallOrder. The body is logged under GetData.
		ResponseStatus msg = ApiRequest.fetchOrder(sessionId, orderNo, type);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		GoodsOrder order = new GoodsOrder();
		String content = msg.getErrorMessage();
		Log.e("GetData", content);
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			// Same optional-field rule as fetchMallOrder, over the same request, reading the goods
			// keys instead.
			if (jsonObject.has("id"))
			{
				order.setId(jsonObject.getInt("id"));
			}
			if (jsonObject.has("order_nu"))
			{
				order.setOrderNo(jsonObject.getString("order_nu"));
			}
			if (jsonObject.has("uid"))
			{
				order.setUid(jsonObject.getInt("uid"));
			}
			if (jsonObject.has("gid"))
			{
				order.setGoodsId(jsonObject.getInt("gid"));
			}
			if (jsonObject.has("goods_name"))
			{
				order.setGoodsName(jsonObject.getString("goods_name"));
			}
			if (jsonObject.has("goods_xjprice"))
			{
				order.setGoodsPrice(jsonObject.getInt("goods_xjprice"));
			}
			if (jsonObject.has("create_time"))
			{
				order.setCreateTime(jsonObject.getString("create_time"));
			}
			if (jsonObject.has("user_name"))
			{
				order.setUserName(jsonObject.getString("user_name"));
			}
			if (jsonObject.has("pay_status"))
			{
				order.setPayStatus(jsonObject.getInt("pay_status"));
			}
			if (jsonObject.has("transaction_id"))
			{
				order.setTransactionId(jsonObject.getString("transaction_id"));
			}
			if (jsonObject.has("openid"))
			{
				order.setOpenId(jsonObject.getString("openid"));
			}
			if (jsonObject.has("pay_money"))
			{
				order.setPayMoney(jsonObject.getInt("pay_money"));
			}
			if (jsonObject.has("pay_time"))
			{
				order.setPayTime(jsonObject.getString("pay_time"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return order;
	}

	public static QueryResult likeItem(String sessionId, String findId) throws ServerException
	{
		Log.i("toplist", "api\u7f6e\u9876\u4f20\u5165\u7684\u53d1\u73b0id\uff1a" + findId);
		// The request is pinFindToTop with the session id and findId only, while setTop sends
		// pinFindWithType with a type.
		ResponseStatus msg = ApiRequest.pinFindToTop(sessionId, findId);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// There is no session_out check here; status is the raw flag.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static QueryResult resetPassword(String sessionId, String findId, String value)
	                throws ServerException
	{
		// postFindOperationWithValue receives the session id, findId and value unchanged.
		ResponseStatus msg = ApiRequest.postFindOperationWithValue(sessionId, findId, value);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// There is no session_out check here; status is the raw flag.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static UserDetail getUserDetail(String sessionId, int uid) throws NetworkException, ServerException
	{
		// fetchUserDetail takes the session id and the uid of the user asked for.
		ResponseStatus msg = ApiRequest.fetchUserDetail(sessionId, uid);
		UserDetail userDetail = new UserDetail();
		new ArrayList();
		// No ServerException: a failed request returns an empty UserDetail.
		if (msg.isSuccess())
		{
			String result = msg.getErrorMessage();
			String msgInfo = new String();
			try
			{
				msgInfo = new JSONObject(result).getJSONObject("data").getString("msg");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			if ("session_out".equals(msgInfo))
			{
				throw new NetworkException(msgInfo);
			}
			try
			{
				JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
				// Every key from uid through signature is required, except level, count_num,
				// sprots_Calorie and time. coins and isowner come last, so a missing coins leaves
				// owner unset.
				userDetail.setUid(jsonObject.getInt("uid"));
				userDetail.setUname(jsonObject.getString("uname"));
				userDetail.setUimg("http://sportsapp.example" + jsonObject.getString("uimg"));
				userDetail.setCounts(jsonObject.getInt("counts"));
				userDetail.setTotalRank(jsonObject.getInt("totalrank"));
				userDetail.setTotalLikes(jsonObject.getInt("totallikes"));
				userDetail.setSex(jsonObject.getInt("sex") == 1 ? "man" : "woman");
				userDetail.setBirthday(jsonObject.getString("brithday"));
				userDetail.setPhoneno(jsonObject.getString("phoneno"));
				userDetail.setFanCounts(jsonObject.getInt("fancounts"));
				userDetail.setFollowCounts(jsonObject.getInt("followcounts"));
				userDetail.setGiftCounts(jsonObject.getInt("giftcounts"));
				userDetail.setFollowStatus(jsonObject.getInt("status"));
				userDetail.setAuthPic("http://sportsapp.example" + jsonObject.getString("authpic"));
				userDetail.setAuthStatus(jsonObject.getInt("authstatus"));
				userDetail.setCharms(jsonObject.getInt("charms"));
				userDetail.setUpCharms(jsonObject.getInt("upcharms"));
				userDetail.setWealths(jsonObject.getInt("wealths"));
				userDetail.setUpWealths(jsonObject.getInt("upwealths"));
				userDetail.setKind(jsonObject.getInt("kind"));
				userDetail.setUpKind(jsonObject.getInt("upkind"));
				userDetail.setEquType(jsonObject.getString("equtype"));
				userDetail.setProvince(jsonObject.getString("province"));
				userDetail.setCity(jsonObject.getString("city"));
				userDetail.setArea(jsonObject.getString("area"));
				userDetail.setSportsData(FormatUtil.formatDecimal(jsonObject.getDouble("sportsdata")));
				// optInt gives 0 when level is missing, so level never ends the parse.
				userDetail.setLevel(jsonObject.optInt("level"));
				if (jsonObject.has("count_num"))
				{
					userDetail.setRanking(jsonObject.getInt("count_num"));
				}
				if (jsonObject.has("sprots_Calorie"))
				{
					userDetail.setAmount(jsonObject.getDouble("sprots_Calorie"));
				}
				if (jsonObject.has("time"))
				{
					userDetail.setTime(jsonObject.getInt("time"));
				}
				userDetail.setSignature(jsonObject.getString("signature"));
				userDetail.setCoins(jsonObject.getInt("coins"));
				// owner is true only for the exact text "me".
				userDetail.setOwner("me".equals(jsonObject.getString("isowner")));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return userDetail;
	}

	public static List getTopFriends(String sessionId) throws ServerException, NetworkException
	{
		// Forwards to getTopList, which returns null, not an empty list, on a failed request.
		return getTopList(sessionId);
	}

	public static List getSportRecords(String sessionId, int page, int type) throws NetworkException, ServerException
	{
		// fetchSportTaskPage takes the session id, page and type.
		ResponseStatus msg = ApiRequest.fetchSportTaskPage(sessionId, page, type);
		// Unlike fetchSportTasks, this returns an empty list rather than null when the request
		// fails.
		List localList1 = new ArrayList();
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			String msgInfo = new String();
			try
			{
				msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			if ("session_out".equals(msgInfo))
			{
				throw new NetworkException(msgInfo);
			}
			try
			{
				SportTaskList taskList = new SportTaskList();
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				Log.e("devlog", "array.length()=" + jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					SportTaskDetail taskDetail = new SportTaskDetail();
					taskDetail.setCalorie(jsonObject.getInt("sprots_Calorie"));
					taskDetail.setId(jsonObject.getInt("id"));
					// taskId is copied from id, so both hold the same value.
					taskDetail.setTaskId(taskDetail.getId());
					taskDetail.setStartTime(jsonObject.getString("start_time"));
					taskDetail.setTimes(jsonObject.getString("current_times"));
					taskDetail.setSportsType(jsonObject.getInt("Sports_type_task"));
					taskDetail.setStartTime(new StringBuilder(String.valueOf(jsonObject.getString("current_times")))
					                .append(" ").append(jsonObject.getString("start_time")).toString());
					taskDetail.setHeartRate(jsonObject.getDouble("Heart_rate"));
					taskDetail.setSportDistance(jsonObject.getDouble("sport_distance"));
					taskDetail.setLatlng(jsonObject.getString("longitude_latitude"));
					taskDetail.setMonitoringEquipment(jsonObject.getInt("monitoring_equipment"));
					taskDetail.setSportVelocity(jsonObject.getDouble("sprots_velocity"));
					taskDetail.setStepNum(jsonObject.getInt("step_num"));
					taskDetail.setSportTime(jsonObject.getString("sprts_time"));
					taskDetail.setUserId(jsonObject.getInt("uid"));
					taskDetail.setSwimType(jsonObject.getInt("sports_swim_type"));
					// maptype is required here, unlike getSportTimeList, which does not read it.
					taskDetail.setMapType(jsonObject.getInt("maptype"));
					// An empty-string "sportsdata" leaves the task's record unset.
					if (jsonObject.has("sportsdata") && !"".equals(jsonObject.getString("sportsdata")))
					{
						JSONObject sportsObject = jsonObject.getJSONObject("sportsdata");
						SportRecord sportRecord = new SportRecord();
						sportRecord.setTime(sportsObject.getString("time"));
						// sportsdata's lasttime is stored in the record's distance field, while
						// the feed parsers fill distance from sport_distance.
						sportRecord.setDistance(sportsObject.getString("lasttime"));
						taskDetail.setSettings(sportRecord);
					}
					localList1.add(taskDetail);
				}
				taskList.setTasks(localList1);
				return localList1;
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return localList1;
	}

	public static QueryResult follow(String sessionId, String value) throws ServerException
	{
		// postUserOperation receives the session id and value.
		ResponseStatus msg = ApiRequest.postUserOperation(sessionId, value);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		try
		{
			// There is no session_out check here; status is the raw flag.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static SportsInfo fetchSportsInfo(String sessionId, int taskId, int type)
	{
		// taskId and type go to fetchSportsInfo. getUserInfo sends the same request with a uid in
		// the type position.
		ResponseStatus msg = ApiRequest.fetchSportsInfo(sessionId, taskId, type);
		// null when the request fails or "data" is not an array. An empty array gives a SportsInfo
		// with no fields set.
		SportsInfo sportsInfo;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			sportsInfo = null;
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				sportsInfo = new SportsInfo();
				if (jsonArray.length() > 0)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					sportsInfo.setStartTime(new StringBuilder(String.valueOf(jsonObject.getString("current_times")))
					                .append(" ").append(jsonObject.getString("start_time")).toString());
					sportsInfo.setSportsType(jsonObject.getInt("Sports_type_task"));
					sportsInfo.setEquipment(jsonObject.getInt("monitoring_equipment"));
					// sprts_time is read as an int here, while the task parsers keep the same key
					// as text.
					sportsInfo.setSportsTime(jsonObject.getInt("sprts_time"));
					sportsInfo.setDistance(jsonObject.getDouble("sport_distance"));
					sportsInfo.setCalorie(jsonObject.getDouble("sprots_Calorie"));
					sportsInfo.setVelocity(jsonObject.getDouble("sprots_velocity"));
					sportsInfo.setHeartRate(jsonObject.getDouble("Heart_rate"));
					sportsInfo.setTrack(jsonObject.getString("longitude_latitude"));
					sportsInfo.setStepNum(jsonObject.getInt("step_num"));
					sportsInfo.setMapType(jsonObject.getInt("maptype"));
				}
				// sportsInfo is never null when this log runs.
				Log.v("getSportsInfo", "getSportsInfo " + sportsInfo.toString());
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} else
		{
			sportsInfo = null;
		}
		return sportsInfo;
	}

	public static List getTopList(String sessionId) throws ServerException, NetworkException
	{
		// loadFindFeed takes only the session id, so there is no paging.
		ResponseStatus msg = ApiRequest.loadFindFeed(sessionId);
		// null on a failed request. Entries must carry content, inputtime, comefrom, like_count
		// and ilike, or the parse stops at that entry.
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			try
			{
				JSONArray localJSONArray = new JSONObject(content).getJSONArray("data");
				if (localJSONArray != null && localJSONArray.length() > 0)
				{
					int totalCount = localJSONArray.length();
					for (int i = 0; i < totalCount; i++)
					{
						CommentListener post = new CommentListener();
						JSONObject localJSONObject = localJSONArray.getJSONObject(i);
						post.setId(localJSONObject.getString("id"));
						post.setUid(localJSONObject.getInt("uid"));
						if (localJSONObject.getInt("sex") == 1)
						{
							post.setSex("man");
						} else
						{
							post.setSex("woman");
						}
						post.setContent(localJSONObject.getString("content"));
						post.setName(localJSONObject.getString("name"));
						post.setImg(localJSONObject.getString("img"));
						post.setInputTime(Long.valueOf(localJSONObject.getLong("inputtime")));
						if (localJSONObject.has("if_fans"))
						{
							post.setIfFans(localJSONObject.getInt("if_fans"));
						}
						post.setComeFrom(localJSONObject.getString("comefrom"));
						if (localJSONObject.has("pic"))
						{
							JSONArray picArray = localJSONObject.getJSONArray("pic");
							int picCount = picArray.length();
							String[] pics = new String[picCount];
							String[] bigPics = new String[picCount];
							for (int j = 0; j < picCount; j++)
							{
								pics[j] = (String) picArray.get(j);
								bigPics[j] = pics[j].replace("s_", "b_");
							}
							post.setPics(pics);
							post.setBigPics(bigPics);
							if (picCount == 1)
							{
								post.setPicWidth(localJSONObject.getInt("pic_width"));
								post.setPicHeight(localJSONObject.getInt("pic_height"));
							}
						}
						if (localJSONObject.has("topiccat"))
						{
							ArrayList topicList = new ArrayList();
							if (!"".equals(localJSONObject.getString("topiccat")))
							{
								JSONArray topicArray = localJSONObject.getJSONArray("topiccat");
								int topicCount = topicArray.length();
								for (int j = 0; j < topicCount; j++)
								{
									JSONObject topicObject = topicArray.getJSONObject(j);
									TopicTag tag = new TopicTag();
									tag.setId(topicObject.getString("id"));
									tag.setTitle(topicObject.getString("title"));
									topicList.add(tag);
								}
							}
							post.setTopics(topicList);
						}
						if (localJSONObject.has("sportsdata")
						                && !"".equals(localJSONObject.getString("sportsdata")))
						{
							JSONObject sportsObject = localJSONObject.getJSONObject("sportsdata");
							SportRecord sportRecord = new SportRecord();
							sportRecord.setTime(sportsObject.getString("time"));
							sportRecord.setDistance(sportsObject.getString("sport_distance"));
							post.setSportsData(sportRecord);
						}
						if (localJSONObject.has("comment"))
						{
							ArrayList commentList = new ArrayList();
							JSONArray commentArray = localJSONObject.getJSONArray("comment");
							int commentCount = commentArray.length();
							for (int j = 0; j < commentCount; j++)
							{
								JSONObject commentObject = commentArray.getJSONObject(j);
								CommentDetail comment = new CommentDetail();
								comment.setId(commentObject.getString("id"));
								comment.setUid(commentObject.getString("uid"));
								comment.setContent(commentObject.getString("content"));
								comment.setWav(commentObject.getString("wav"));
								comment.setWavTime(commentObject.getString("wavtime"));
								comment.setInputTime(commentObject.getString("inputtime"));
								comment.setName(commentObject.getString("name"));
								comment.setImg(commentObject.getString("img"));
								comment.setSex(commentObject.getString("sex"));
								comment.setToName(commentObject.getString("to_name"));
								comment.setToImg(commentObject.getString("to_img"));
								comment.setToSex(commentObject.getString("to_sex"));
								commentList.add(comment);
							}
							post.setComments(commentList);
							post.setCommentCount(localJSONObject.getInt("comment_count"));
						}
						if (localJSONObject.has("like"))
						{
							ArrayList likeList = new ArrayList();
							if (!"".equals(localJSONObject.getString("like")))
							{
								JSONArray likeArray = localJSONObject.getJSONArray("like");
								int likeCount = likeArray.length();
								for (int j = 0; j < likeCount; j++)
								{
									JSONObject likeObject = likeArray.getJSONObject(j);
									LikeEntry like = new LikeEntry();
									like.setUid(likeObject.getString("uid"));
									like.setName(likeObject.getString("name"));
									like.setImg(likeObject.getString("img"));
									like.setSex(likeObject.getString("sex"));
									likeList.add(like);
								}
							}
							post.setLikes(likeList);
						}
						post.setLikeCount(localJSONObject.getInt("like_count"));
						post.setLiked(localJSONObject.getInt("ilike") == 1);
						localList1.add(post);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.e("ApiJsonParser", "lst-------------" + localList1.size());
			Log.i("ApiJsonParser", "find list=" + content);
		}
		return localList1;
	}

	public static List fetchPictureMessages(String sessionId, int page) throws ServerException,
	                NetworkException
	{
		// fetchPictureMessages gets the session id and page.
		ResponseStatus msg = ApiRequest.fetchPictureMessages(sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				ActivityMessage message = new ActivityMessage();
				message.setId(localJSONObject.getInt("id"));
				message.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				message.setName(localJSONObject.getString("name"));
				message.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				message.setAddTime(localJSONObject.getLong("add_time"));
				message.setBirthday(localJSONObject.getString("brithday"));
				message.setPicId(localJSONObject.getInt("picid"));
				// img and pimg both get the fixed host prefix. picid and gain_calorie are read as
				// ints.
				message.setPicImg("http://sportsapp.example" + localJSONObject.getString("pimg"));
				message.setGainCalorie(localJSONObject.getInt("gain_calorie"));
				localList1.add(message);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static QueryResult deleteAllHeartRecords(String sessionId) throws ServerException, NetworkException
	{
		// deleteHeartRate takes only the session id. Neither declared exception is thrown; failure
		// is reported as null.
		ResponseStatus msg = ApiRequest.deleteHeartRate(sessionId);
		QueryResult queryResult;
		// null when the request fails. Status becomes 1 only for flag 0; any other flag keeps the
		// default. A parse error returns the QueryResult as far as it got.
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			queryResult = null;
			try
			{
				queryResult = new QueryResult();
				JSONObject json = new JSONObject(content).getJSONObject("data");
				if (json.getInt("flag") == 0)
				{
					queryResult.setStatus(1);
				}
				queryResult.setData(json.getString("msg"));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			// The body is logged after the parse.
			Log.i("deleteXinlv", content);
		} else
		{
			queryResult = null;
		}
		return queryResult;
	}

	public static QueryResult deleteSportTask(String sessionId, int taskId, int type) throws ServerException, NetworkException
	{
		// taskId and type go to deleteSportsTaskById.
		ResponseStatus msg = ApiRequest.deleteSportsTaskById(sessionId, taskId, type);
		QueryResult queryResult;
		// Same contract as deleteHeartRate: null on a failed request, status 1 only for flag 0.
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			queryResult = null;
			try
			{
				queryResult = new QueryResult();
				JSONObject json = new JSONObject(content).getJSONObject("data");
				if (json.getInt("flag") == 0)
				{
					queryResult.setStatus(1);
				}
				queryResult.setData(json.getString("msg"));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("deleteSportsTaskById", content);
		} else
		{
			queryResult = null;
		}
		return queryResult;
	}

	public static QueryResult uploadAvatar(String sessionId, String value)
	                throws ServerException
	{
		// postAccountOperation receives the session id and value.
		ResponseStatus msg = ApiRequest.postAccountOperation(sessionId, value);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// There is no session_out check here; status is the raw flag.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static List fetchVisitors(String sessionId, int page) throws ServerException,
	                NetworkException
	{
		// VisitorLoadThread passes its pageIndex here, advancing it as it does so.
		ResponseStatus msg = ApiRequest.fetchVisitors(sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				UserNearby localUserNearby = new UserNearby();
				localUserNearby.setId(localJSONObject.getInt("id"));
				localUserNearby.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				localUserNearby.setName(localJSONObject.getString("name"));
				// Only id, img, name, sex, add_time and brithday are read. distance and follow
				// status stay unset.
				localUserNearby.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				// time comes from add_time here, while the nearby lists use local_time.
				localUserNearby.setTime(localJSONObject.getLong("add_time"));
				localUserNearby.setBirthday(localJSONObject.getString("brithday"));
				localList1.add(localUserNearby);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static QueryResult uploadImage(String sessionId) throws ServerException
	{
		// uploadImage takes only the session id.
		ResponseStatus msg = ApiRequest.uploadImage(sessionId);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.i("content", content);
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			if (json.has("flag"))
			{
				int flag = json.getInt("flag");
				if (flag == 0)
				{
					queryResult.setStatus(1);
					Log.i("flag", queryResult.getStatus() + "---" + flag);
				} else
				{
					queryResult.setStatus(-1);
				}
			}
			// data carries the uploaded image URL here rather than a message.
			if (json.has("imgurl"))
			{
				queryResult.setData(json.getString("imgurl"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static QueryResult syncUserData(String sessionId, int id) throws ServerException,
	                NetworkException
	{
		// postSessionChange gets the session id and id.
		ResponseStatus msg = ApiRequest.postSessionChange(sessionId, id);
		QueryResult queryResult = new QueryResult();
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		String replyMsg = new String();
		try
		{
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			replyMsg = json.getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(replyMsg))
		{
			throw new NetworkException(replyMsg);
		}
		return queryResult;
	}

	public static QueryResult deleteSportMediaById(String sessionId, int mediaId, int type)
	{
		// Declares no exceptions. A failed request returns null.
		ResponseStatus msg = ApiRequest.deleteSportMediaById(sessionId, mediaId, type);
		QueryResult queryResult;
		// Same contract as deleteHeartRate: null on a failed request, status 1 only for flag 0.
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			queryResult = null;
			try
			{
				queryResult = new QueryResult();
				JSONObject json = new JSONObject(content).getJSONObject("data");
				if (json.getInt("flag") == 0)
				{
					queryResult.setStatus(1);
				}
				queryResult.setData(json.getString("msg"));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("deleteSportMediaById", content);
		} else
		{
			queryResult = null;
		}
		return queryResult;
	}

	public static QueryResult logout(String sessionId, String value) throws ServerException, NetworkException
	{
		// postAccountChange receives the session id and value.
		ResponseStatus msg = ApiRequest.postAccountChange(sessionId, value);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		Log.v("ApiJson", "content --> " + content);
		try
		{
			// There is no session_out check here; status is the raw flag.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static QueryResult verifyLogin(String username, String userpass) throws ServerException
	{
		// Unlike the login methods above, this reads only flag and msg, not fstatus.
		ResponseStatus msg = ApiRequest.verifyLogin(username, userpass);
		QueryResult queryResult = new QueryResult();
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		Log.v("login", result);
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			queryResult.setStatus(jsonObject.getInt("flag"));
			queryResult.setData(jsonObject.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static ResponseStatus getTrainCount(String key)
	{
		// Returns the raw ResponseStatus unparsed; the caller checks isSuccess() itself.
		return ApiRequest.requestByKey(key);
	}

	public static ActivityDetailInfo fetchActivityDetail(String sessionId, int activityId, int times)
	                throws ServerException
	{
		Log.i("\u5f53\u524d\u7684times", "-----" + times);
		// The route text selects the activity info call on the server.
		ResponseStatus msg = ApiRequest.fetchActivityDetail(sessionId, activityId, times,
		                "m=Webapp&a=activityinfo");
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		Log.i("ApiJsonParser", "action info=" + content);
		ActivityDetailInfo detailInfo = null;
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			// detailInfo is created before any field is read, so a bad field returns a partly
			// filled object. It is null only when "data" is not an object.
			detailInfo = new ActivityDetailInfo();
			Integer.parseInt(jsonObject.getString("id"));
			// title through thrurl are required. A missing one returns the object with only the
			// fields read before it.
			detailInfo.title = jsonObject.getString("title");
			detailInfo.titleImg = jsonObject.getString("biaoti_img");
			detailInfo.rewardImg = jsonObject.getString("jiangli_img");
			detailInfo.activityTime = jsonObject.getString("activity_time");
			detailInfo.content = jsonObject.getString("content");
			detailInfo.joinType = jsonObject.getString("canjia_type");
			detailInfo.explain = jsonObject.getString("act_explain");
			// events_show is an int, while the other fields read around it are text.
			detailInfo.eventsShow = jsonObject.getInt("events_show");
			detailInfo.thirdUrl = jsonObject.getString("thrurl");
			Log.i("oooooo", "\u4e0b\u8f7d\u4e0b\u6765\u7684\u6d3b\u52a8\u8bf4\u660e" + detailInfo.explain.toString());
			// id arrives as text and must hold an integer, since NumberFormatException is not
			// caught.
			detailInfo.id = Integer.parseInt(jsonObject.getString("id"));
			List findList = new ArrayList();
			// findslist is required; without it the method returns the object with no finds set.
			JSONArray findArray = jsonObject.getJSONArray("findslist");
			Log.i("oooooo", "findslist" + findArray.toString());
			int findCount = findArray.length();
			for (int i = 0; i < findCount; i++)
			{
				JSONObject findObject = findArray.getJSONObject(i);
				FindItem findItem = new FindItem();
				findItem.setComeFrom(findObject.getString("comefrom"));
				findItem.setContent(findObject.getString("content"));
				findItem.setUid(findObject.getInt("uid"));
				findItem.setImg(findObject.getString("img"));
				// inputtime and sex are read as raw ints here.
				findItem.setInputTime(findObject.getInt("inputtime"));
				findItem.setSex(findObject.getInt("sex"));
				findItem.setName(findObject.getString("name"));
				if (findObject.has("pic"))
				{
					JSONArray picArray = findObject.getJSONArray("pic");
					int picCount = picArray.length();
					List picList = new ArrayList();
					int picTotal = picArray.length();
					for (int j = 0; j < picTotal; j++)
					{
						// Each picture is turned into text with toString(). A non-string element
						// is therefore kept, rather than throwing as the casts elsewhere do.
						picList.add(picArray.get(j).toString());
					}
					if (picList != null)
					{
						findItem.setPics(picList);
					}
					// Width and height are read only for a single picture and only when both keys
					// exist, so a missing size never ends the parse here.
					if (picCount == 1 && findObject.has("pic_width") && findObject.has("pic_height"))
					{
						findItem.setPicWidth(findObject.getInt("pic_width"));
						findItem.setPicHeight(findObject.getInt("pic_height"));
					}
				}
				findList.add(findItem);
			}
			detailInfo.setFinds(findList);
			Log.i("ababab", "\u521a\u521a\u4e0b\u8f7d\u4e0b\u6765\u7684\u96c6\u5408\u957f\u5ea6\uff1a" + findList.size());
			return detailInfo;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return detailInfo;
	}

	public static List fetchSportsUploadMessages(String sessionId, int page) throws ServerException,
	                NetworkException
	{
		// fetchSportsUploadMessages gets the session id and page. The body is logged at error
		// level.
		ResponseStatus msg = ApiRequest.fetchSportsUploadMessages(sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		Log.e("sportsUploadMsg<<>>", content);
		String msgInfo = new String();
		try
		{
			msgInfo = new JSONObject(content).getJSONObject("data").getString("msg");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		if ("session_out".equals(msgInfo))
			throw new NetworkException(msgInfo);
		try
		{
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				ActivityMessage message = new ActivityMessage();
				message.setId(localJSONObject.getInt("id"));
				message.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				message.setName(localJSONObject.getString("name"));
				message.setSex(localJSONObject.getInt("sex") == 1 ? "man" : "woman");
				message.setAddTime(localJSONObject.getLong("add_time"));
				// type, detailtype and taskid are required ints.
				message.setType(localJSONObject.getInt("type"));
				message.setDetailType(localJSONObject.getInt("detailtype"));
				message.setTaskId(localJSONObject.getInt("taskid"));
				localList1.add(message);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static QueryResult deleteHeartRecord(String sessionId, String recordId) throws ServerException, NetworkException
	{
		// deleteHeartRateRecord receives the session id and recordId.
		ResponseStatus msg = ApiRequest.deleteHeartRateRecord(sessionId, recordId);
		QueryResult queryResult;
		// Same contract as deleteHeartRate: null on a failed request, status 1 only for flag 0.
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			queryResult = null;
			try
			{
				queryResult = new QueryResult();
				JSONObject json = new JSONObject(content).getJSONObject("data");
				if (json.getInt("flag") == 0)
				{
					queryResult.setStatus(1);
				}
				queryResult.setData(json.getString("msg"));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("deleteXinlv", content);
		} else
		{
			queryResult = null;
		}
		return queryResult;
	}

	public static List getMediaListByTaskId(String sessionId, int taskId)
	{
		// taskId goes to getMediaListByTaskid.
		ResponseStatus msg = ApiRequest.getMediaListByTaskid(sessionId, taskId);
		// null on a failed request. An empty array gives an empty list.
		List localList1 = null;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			Log.i("content", content);
			localList1 = new ArrayList();
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray.length() > 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						MediaItem mediaItem = new MediaItem();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// Every field is required. A missing one ends the loop with the items
						// before it.
						mediaItem.setId(jsonObject.getInt("id"));
						mediaItem.setUid(jsonObject.getInt("uid"));
						mediaItem.setType(jsonObject.getInt("type"));
						mediaItem.setDurations(jsonObject.getInt("durations"));
						mediaItem.setLocation(jsonObject.getString("location"));
						mediaItem.setPath(jsonObject.getString("path"));
						mediaItem.setTitle(jsonObject.getString("title"));
						mediaItem.setWidth(jsonObject.getInt("width"));
						mediaItem.setHeight(jsonObject.getInt("height"));
						mediaItem.setMapType(jsonObject.getInt("maptype"));
						localList1.add(mediaItem);
						Log.v("getMediaListByTaskid", "getMediaListByTaskid " + mediaItem.toString());
					}
					return localList1;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return localList1;
	}

	public static List fetchGroupList(String sessionId, int page, int type)
	{
		// page and type go to fetchGroupList.
		ResponseStatus msg = ApiRequest.fetchGroupList(sessionId, page, type);
		// null on a failed request. An empty array gives an empty list.
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						GroupItem groupItem = new GroupItem();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// The GroupItem fields are set directly, and img gets the fixed host
						// prefix.
						groupItem.id = jsonObject.getInt("id");
						groupItem.name = jsonObject.getString("name");
						groupItem.img = "http://sportsapp.example" + jsonObject.getString("img");
						localList1.add(groupItem);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("ApiJsonParser", "action list=" + content);
		}
		return localList1;
	}

	public static GoodsEvent fetchGoodsEvent(String sessionId) throws ServerException
	{
		// fetchGoodsEvent takes only the session id.
		ResponseStatus msg = ApiRequest.fetchGoodsEvent(sessionId);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		GoodsEvent goodsEvent = new GoodsEvent();
		String content = msg.getErrorMessage();
		Log.i("content", content);
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			// Every field is optional. An empty data object gives a GoodsEvent with defaults.
			if (jsonObject.has("id"))
			{
				goodsEvent.setId(jsonObject.getInt("id"));
			}
			if (jsonObject.has("title"))
			{
				goodsEvent.setTitle(jsonObject.getString("title"));
			}
			if (jsonObject.has("thumb"))
			{
				goodsEvent.setThumb(jsonObject.getString("thumb"));
			}
			if (jsonObject.has("start_time"))
			{
				goodsEvent.setStartTime(jsonObject.getString("start_time"));
			}
			if (jsonObject.has("end_time"))
			{
				goodsEvent.setEndTime(jsonObject.getString("end_time"));
			}
			if (jsonObject.has("url"))
			{
				goodsEvent.setUrl(jsonObject.getString("url"));
			}
			if (jsonObject.has("price"))
			{
				goodsEvent.setPrice(jsonObject.getInt("price"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return goodsEvent;
	}

	public static List fetchInviteUsers(String sessionId, int page) throws ServerException, NetworkException
	{
		// fetchInviteUsers gets the session id and page.
		ResponseStatus msg = ApiRequest.fetchInviteUsers(sessionId, page);
		List localList1 = new ArrayList();
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		Log.i("getInviteSports", "get InviteUser:" + content);
		try
		{
			// There is no session probe here. A session_out object under data ends in an empty
			// list, not NetworkException.
			JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject localJSONObject = (JSONObject) jsonArray.opt(i);
				InviteUser inviteUser = new InviteUser();
				inviteUser.setId(localJSONObject.getInt("id"));
				inviteUser.setName(localJSONObject.getString("name"));
				inviteUser.setAddTime(localJSONObject.getLong("add_time"));
				inviteUser.setImg("http://sportsapp.example" + localJSONObject.getString("img"));
				// sex stays the raw int here, while most parsers map 1 to "man" and anything else
				// to "woman".
				inviteUser.setSex(localJSONObject.getInt("sex"));
				localList1.add(inviteUser);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localList1;
	}

	public static List fetchCalorieRank(String sessionId, int page, int type)
	{
		ResponseStatus msg = ApiRequest.fetchCalorieRank(sessionId, page, type);
		// null on a failed request. An empty array gives an empty list.
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						CalorieRankItem rankItem = new CalorieRankItem();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						rankItem.id = jsonObject.getInt("id");
						rankItem.name = jsonObject.getString("name");
						rankItem.img = "http://sportsapp.example" + jsonObject.getString("img");
						// calories and times are kept as text.
						rankItem.calories = jsonObject.getString("calories");
						rankItem.times = jsonObject.getString("times");
						localList1.add(rankItem);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("ApiJsonParser", "rank list=" + content);
		}
		return localList1;
	}

	public static SportTaskDetail fetchTaskDetail(String sessionId, int type) throws ServerException, NetworkException
	{
		// getLastTaskInfo takes the session id and type.
		ResponseStatus msg = ApiRequest.getLastTaskInfo(sessionId, type);
		// null on a failed request or an empty array; only the first element is read.
		SportTaskDetail taskDetail = null;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray.length() > 0)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					taskDetail = new SportTaskDetail();
					// Same fields as getSportTimeList, taken from the first array element only.
					taskDetail.setCalorie(jsonObject.getInt("sprots_Calorie"));
					taskDetail.setId(jsonObject.getInt("id"));
					taskDetail.setStartTime(jsonObject.getString("start_time"));
					taskDetail.setTimes(jsonObject.getString("current_times"));
					taskDetail.setSportsType(jsonObject.getInt("Sports_type_task"));
					taskDetail.setStartTime(new StringBuilder(String.valueOf(jsonObject.getString("current_times")))
					                .append(" ").append(jsonObject.getString("start_time")).toString());
					taskDetail.setHeartRate(jsonObject.getDouble("Heart_rate"));
					taskDetail.setSportDistance(jsonObject.getDouble("sport_distance"));
					taskDetail.setLatlng(jsonObject.getString("longitude_latitude"));
					taskDetail.setMonitoringEquipment(jsonObject.getInt("monitoring_equipment"));
					taskDetail.setSportVelocity(jsonObject.getDouble("sprots_velocity"));
					taskDetail.setStepNum(jsonObject.getInt("step_num"));
					taskDetail.setSportTime(jsonObject.getString("sprts_time"));
					taskDetail.setUserId(jsonObject.getInt("uid"));
					taskDetail.setSwimType(jsonObject.getInt("sports_swim_type"));
				}
				// taskDetail is logged even when it is still null.
				Log.v("getLastTaskInfo", "getLastTaskInfo " + taskDetail);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return taskDetail;
	}

	public static ArrayList getZanList(String sessionId, int page, int type) throws ServerException, NetworkException
	{
		// page and type go to fetchFollowFindUsers.
		ResponseStatus msg = ApiRequest.fetchFollowFindUsers(sessionId, page, type);
		// null on a failed request. An empty array gives an empty list.
		ArrayList localList1 = null;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			localList1 = new ArrayList();
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0)
				{
					int totalCount = jsonArray.length();
					for (int i = 0; i < totalCount; i++)
					{
						FriendInfo friendInfo = new FriendInfo();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// find_id, if_fans, img, name, sex, time and uid are required. sex is kept
						// as the raw int.
						friendInfo.setFindId(jsonObject.getInt("find_id"));
						friendInfo.setIfFans(jsonObject.getInt("if_fans"));
						friendInfo.setImg(jsonObject.getString("img"));
						friendInfo.setName(jsonObject.getString("name"));
						friendInfo.setSex(jsonObject.getInt("sex"));
						friendInfo.setTime(jsonObject.getString("time"));
						friendInfo.setUid(jsonObject.getInt("uid"));
						// When present, "sportsdata" must be an object. An empty string there ends
						// the parse.
						if (jsonObject.has("sportsdata"))
						{
							JSONObject sportsObject = jsonObject.getJSONObject("sportsdata");
							SportRecord sportRecord = new SportRecord();
							sportRecord.setDistance(sportsObject.getString("sport_distance"));
							sportRecord.setTime(sportsObject.getString("time"));
							friendInfo.setSportsData(sportRecord);
						}
						localList1.add(friendInfo);
					}
					return localList1;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return localList1;
	}

	public static ActionInfo fetchActionInfo(String sessionId, int actionId) throws ServerException
	{
		// The last argument picks the server route. The same request builder serves the pay and
		// apply calls with other routes.
		ResponseStatus msg = ApiRequest.fetchActionData(sessionId, actionId, "m=Activity&a=info");
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		Log.i("ApiJsonParser", "action info=" + content);
		ActionInfo actionInfo = null;
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			actionInfo = new ActionInfo();
			// id must be integer text. Both thumb and content get the host prefix, so content
			// becomes a URL like thumb.
			actionInfo.id = Integer.parseInt(jsonObject.getString("id"));
			actionInfo.title = jsonObject.getString("title");
			actionInfo.thumb = "http://sportsapp.example" + jsonObject.getString("thumb");
			actionInfo.startTime = jsonObject.getString("start_time");
			actionInfo.endTime = jsonObject.getString("end_time");
			actionInfo.activityTime = jsonObject.getString("activity_time");
			actionInfo.content = "http://sportsapp.example" + jsonObject.getString("content");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return actionInfo;
	}

	public static PayOrder fetchMallOrderInfo(String sessionId, int goodsId, int type)
	                throws ServerException
	{
		// fetchOrderInfo is the same request createOrder sends. This method reads the PayOrder
		// keys.
		ResponseStatus msg = ApiRequest.fetchOrderInfo(sessionId, goodsId, type);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		PayOrder payOrder = new PayOrder();
		String content = msg.getErrorMessage();
		Log.i("content", content);
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			// Every key is optional, and absent ones keep their defaults.
			if (jsonObject.has("id"))
			{
				payOrder.setId(jsonObject.getInt("id"));
			}
			if (jsonObject.has("order_nu"))
			{
				payOrder.setOrderNo(jsonObject.getString("order_nu"));
			}
			if (jsonObject.has("uid"))
			{
				payOrder.setUid(jsonObject.getInt("uid"));
			}
			if (jsonObject.has("mlsid"))
			{
				payOrder.setMlsId(jsonObject.getInt("mlsid"));
			}
			if (jsonObject.has("mls_name"))
			{
				payOrder.setMlsName(jsonObject.getInt("mls_name"));
			}
			if (jsonObject.has("mls_price"))
			{
				payOrder.setMlsPrice(jsonObject.getInt("mls_price"));
			}
			if (jsonObject.has("user_name"))
			{
				payOrder.setUserName(jsonObject.getString("user_name"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return payOrder;
	}

	public static String fetchActionPayInfo(String sessionId, int actionId)
	{
		ResponseStatus msg = ApiRequest.fetchActionData(sessionId, actionId, "m=Activity&a=pay");
		String payInfo = null;
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				// Returns the "pay" text as sent. null on a failed request or a reply without it.
				payInfo = new JSONObject(content).getJSONObject("data").getString("pay");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("ApiJsonParser", "pay info=" + content);
		}
		return payInfo;
	}

	public static GoodsInfo createOrder(String sessionId, int goodsId, int type)
	                throws ServerException, NetworkException
	{
		// type and goodsId are logged before the request is sent.
		Log.e("Flg", "\u6253\u5370" + type + "\u503c,\u5546\u54c1id:" + goodsId);
		ResponseStatus msg = ApiRequest.fetchOrderInfo(sessionId, goodsId, type);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		Log.e("GoodsInfo", content);
		// goodsInfo is created after the success check, so a failed request throws instead of
		// returning it empty.
		GoodsInfo goodsInfo = new GoodsInfo();
		try
		{
			// Every field is optional. A failed parse returns the GoodsInfo with the fields set so
			// far.
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			if (jsonObject != null)
			{
				if (jsonObject.has("id"))
				{
					goodsInfo.setId(jsonObject.getInt("id"));
				}
				if (jsonObject.has("uid"))
				{
					goodsInfo.setUid(jsonObject.getInt("uid"));
				}
				if (jsonObject.has("gid"))
				{
					goodsInfo.setGoodsId(jsonObject.getInt("gid"));
				}
				if (jsonObject.has("order_nu"))
				{
					goodsInfo.setOrderNo(jsonObject.getString("order_nu"));
				}
				if (jsonObject.has("goods_name"))
				{
					goodsInfo.setGoodsName(jsonObject.getString("goods_name"));
				}
				if (jsonObject.has("goods_price"))
				{
					goodsInfo.setGoodsPrice(jsonObject.getInt("goods_price"));
				}
				if (jsonObject.has("goods_xjprice"))
				{
					goodsInfo.setGoodsXjPrice(jsonObject.getInt("goods_xjprice"));
				}
				if (jsonObject.has("goods_num"))
				{
					goodsInfo.setGoodsNum(jsonObject.getInt("goods_num"));
				}
				if (jsonObject.has("user_name"))
				{
					goodsInfo.setUserName(jsonObject.getString("user_name"));
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return goodsInfo;
	}

	public static QueryResult applyAction(String sessionId, int actionId) throws ServerException
	{
		ResponseStatus msg = ApiRequest.fetchActionData(sessionId, actionId, "m=Activity&a=apply");
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		QueryResult queryResult = new QueryResult();
		String content = msg.getErrorMessage();
		try
		{
			// status is the raw flag and data the msg text; there is no session_out check.
			JSONObject json = new JSONObject(content).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	public static List getActivityList(String sessionId, int page) throws ServerException, NetworkException
	{
		// fetchActionList gets the session id and page.
		ResponseStatus msg = ApiRequest.fetchActionList(sessionId, page);
		// null on a failed request. An empty array gives an empty list.
		List localList1 = null;
		if (msg.isSuccess())
		{
			localList1 = new ArrayList();
			String content = msg.getErrorMessage();
			Log.e("ApiJsonParser", "\u6d3b\u52a8----" + content);
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						ActivityItem activityItem = new ActivityItem();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						activityItem.id = jsonObject.getInt("id");
						activityItem.title = jsonObject.getString("title");
						// thumb is stored without the host prefix.
						activityItem.thumb = jsonObject.getString("thumb");
						activityItem.activityTime = jsonObject.getString("activity_time");
						// url and thrurl are required text.
						activityItem.url = jsonObject.getString("url");
						activityItem.thirdUrl = jsonObject.getString("thrurl");
						localList1.add(activityItem);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("ApiJsonParser", "action list=" + content);
		}
		return localList1;
	}

	public static NewCommentInfo getUnreadCommentInfo(String sessionId, int uid)
	{
		NewCommentInfo commentInfo = new NewCommentInfo();
		// fetchNewCommentInfo takes the session id and uid.
		ResponseStatus msg = ApiRequest.fetchNewCommentInfo(sessionId, uid);
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
				// new_comment is read before the count, so without it neither field is set. A
				// failed request still returns a non-null, empty NewCommentInfo.
				JSONObject commentObject = jsonObject.getJSONObject("new_comment");
				commentInfo.setNewCommentCount(jsonObject.getInt("new_comment_count"));
				commentInfo.setImg(commentObject.getString("img"));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.i("ApiJsonParser", "find list=" + content);
		}
		return commentInfo;
	}

	// 评论类型为 0，点赞类型为 1；解析出错或无数据时返回 null
	public static List fetchCommentNotices(String sessionId, int page)
	{
		// The three outcomes differ. A failed request returns the empty noticeList. An empty
		// "data" array or any JSONException returns localList1, which is null.
		List localList1 = null;
		List noticeList = new ArrayList();
		// fetchCommentNotices gets the session id and page.
		ResponseStatus msg = ApiRequest.fetchCommentNotices(sessionId, page);
		if (msg.isSuccess())
		{
			String content = msg.getErrorMessage();
			try
			{
				JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
				if (jsonArray == null || jsonArray.length() == 0)
				{
					return localList1;
				}
				String picUrl = null;
				// picUrl is declared outside the loop and never cleared. An entry without "pic"
				// therefore gives its notices the picture of the nearest earlier entry that had
				// one. Until some entry has a picture, pic is null.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					if (jsonObject.has("pic"))
					{
						JSONArray picArray = jsonObject.getJSONArray("pic");
						// Only the first picture of an entry is used. An empty "pic" array makes
						// getString(0) throw, and that ends the whole parse with null.
						if (picArray != null || picUrl.length() > 0)
						{
							picUrl = picArray.getString(0);
						}
					}
					if (jsonObject.has("comment"))
					{
						JSONArray commentArray = jsonObject.getJSONArray("comment");
						for (int j = 0; j < commentArray.length(); j++)
						{
							JSONObject commentObject = commentArray.getJSONObject(j);
							CommentNotice notice = new CommentNotice();
							// Comment notices get type 0 and carry the full comment fields,
							// including is_delete.
							notice.type = 0;
							notice.pic = picUrl;
							notice.id = commentObject.getString("id");
							notice.findId = commentObject.getString("find_id");
							notice.uid = commentObject.getString("uid");
							notice.content = commentObject.getString("content");
							notice.wav = commentObject.getString("wav");
							notice.wavTime = commentObject.getString("wavtime");
							notice.inputTime = commentObject.getString("inputtime");
							notice.name = commentObject.getString("name");
							notice.img = commentObject.getString("img");
							notice.time = commentObject.getString("time");
							notice.isDelete = commentObject.getInt("is_delete");
							noticeList.add(notice);
						}
					}
					if (jsonObject.has("like"))
					{
						JSONArray likeArray = jsonObject.getJSONArray("like");
						for (int j = 0; j < likeArray.length(); j++)
						{
							JSONObject likeObject = likeArray.getJSONObject(j);
							CommentNotice notice = new CommentNotice();
							// Like notices get type 1 and carry only find_id, uid, inputtime, name
							// and img. The comment-only fields are left unset.
							notice.type = 1;
							notice.pic = picUrl;
							notice.findId = likeObject.getString("find_id");
							notice.uid = likeObject.getString("uid");
							notice.inputTime = likeObject.getString("inputtime");
							notice.name = likeObject.getString("name");
							notice.img = likeObject.getString("img");
							noticeList.add(notice);
						}
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				return localList1;
			}
		}
		return noticeList;
	}

	public static QueryResult submitRecordById(String sessionId, int id) throws NetworkException
	{
		ResponseStatus msg = ApiRequest.submitRecordById(sessionId, id);
		QueryResult queryResult = new QueryResult();
		// Same contract as saveUserRecord: a failed request returns an all-default QueryResult,
		// and flag 0 maps to 1, anything else to -1.
		if (msg.isSuccess())
		{
			String result = msg.getErrorMessage();
			Log.i("content", result);
			String msgString = new String();
			try
			{
				JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
				// id is read first, so a reply without it leaves status and data unset.
				queryResult.setPage(jsonObject.getInt("id"));
				int flag = jsonObject.getInt("flag");
				if (flag == 0)
				{
					queryResult.setStatus(1);
					Log.i("flag", queryResult.getStatus() + "---" + flag);
				} else
				{
					queryResult.setStatus(-1);
				}
				queryResult.setData(jsonObject.getString("msg"));
				msgString = jsonObject.getString("msg");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			if ("session_out".equals(msgString))
				throw new NetworkException(msgString);
		}
		return queryResult;
	}

	public static ResponseStatus requestTaskData(String sessionId, int id)
	{
		// Returns the raw ResponseStatus unparsed; the caller checks isSuccess() itself.
		return ApiRequest.requestTaskData(sessionId, id);
	}

	public static ResponseStatus requestTaskResult(String sessionId, int id)
	{
		// Returns the raw ResponseStatus unparsed; the caller checks isSuccess() itself.
		return ApiRequest.requestTaskResult(sessionId, id);
	}

	public static PayParams getPrepayInfo(String sessionId, int orderId) throws ServerException
	{
		// The order id goes to the request with the session id, and the reply is logged in full.
		ResponseStatus msg = ApiRequest.fetchWeixinPayParams(sessionId, orderId);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String result = msg.getErrorMessage();
		Log.e("Payid", result);
		// Every field is optional; model is null only when "data" is not an object.
		PayParams model = null;
		try
		{
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
			if (jsonObject != null)
			{
				model = new PayParams();
				// Each key is optional. package is stored through setPackageValue.
				if (jsonObject.has("appid"))
					model.setAppId(jsonObject.getString("appid"));

				if (jsonObject.has("partnerid"))
					model.setPartnerId(jsonObject.getString("partnerid"));

				if (jsonObject.has("package"))
					model.setPackageValue(jsonObject.getString("package"));

				if (jsonObject.has("prepayid"))
					model.setPrepayId(jsonObject.getString("prepayid"));

				if (jsonObject.has("noncestr"))
					model.setNonceStr(jsonObject.getString("noncestr"));

				if (jsonObject.has("timestamp"))
					model.setTimestamp(jsonObject.getString("timestamp"));

				if (jsonObject.has("sign"))
					model.setSign(jsonObject.getString("sign"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return model;
	}

	public static GoodsInfo getGoodsInfo(String sessionId, int goodsId) throws ServerException, NetworkException
	{
		Log.e("Flg", "\u6253\u5370 \u503c\u5546\u54c1id:" + goodsId);
		// fetchGoodsPrice takes the session id and goodsId.
		ResponseStatus msg = ApiRequest.fetchGoodsPrice(sessionId, goodsId);
		if (!msg.isSuccess())
		{
			throw new ServerException("error:" + msg.getErrorMessage());
		}
		String content = msg.getErrorMessage();
		Log.e("Conn", content);
		// Every field is optional; goodsInfo is null only when "data" is not an object.
		GoodsInfo goodsInfo = null;
		try
		{
			JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
			if (jsonObject != null)
			{
				goodsInfo = new GoodsInfo();
				// Only id, goods_price and goods_xjprice are read.
				if (jsonObject.has("id"))
				{
					goodsInfo.setId(jsonObject.getInt("id"));
				}
				if (jsonObject.has("goods_price"))
				{
					goodsInfo.setGoodsPrice(jsonObject.getInt("goods_price"));
				}
				if (jsonObject.has("goods_xjprice"))
				{
					goodsInfo.setGoodsXjPrice(jsonObject.getInt("goods_xjprice"));
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return goodsInfo;
	}

	// The calls below reply {"data":{"flag","msg",...}} or {"data":[...]} like the ones above.

	/** status is the raw flag, data the msg; a failed request throws with its body. */
	private static QueryResult flagReply(ResponseStatus msg) throws ServerException
	{
		// A failed request throws here, so sessionReply and every caller share one failure rule.
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		QueryResult queryResult = new QueryResult();
		try
		{
			JSONObject json = new JSONObject(msg.getErrorMessage()).getJSONObject("data");
			queryResult.setStatus(json.getInt("flag"));
			queryResult.setData(json.getString("msg"));
			// id is optional through optInt, which gives 0 when it is missing. For example
			// {"data":{"flag":0,"msg":"ok","id":7}} yields status 0, data "ok" and page 7. A
			// missing flag ends the parse before msg and id are read.
			queryResult.setPage(json.optInt("id"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return queryResult;
	}

	/** The reply's "data" array; NetworkException when "data" is the session_out object. */
	private static JSONArray listReply(ResponseStatus msg) throws ServerException, NetworkException
	{
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		try
		{
			JSONObject reply = new JSONObject(msg.getErrorMessage());
			// optJSONArray gives null when data is absent or is not an array.
			JSONArray array = reply.optJSONArray("data");
			// Reached only when there is no array. getJSONObject then throws for a missing or
			// non-object data, and the handler turns that into an empty array.
			if (array == null && "session_out".equals(reply.getJSONObject("data").optString("msg")))
				throw new NetworkException("session_out");
			// An object under data whose msg is not session_out also gives an empty array.
			return array == null ? new JSONArray() : array;
		} catch (JSONException e)
		{
			e.printStackTrace();
			return new JSONArray();
		}
	}

	private static QueryResult sessionReply(ResponseStatus msg) throws ServerException, NetworkException
	{
		// flagReply runs first, so a failed request throws ServerException before the session
		// check.
		QueryResult queryResult = flagReply(msg);
		// data holds the reply's msg text, and only the exact text session_out throws.
		if ("session_out".equals(queryResult.getData()))
			throw new NetworkException(queryResult.getData());
		return queryResult;
	}

	public static QueryResult deleteComment(String sessionId, String commentId) throws ServerException
	{
		// Uses flagReply, so there is no session_out check and that text would come back in data.
		return flagReply(ApiRequest.deleteComment(sessionId, commentId));
	}

	public static QueryResult sendItem(String sessionId, String findId) throws ServerException
	{
		// Same flag handling as deleteComment, for the sendItem request.
		return flagReply(ApiRequest.sendItem(sessionId, findId));
	}

	public static QueryResult deletePointsSay(String sessionId, String content) throws ServerException
	{
		// Same flag handling as deleteComment, for the deletePointsSay request.
		return flagReply(ApiRequest.deletePointsSay(sessionId, content));
	}

	public static QueryResult sendNotice(String sessionId, String findId, String text, String extra, int type)
	                throws ServerException, NetworkException
	{
		// Uses sessionReply. findId, text, extra and type go to sendNotice unchanged.
		return sessionReply(ApiRequest.sendNotice(sessionId, findId, text, extra, type));
	}

	/** Status 1 when the server took the task (flag 0), as the detail screen's delete reads it. */
	public static QueryResult submitTask(String sessionId, int uid, int taskId) throws ServerException, NetworkException
	{
		ResponseStatus msg = ApiRequest.submitTask(sessionId, uid, taskId);
		QueryResult queryResult = sessionReply(msg);
		// flagOf parses the body a second time. flag 0 gives status 1, and any other flag, or
		// none, gives 0. For example, flag 2 and a missing flag both give 0.
		queryResult.setStatus(flagOf(msg) == 0 ? 1 : 0);
		return queryResult;
	}

	/** The reply's flag, or -1 when the reply carries none or cannot be parsed. */
	private static int flagOf(ResponseStatus msg)
	{
		try
		{
			// optJSONObject gives null when data is absent or not an object.
			JSONObject data = new JSONObject(msg.getErrorMessage()).optJSONObject("data");
			// -1 is the fallback both for a missing data object and for a missing or non-numeric
			// flag.
			return data == null ? -1 : data.optInt("flag", -1);
		} catch (JSONException e)
		{
			return -1;
		}
	}

	public static QueryResult uploadSportData(int uid, String sessionId, long steps, double distance, double calories,
	                long duration) throws ServerException, NetworkException
	{
		// sessionReply over uploadSportData. steps and duration are longs, distance and calories
		// doubles.
		return sessionReply(ApiRequest.uploadSportData(uid, sessionId, steps, distance, calories, duration));
	}

	public static QueryResult queryCelebration(String uid) throws ServerException, NetworkException
	{
		// Only the uid is sent.
		return sessionReply(ApiRequest.queryCelebration(uid));
	}

	public static QueryResult getActivityInfo(String sessionId, int type, int activityId) throws ServerException,
	                NetworkException
	{
		return sessionReply(ApiRequest.getActivityInfo(sessionId, type, activityId));
	}

	public static QueryResult queryActivityDetail(String sessionId, int activityId) throws ServerException
	{
		// Sends the same request as getActivityInfo with type 0, but through flagReply, so
		// session_out does not become an exception.
		return flagReply(ApiRequest.getActivityInfo(sessionId, 0, activityId));
	}

	/** data holds the JSON text of the plan, the sleep data or the heart record asked for. */
	public static QueryResult queryTrainData(String sessionId, int type, String key) throws ServerException,
	                NetworkException
	{
		// The second argument picks the data set: train here, sleep and heart in the two methods
		// below.
		return sessionReply(ApiRequest.queryData(sessionId, "train", type, key));
	}

	public static QueryResult querySleepData(String sessionId, int type, String key) throws ServerException,
	                NetworkException
	{
		return sessionReply(ApiRequest.queryData(sessionId, "sleep", type, key));
	}

	public static QueryResult getHeartRecord(String sessionId, int type, String key) throws ServerException,
	                NetworkException
	{
		return sessionReply(ApiRequest.queryData(sessionId, "heart", type, key));
	}

	public static String getContent(String sessionId, int uid) throws ServerException, NetworkException
	{
		// Returns the reply's msg text, which sessionReply has already checked for session_out.
		return sessionReply(ApiRequest.getContent(sessionId, uid)).getData();
	}

	/** Returns the id of the new post. */
	public static String submit(String sessionId, String title, String content, String category, String location,
	                String device) throws ServerException
	{
		// The new id is the page that flagReply filled from id. A reply without id gives the text
		// "0".
		return String.valueOf(flagReply(ApiRequest.submit(sessionId, title, content, category, location, device)).getPage());
	}

	public static String submitReply(String sessionId, String title, String code, String type, String content,
	                String extra) throws ServerException
	{
		// Reuses the submit request. type goes where submit passes category, code where it passes
		// location, and extra where it passes device. The msg text is returned.
		return flagReply(ApiRequest.submit(sessionId, title, content, type, code, extra)).getData();
	}

	/** The server time in seconds. */
	public static int getServerTime() throws ServerException, NetworkException
	{
		// The msg text must be integer text, or parseInt throws NumberFormatException to the
		// caller.
		return Integer.parseInt(sessionReply(ApiRequest.getServerTime()).getData());
	}

	/** Fire and forget: the start of a training session. */
	public static void sendTrainStart(String sessionId)
	{
		// The ResponseStatus is ignored.
		ApiRequest.sendTrainStart(sessionId);
	}

	/** The requests waiting for the user's approval; empty when the request fails. */
	public static List getWaitVerifyList()
	{
		try
		{
			// Catching Exception means ServerException, NetworkException and a session_out reply
			// all become an empty list. Elements are kept as raw org.json values.
			return toList(listReply(ApiRequest.getWaitVerifyList()));
		} catch (Exception e)
		{
			e.printStackTrace();
			return new ArrayList();
		}
	}

	private static List toList(JSONArray array)
	{
		List list = new ArrayList();
		// opt(i) keeps each element as it is, including JSONObject.NULL.
		for (int i = 0; i < array.length(); i++)
			list.add(array.opt(i));
		return list;
	}

	public static List fetchFriends(String sessionId, int page) throws ServerException, NetworkException
	{
		JSONArray array = listReply(ApiRequest.fetchFriends(sessionId, page));
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++)
		{
			// optJSONObject gives null for a non-object element, and the optInt call on it then
			// throws NullPointerException to the caller.
			JSONObject json = array.optJSONObject(i);
			FriendRecord friend = new FriendRecord();
			// All fields use the opt readers, so a missing key gives 0 or empty text instead of
			// ending the loop. A missing img leaves just the host prefix.
			friend.setId(json.optInt("id"));
			friend.setName(json.optString("name"));
			friend.setImg("http://sportsapp.example" + json.optString("img"));
			friend.setSex(json.optInt("sex"));
			friend.setAddTime(json.optLong("add_time"));
			friend.setCount(json.optInt("counts"));
			list.add(friend);
		}
		return list;
	}

	/** The users the session's user follows, as UserInfo. */
	public static List getFriends(String sessionId) throws ServerException, NetworkException
	{
		// Always asks for page 0, so only the first page of the request fetchFriends uses is read.
		JSONArray array = listReply(ApiRequest.fetchFriends(sessionId, 0));
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject json = array.optJSONObject(i);
			UserInfo info = new UserInfo();
			info.setId(json.optInt("id"));
			info.setName(json.optString("name"));
			info.setImg("http://sportsapp.example" + json.optString("img"));
			info.setSex(json.optInt("sex"));
			list.add(info);
		}
		return list;
	}

	/** Comments on the posts of user uid; null when the request fails. */
	public static ArrayList getComments(String sessionId, int uid)
	{
		try
		{
			// Page 0 and the uid as text go to getCommentNotices. Any exception, including
			// session_out, gives null.
			return getCommentNotices(sessionId, 0, String.valueOf(uid));
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The posts of user uid, page by page; null when the request fails. */
	public static ArrayList getComments(String sessionId, int page, String uid) throws ServerException,
	                NetworkException
	{
		// The uid goes where lastTime is passed, with withTime false and type 0.
		List posts = fetchFindListWithComments(sessionId, page, uid, false, 0);
		// The list is copied into a new ArrayList. A failed request gives null.
		return posts == null ? null : new ArrayList(posts);
	}

	static ArrayList getCommentNotices(String sessionId, int page, String uid) throws ServerException,
	                NetworkException
	{
		// uid is sent as text along with the page.
		JSONArray array = listReply(ApiRequest.getComments(sessionId, page, uid));
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject json = array.optJSONObject(i);
			CommentNotice notice = new CommentNotice();
			notice.id = json.optString("id");
			notice.findId = json.optString("find_id");
			notice.uid = json.optString("uid");
			notice.content = json.optString("content");
			notice.name = json.optString("name");
			// img always gets the host prefix, so a missing img gives the bare prefix.
			notice.img = "http://sportsapp.example" + json.optString("img");
			notice.inputTime = json.optString("inputtime");
			list.add(notice);
		}
		return list;
	}

	public static List getSportTaskList(String sessionId, String startDate, String endDate) throws ServerException,
	                NetworkException
	{
		JSONArray array = listReply(ApiRequest.getSportTaskList(sessionId, startDate, endDate));
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject json = array.optJSONObject(i);
			SportTaskDetail task = new SportTaskDetail();
			// The element's id goes to taskId, and id itself is not set.
			task.setTaskId(json.optInt("id"));
			task.setUserId(json.optInt("uid"));
			task.setSportsType(json.optInt("Sports_type_task"));
			task.setStartTime(json.optString("current_times") + " " + json.optString("start_time"));
			task.setTimes(json.optString("current_times"));
			task.setSportTime(json.optString("sprts_time"));
			// optDouble gives NaN for a missing sport_distance, while the optInt fields fall back
			// to 0.
			task.setSportDistance(json.optDouble("sport_distance"));
			task.setCalorie(json.optInt("sprots_Calorie"));
			task.setStepNum(json.optInt("step_num"));
			list.add(task);
		}
		return list;
	}

	/** The dates of the user's first and last session. */
	public static ExerciseSummary getExerciseSummary(String sessionId) throws ServerException, NetworkException
	{
		// Empty start and end dates are passed, and the summary dates come from the two ends of
		// the list.
		List tasks = getSportTaskList(sessionId, "", "");
		ExerciseSummary summary = new ExerciseSummary();
		if (!tasks.isEmpty())
		{
			// startDate is the last task's start time and endDate the first's. With tasks [A, B,
			// C], start is C's and end is A's.
			summary.setStartDate(((SportTaskDetail) tasks.get(tasks.size() - 1)).getStartTime());
			summary.setEndDate(((SportTaskDetail) tasks.get(0)).getStartTime());
		}
		return summary;
	}

	/** The sport history of user uid, a page at a time. */
	public static List getHistoryList(int uid, int page, int type) throws ServerException, NetworkException
	{
		// The uid, as text, is sent where getSportRecords expects a session id.
		return getSportRecords(String.valueOf(uid), page, type);
	}

	/** Another user's sport session, in the fields RecordDatabase fills (nickname = start time, ...). */
	public static UserProfile getUserInfo(String sessionId, int uid, int taskId) throws ServerException,
	                NetworkException
	{
		// uid goes where fetchSportsInfo passes its type, and taskId keeps its place.
		JSONArray array = listReply(ApiRequest.fetchSportsInfo(sessionId, taskId, uid));
		UserProfile profile = new UserProfile();
		// optJSONObject(0) is null for an empty array or a non-object first element, and the
		// profile then returns with no field set.
		JSONObject json = array.optJSONObject(0);
		if (json != null)
		{
			profile.id = taskId;
			// The sport fields are stored in profile fields with other names. For example,
			// sprots_Calorie goes into latitude and Heart_rate into longitude.
			profile.setNickname(json.optString("current_times") + " " + json.optString("start_time"));
			profile.setAge(json.optInt("Sports_type_task"));
			profile.rank = json.optInt("sports_swim_type");
			profile.setLevel(json.optInt("monitoring_equipment"));
			profile.setTotal(json.optInt("sprts_time"));
			profile.setBalance(json.optDouble("sport_distance"));
			profile.setLatitude(json.optDouble("sprots_Calorie"));
			profile.setRating(json.optDouble("sprots_velocity"));
			profile.setLongitude(json.optDouble("Heart_rate"));
			profile.setGifts(json.optInt("step_num"));
			profile.setStatus(json.optInt("maptype"));
			profile.setSignature(json.optString("longitude_latitude"));
			// fans is always 1, and follows holds the taskId.
			profile.fans = 1;
			profile.follows = taskId;
		}
		return profile;
	}

	/** A page of the user's coin records, newest first; type -1 gives every kind. */
	public static List getCoinList(String sessionId, int page, int type) throws ServerException, NetworkException
	{
		ResponseStatus msg = ApiRequest.fetchCoinList(sessionId, page, type);
		if (!msg.isSuccess())
			throw new ServerException("error:" + msg.getErrorMessage());
		String content = msg.getErrorMessage();
		List list = new ArrayList();
		try
		{
			// get throws for a missing data, and that ends in an empty list.
			Object data = new JSONObject(content).get("data");
			// Only a data object whose msg is exactly session_out throws NetworkException here.
			if (data instanceof JSONObject && "session_out".equals(((JSONObject) data).optString("msg")))
				throw new NetworkException("session_out");
			// Any data that is neither an array nor that session_out object, such as text or
			// another object, throws ClassCastException here, and that escapes.
			JSONArray jsonArray = (JSONArray) data;
			for (int i = 0; i < jsonArray.length(); i++)
			{
				// Each record needs id, type, coins and add_time. The first missing key ends the
				// loop with the records before it.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CoinRecord record = new CoinRecord();
				record.id = jsonObject.getInt("id");
				record.type = jsonObject.getInt("type");
				record.coins = jsonObject.getInt("coins");
				record.addTime = jsonObject.getLong("add_time");
				list.add(record);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return list;
	}
}
