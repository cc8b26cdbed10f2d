/*
 * Turns app lifecycle callbacks and API calls into Event records written to an EventBuffer, and
 * keeps one persisted session in a SessionStore, where an end time of 0 means the session is
 * active. init either resumes or replaces the stored session, then starts a background thread that
 * closes expired sessions and drains buffered events to the EventUploader in batches of up to 100.
 * onPause and onResume stamp and clear the session end time and time activities through the same
 * pageStartTime map that onPageStart and onPageEnd use. The sessionId field is assigned only by
 * init and by onResume when it opens a session, so events recorded before either carry a null
 * session id.
 */
package com.norriro.agent.sdk.android.internal;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.norriro.agent.sdk.android.internal.buffer.EventBuffer;
import com.norriro.agent.sdk.android.internal.manager.Event;
import com.norriro.agent.sdk.android.internal.store.SessionEntity;
import com.norriro.agent.sdk.android.internal.store.SessionStore;
import com.norriro.agent.sdk.android.internal.uploader.EventUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DefaultEventHandler implements EventHandler {
	/**
	 * Keys under which values are added to each Event's content map.
	 */
	private static final String APP_VER = "appVer";

	private static final String CARRIER = "carrier";

	private static final String CHANNEL = "channel";

	private static final String COUNT = "count";

	private static final String DETAIL = "detail";

	private static final String DURATION_SECS = "durationSecs";

	private static final String ENDUSER_ID = "enduserId";

	private static final String LABEL = "label";

	private static final String MANUFACTURE = "manufacture";

	private static final String MESSAGE = "message";

	private static final String MODEL = "model";

	private static final String NAME = "name";

	private static final String OS = "os";

	private static final String OS_VER = "osVer";

	private static final String PAGE_NAME = "pageName";

	private static final String PARAMETERS = "parameters";

	private static final String PROVIDER = "provider";

	private static final String RESOLUTION = "resolution";

	private static final String SESSION_ID = "sessionId";

	private static final String SIGNATURE = "signature";

	static final String TAG = DefaultEventHandler.class.getName();

	/**
	 * Package-private so UploadEventThread can read it; onUserLogin and onUserLogout change its
	 * end-user id, which later events pick up.
	 */
	AgentConfig agentConfig;

	/**
	 * 当前应用上下文
	 */
	private Context context;

	/**
	 * Every event this class builds is written here, and the upload thread reads it back in
	 * batches of up to 100.
	 */
	EventBuffer eventBuffer;

	EventUploader eventUploader;

	/**
	 * Global key-values from setGlobalKV, merged into every custom event.
	 */
	private Map parameters = new HashMap();

	/**
	 * Maps a page name to its System.nanoTime start. onPageStart and onResume overwrite entries
	 * and nothing removes them, so ending the same page twice measures both times from one start.
	 */
	private Map pageStartTime = new HashMap();

	/**
	 * Stamped on events and passed with internal error reports, so those reports carry null until
	 * a session id is set.
	 */
	String sessionId;

	SessionStore sessionStore;

	public DefaultEventHandler(Context context, AgentConfig agentConfig, EventBuffer eventBuffer, SessionStore sessionStore,
			EventUploader eventUploader) {
		// A Java assert only runs when assertions are enabled; otherwise null arguments are not
		// checked here.
		assert (context != null && eventBuffer != null && sessionStore != null && eventUploader != null && agentConfig != null);
		this.context = context;
		this.agentConfig = agentConfig;
		this.eventBuffer = eventBuffer;
		this.sessionStore = sessionStore;
		this.eventUploader = eventUploader;
	}

	private String getAppVersion(Context context) {
		String appVersion = null;
		// On failure the error is logged and reported, and null is returned as the version.
		try {
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception ex) {
			Log.e(DefaultEventHandler.class.getName(), "Could not read versionName from AndroidManifest.xml.");
			InternalErrorHandler.getInstance().onError(ex, sessionId);
		}
		return appVersion;
	}

	private String getCarrier() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the SIM operator code reported by TelephonyManager.
		return tm.getSimOperator();
	}

	private String getLocation(Context context) {
		LocationManager lcm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Tries the GPS fix first and falls back to the network provider; the result is
		// "latitude,longitude", or null when neither provider has a fix.
		Location lc = lcm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (lc == null) {
			lc = lcm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return lc == null ? null : lc.getLatitude() + "," + lc.getLongitude();
	}

	private String getNetworkType(Context context) {
		ConnectivityManager manager = null;
		manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		// Only a connected active network is classified; a connected network that is neither Wi-Fi
		// nor mobile also falls through to "OFFLINE".
		if (activeNetwork != null && activeNetwork.isConnected()) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				return "WIFI";
			} else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				return "CELLULAR";
			}
		}
		return "OFFLINE";
	}

	private String getResolution() {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Gives width*height in pixels, for example "1080*1920".
		return displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
	}

	/**
	 * 将AppSessionEvent记录写入缓存
	 */
	final void writeAppSessionEvent(SessionEntity sessionEntity) {
		// Called by init, onResume and the upload thread for an expired session, each time just
		// before the session is removed from the store.
		Log.d(TAG, "Write AppSessionEvent,sessionId = " + sessionEntity.getSessionId());
		Event e = new Event.Builder().setType(Event.Type.AppSession).setAt(System.currentTimeMillis())
				.setSessionId(sessionEntity.getSessionId()).setEnduserId(agentConfig.getEnduserId())
				.setSerial(agentConfig.getSerial())
				.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
				.addContent(SESSION_ID, sessionEntity.getSessionId()).build();
		// The conditional mixes double and long, so the result is always a double: an end time of
		// 0 gives a negative span and -1.0; otherwise the milliseconds are integer-divided first,
		// so 95,400 ms becomes 95.0.
		e.addContent(DURATION_SECS, sessionEntity.getEndTime() - sessionEntity.getStartTime() < 0 ? -1.0
				: (sessionEntity.getEndTime() - sessionEntity.getStartTime()) / 1000);
		eventBuffer.write(e);
	}

	/**
	 * 将AppSetupEvent记录写入缓存,同writeAppSessionEvent
	 */
	private void writeAppSetupEvent() {
		Log.d(TAG, "Write AppSetup event");

		// Written only when init opens a new session; a session opened by onResume gets no
		// AppSetup event.
		Event e = new Event.Builder().setType(Event.Type.AppSetup).setSerial(agentConfig.getSerial())
				.setEnduserId(agentConfig.getEnduserId())
				.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
				.setSessionId(sessionId).setAt(System.currentTimeMillis()).addContent(OS, "Android")
				.addContent(OS_VER, Build.VERSION.RELEASE).addContent(APP_VER, getAppVersion(context))
				.addContent(MODEL, Build.MODEL).addContent(MANUFACTURE, Build.MANUFACTURER)
				.addContent(CHANNEL, agentConfig.getChannelId()).addContent(RESOLUTION, getResolution())
				.addContent(CARRIER, getCarrier()).build();
		eventBuffer.write(e);
	}

	/**
	 * 将PageViewEvent记录写入缓存
	 */
	private void writePageViewEvent(String pageName) {
		Log.d(TAG, "Write PageView event,pageName = " + pageName);
		Event e = new Event.Builder().setType(Event.Type.PageView).setSerial(agentConfig.getSerial())
				.setEnduserId(agentConfig.getEnduserId()).setSessionId(sessionId).setAt(System.currentTimeMillis())
				.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
				.addContent(PAGE_NAME, pageName).build();
		long pageDuration = 0;
		Long startTime = (Long) pageStartTime.get(pageName);
		// A missing or zero start time means the end came without a matching start; the misuse is
		// logged and a duration of 0 is recorded.
		if (startTime == null || startTime == 0) {
			Log.e(DefaultEventHandler.class.getName(), "Call onPause() before onResume() or call onPageEnd() before onPageStart()");
		} else {
			// Integer division truncates to whole seconds: 2,500,000,000 ns becomes 2.
			pageDuration = (System.nanoTime() - startTime) / 1000000000;
		}
		e.addContent(DURATION_SECS, pageDuration);
		eventBuffer.write(e);
	}

	/**
	 * 将UserLoginEvent记录写入缓存,同writeAppSessionEvent
	 */
	private void writeUserLoginEvent(String provider, String enduserId) {
		Log.d(TAG, "Write UserLogin event,provider = " + provider + ",enduserId = " + enduserId);
		// onUserLogin updates the config before calling this, so the event header and the
		// enduserId content both carry the new id.
		Event e = new Event.Builder().setType(Event.Type.UserLogin).setEnduserId(agentConfig.getEnduserId())
				.setSerial(agentConfig.getSerial()).setSessionId(sessionId)
				.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
				.setAt(System.currentTimeMillis()).addContent(ENDUSER_ID, enduserId).addContent(PROVIDER, provider).build();
		eventBuffer.write(e);
	}

	/**
	 * Agent启动初始化
	 * <p>
	 * 初始化sessionId。 若SessionEntity为空，或会话过期，记录旧会话的AppSessionEvent，并: <br>
	 * 创建会话Session并保存到SessionStore <br>
	 * 记录AppSetupEvent
	 */
	public void init() {
		Log.i(TAG, "DefaultEventHandler init.");
		try {
			// A session counts as expired when it is still open (end time 0) and began more than
			// 600,000 ms ago, or when it closed more than 30,000 ms ago. Both limits are fixed
			// literals here, while onResume and the upload thread read getSessionContinueMillis.
			SessionEntity sessionEntity = sessionStore.find();
			if (sessionEntity != null) {
				if ((sessionEntity.getEndTime() == 0 && System.currentTimeMillis() - sessionEntity.getStartTime() > 10 * 60 * 1000)
						|| (sessionEntity.getEndTime() != 0 && (System.currentTimeMillis() - sessionEntity.getEndTime()) > 30 * 1000)) {
					Log.d(TAG, "Remove old session.");
					// The old session's summary is buffered before it is removed from the store,
					// so its duration is not lost.
					writeAppSessionEvent(sessionEntity);
					sessionStore.remove();

					Log.d(TAG, "Start new session.");
					// The new session is saved with only a start time, so its end time of 0 marks
					// it as active.
					sessionId = UUID.randomUUID().toString();
					SessionEntity e = new SessionEntity().setSessionId(sessionId).setStartTime(System.currentTimeMillis());
					sessionStore.save(e);
					writeAppSetupEvent();
				} else {
					Log.d(TAG, "Session continue");
					// The stored end time is left as it is here; onResume resets it to 0.
					sessionId = sessionEntity.getSessionId();
				}
			} else {
				Log.d(TAG, "Start new session.");
				sessionId = UUID.randomUUID().toString();
				SessionEntity e = new SessionEntity().setSessionId(sessionId).setStartTime(System.currentTimeMillis());
				sessionStore.save(e);
				writeAppSetupEvent();
			}
			// Each call to init starts one more upload thread, and each thread loops forever.
			Log.d(TAG, "Start UploadEventThread.");
			// 开启上传线程
			new UploadEventThread(this).start();
		} catch (RuntimeException ex) {
			// Reports the failure and then rethrows it so the caller still sees it; every public
			// method below follows the same pattern.
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 记录ErrorThrownEvent
	 * <p>
	 */
	public void onError(String message) {
		try {
			// The signature is a name-based (MD5) UUID of the message bytes, so identical messages
			// share a signature; getBytes uses the platform default charset.
			Event e = new Event.Builder().setType(Event.Type.ErrorThrown).setSerial(agentConfig.getSerial())
					.setEnduserId(agentConfig.getEnduserId()).setSessionId(sessionId)
					.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
					.setAt(System.currentTimeMillis())
					.addContent(SIGNATURE, UUID.nameUUIDFromBytes(message.getBytes())).addContent(MESSAGE, message)
					.addContent(COUNT, 1).build();
			eventBuffer.write(e);
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 记录ErrorThrownEvent
	 */
	public void onError(Throwable ex) {
		try {
			// The throwable's message may be null and is stored as it is.
			Event e = new Event.Builder().setType(Event.Type.ErrorThrown).setSerial(agentConfig.getSerial())
					.setEnduserId(agentConfig.getEnduserId()).setSessionId(sessionId)
					.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
					.setAt(System.currentTimeMillis()).addContent(MESSAGE, ex.getMessage()).addContent(COUNT, 1).build();

			if (ex.getStackTrace() != null) {
				StringBuilder stacktrace = new StringBuilder();
				StringBuilder stacktraceForDetail = new StringBuilder();
				// The full trace grows frame by frame, and a frame is copied to the detail only
				// while the full trace, including that frame, is under 1024 chars. With 300-char
				// frames the lengths are 301, 602 and 903, so three frames are copied, and from
				// the fourth (1204) on, none are.
				for (StackTraceElement stackTraceElement : ex.getStackTrace()) {
					stacktrace.append(stackTraceElement).append("\n");
					if (stacktrace.length() < 1024) {
						stacktraceForDetail.append(stackTraceElement).append("\n");
					}
				}
				// The two lengths differ only when some frames were left out of the detail.
				if (stacktraceForDetail.length() != stacktrace.length()) {
					// 使用'...'表示stacktrace未全部截取
					stacktraceForDetail.append("...");
				}
				// The signature hashes the whole trace, not the message, so the same trace gives
				// the same signature whatever the message is.
				e.addContent(SIGNATURE, UUID.nameUUIDFromBytes(stacktrace.toString().getBytes()));
				e.addContent(DETAIL, stacktraceForDetail.toString());
			} else {
				e.addContent(SIGNATURE, UUID.nameUUIDFromBytes(ex.getMessage().getBytes()));
			}
			eventBuffer.write(e);
		} catch (RuntimeException err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 记录CustomEvent
	 * <p>
	 */
	public void onEvent(String name, String label, Map keyValueMap) {
		try {
			Event e = new Event.Builder().setType(Event.Type.CustomEvent).setSerial(agentConfig.getSerial())
					.setEnduserId(agentConfig.getEnduserId()).setSessionId(sessionId)
					.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
					.setAt(System.currentTimeMillis()).addContent(NAME, name).build();
			if (label != null) {
				e.addContent(LABEL, label);
			}
			// The globals are copied first and the per-call map second, so per-call keys win:
			// globals {a:1} with call {a:2,b:3} give {a:2,b:3}. Without a per-call map, the shared
			// parameters map itself is attached.
			if (keyValueMap != null) {
				Map map = new HashMap();
				map.putAll(parameters);
				map.putAll(keyValueMap);
				e.addContent(PARAMETERS, map);
			} else if (!parameters.isEmpty()) {
				e.addContent(PARAMETERS, parameters);
			}

			eventBuffer.write(e);
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 记录带时长的CustomEvent
	 * <p>
	 */
	public void onEvent(String name, String label, Map keyValueMap, int durationSecs) {
		try {
			Event e = new Event.Builder().setType(Event.Type.CustomEvent).setSerial(agentConfig.getSerial())
					.setEnduserId(agentConfig.getEnduserId())
					.setLocation(agentConfig.isReportLocation() ? getLocation(context) : null).setNetwork(getNetworkType(context))
					.setSessionId(sessionId).setAt(System.currentTimeMillis()).addContent(NAME, name)
					.addContent(DURATION_SECS, durationSecs).build();
			if (label != null) {
				e.addContent(LABEL, label);
			}
			if (keyValueMap != null) {
				Map map = new HashMap();
				map.putAll(parameters);
				map.putAll(keyValueMap);
				e.addContent(PARAMETERS, map);
			} else if (!parameters.isEmpty()) {
				e.addContent(PARAMETERS, parameters);
			}

			eventBuffer.write(e);
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	public void onKillProcess() {
		try {
			// Stamping the end time lets the next init measure idle time from this point. If no
			// session is stored, find gives null and the call throws, which is reported and
			// rethrown.
			SessionEntity sessionEntity = sessionStore.find();
			sessionEntity.setEndTime(System.currentTimeMillis());
			sessionStore.save(sessionEntity);
		} catch (RuntimeException e) {
			InternalErrorHandler.getInstance().onError(e, sessionId);
			throw e;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 记录PageViewEvent
	 */
	public void onPageEnd(String pageName) {
		try {
			writePageViewEvent(pageName);
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 记录页面加载的时间
	 */
	public void onPageStart(String pageName) {
		try {
			// A later start for the same page name replaces the earlier one.
			pageStartTime.put(pageName, System.nanoTime());
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 更新SessionEntity
	 * <p>
	 * 如果 {@link AgentConfig#isOpenActivityDuration()}为true，则收集activity时长
	 */
	public void onPause(Activity activity) {
		try {
			// Setting an end time marks the session as paused, so init, onResume and the upload
			// thread can expire it.
			SessionEntity sessionEntity = sessionStore.find();
			sessionEntity.setEndTime(System.currentTimeMillis());
			sessionStore.save(sessionEntity);
			if (agentConfig.isOpenActivityDuration()) {
				// getLocalClassName is the same key onResume stored, which pairs this duration
				// with that start.
				writePageViewEvent(activity.getLocalClassName());
			}
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * 更新SessionEntity
	 * <p>
	 * 如果 {@link AgentConfig#isOpenActivityDuration()}为true，则收集activity时长
	 */
	public void onResume(Activity activity) {
		try {
			SessionEntity sessionEntity = sessionStore.find();
			// With no stored session (for example one the upload thread has just removed), a new
			// one is opened without an AppSessionEvent or an AppSetup event.
			if (sessionEntity == null) {
				sessionId = UUID.randomUUID().toString();
				SessionEntity e = new SessionEntity().setSessionId(sessionId).setStartTime(System.currentTimeMillis());
				sessionStore.save(e);
				Log.d(TAG, "Start new session,sessionId = " + sessionId);
			} else if (sessionEntity.getEndTime() != 0
					&& System.currentTimeMillis() - sessionEntity.getEndTime() >= agentConfig.getSessionContinueMillis()) {
				// 判断当前是否继续会话还是新建会话
				writeAppSessionEvent(sessionEntity);
				sessionStore.remove();
				Log.d(TAG, "Remove old session,sessionId = " + sessionEntity.getSessionId());
				sessionId = UUID.randomUUID().toString();
				SessionEntity e = new SessionEntity().setSessionId(sessionId).setStartTime(System.currentTimeMillis());
				sessionStore.save(e);
				Log.d(TAG, "Start new session,sessionId = " + sessionId);
			} else {
				Log.d(TAG, "Session continue.");
				// An end time of 0 marks the session active again, so neither init nor the upload
				// thread expires it on elapsed time since this pause.
				sessionEntity.setEndTime(0l);
				sessionStore.save(sessionEntity);
			}
			if (agentConfig.isOpenActivityDuration()) {
				// Records when this activity became visible, for the matching onPause.
				pageStartTime.put(activity.getLocalClassName(), System.nanoTime());
			}
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	public void onUserLogin(String provider, String enduserId) {
		try {
			// Updated before the event is written so the login event carries the new id.
			agentConfig.setEnduserId(enduserId);
			writeUserLoginEvent(provider, enduserId);
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	public void onUserLogout() {
		try {
			// No event is written; later events carry a null end-user id.
			agentConfig.setEnduserId(null);
		} catch (RuntimeException ex) {
			InternalErrorHandler.getInstance().onError(ex, sessionId);
			throw ex;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	public void removeGlobalKV(String key) {
		try {
			parameters.remove(key);
		} catch (RuntimeException e) {
			InternalErrorHandler.getInstance().onError(e, sessionId);
			throw e;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	public void setGlobalKV(String key, String value) {
		try {
			// Later custom events pick up this value unless a per-call map sets the same key.
			parameters.put(key, value);
		} catch (RuntimeException e) {
			InternalErrorHandler.getInstance().onError(e, sessionId);
			throw e;
		} catch (Error err) {
			InternalErrorHandler.getInstance().onError(err, sessionId);
			throw err;
		}
	}

	/**
	 * Static nested class that reaches the handler's package-private fields through the reference
	 * it is given.
	 */
	static class UploadEventThread
	  extends Thread
	{
	  final DefaultEventHandler eventHandler;
  
	  UploadEventThread(DefaultEventHandler eventHandler)
	  {
	    this.eventHandler = eventHandler;
	  }
  
	  public void run()
	  {
	    for (;;)
	    {
	      try
	      {
	        Log.d("com.norriro.agent.sdk.android.internal.DefaultEventHandler", "UploadEventThread is running.");
	        SessionEntity sessionEntity = this.eventHandler.sessionStore.find();
	        // Closes a paused session whose gap is strictly greater than the window even if the
	        // app never resumes; onResume's check uses >= instead.
	        if ((sessionEntity != null) && (sessionEntity.getEndTime() != 0L) && (System.currentTimeMillis() - sessionEntity.getEndTime() > this.eventHandler.agentConfig.getSessionContinueMillis()))
	        {
	          this.eventHandler.writeAppSessionEvent(sessionEntity);
	          eventHandler.sessionStore.remove();
	        }
	        // A fresh array is used each pass; read fills up to 100 slots and returns how many,
	        // and upload receives that count.
	        Event[] arrayOfEvent = new Event[100];
	        int i = this.eventHandler.eventBuffer.read(arrayOfEvent);
	        this.eventHandler.eventUploader.upload(arrayOfEvent, i);
	        // A full batch loops at once to keep draining; a partial one waits 5 s before the next
	        // pass.
	        if (i < 100)
	        {
	          Thread.sleep(5000L);
	        }
	      }
	      catch (Throwable tt)
	      {
	        // Every Throwable, including an interrupt during the sleep, is logged and reported,
	        // and the loop goes on, so the thread never exits.
	        Log.e("com.norriro.agent.sdk.android.internal.DefaultEventHandler", "message : " + tt.getMessage());
	        InternalErrorHandler.getInstance().onError(tt, this.eventHandler.sessionId);
	      }
	    }
	  }
	}
}
