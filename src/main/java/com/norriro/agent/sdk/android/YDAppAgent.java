/*
 * Public facade of the analytics agent. Its constructor reads app key, channel and endpoint from
 * manifest meta-data, restores a saved end-user id, sets up an internal error reporter and an
 * event handler, and starts that handler. Each public method then logs the call and forwards it to
 * the handler or to the shared config, catching any Throwable and logging only its message, so
 * agent failures do not reach app code. Login and logout also store or clear the end-user id in
 * the "enduser" SharedPreferences, which the constructor reads back on the next start.
 */
package com.norriro.agent.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientConfiguration;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.StringUtils;
import com.norriro.agent.sdk.android.internal.AgentConfig;
import com.norriro.agent.sdk.android.internal.DefaultEventHandler;
import com.norriro.agent.sdk.android.internal.DefaultUncaughtExceptionHandler;
import com.norriro.agent.sdk.android.internal.DeviceUuidFactory;
import com.norriro.agent.sdk.android.internal.EventHandler;
import com.norriro.agent.sdk.android.internal.InternalErrorHandler;
import com.norriro.agent.sdk.android.internal.buffer.MemEventBuffer;
import com.norriro.agent.sdk.android.internal.buffer.SQLiteEventBuffer;
import com.norriro.agent.sdk.android.internal.store.SessionStoreImpl;
import com.norriro.agent.sdk.android.internal.uploader.EventUploaderProxy;
import com.norriro.agent.sdk.android.internal.uploader.YDEventUploader;

import java.net.URI;
import java.util.Map;

/**
 * impl of AppAgent
 */
public class YDAppAgent extends YDAgent {
    private static final String TAG = YDAppAgent.class.getName();
    /**
     * Target of every event call. It stays null if the constructor fails before assigning it;
     * later calls then throw inside their try and are only logged.
     */
    private EventHandler eventHandler;
    /**
     * Passed to the error, crash and event components during construction; the setter methods
     * below change this same object afterwards.
     */
    private AgentConfig agentConfig;
    /**
     * Preferences named "enduser", holding the last logged-in user id under the key "enduserId".
     */
    private SharedPreferences sharedPreferences;

    protected YDAppAgent(Context context) {
        // Steps run in order: device ids first, then config values, then the components that copy
        // productId and endpoint out of agentConfig. A failure at any step skips the rest and is
        // caught below.
        try {

            DeviceUuidFactory.initialize(context);

            this.agentConfig = new AgentConfig();

            // DeviceUuidFactory.initialize must have run first, because the serial comes from it.
            this.agentConfig.setSerial(DeviceUuidFactory.getDeviceSerial());
            this.agentConfig.setProductId(this.getConfig(context, "YD_APPKEY"));
            Log.d(TAG, "ProductId = " + this.getConfig(context, "YD_APPKEY"));
            this.agentConfig.setChannelId(this.getConfig(context, "YD_CHANNEL_ID"));
            Log.d(TAG, "ChanndelId = " + this.getConfig(context, "YD_CHANNEL_ID"));
            // The endpoint is optional; when the meta-data is absent this code does not touch
            // agentConfig's endpoint.
            String endpointStr = this.getConfig(context, "YD_ENDPOINT");

            if (endpointStr != null) {
                // URI.create throws IllegalArgumentException on a malformed string, such as one
                // containing a space; the outer catch then aborts the rest of construction.
                this.agentConfig.setEndpoint(URI.create(endpointStr));
                Log.d(TAG, "Endpoint = " + endpointStr);
            }


            sharedPreferences = context.getSharedPreferences("enduser", Context.MODE_PRIVATE);
            // Restores the id that onUserLogin saved, so events after a restart keep the earlier
            // login; it is null when no one is logged in.
            this.agentConfig.setEnduserId(sharedPreferences.getString("enduserId", null));

            ClientConfiguration config = new ClientConfiguration();
            // Compression is enabled only on the client used for internal error reports.
            config.setRequestCompressionEnabled(true);
            // Internal errors use their own memory buffer and direct uploader, separate from the
            // normal event path built below.
            InternalErrorHandler.init(this.agentConfig, new MemEventBuffer(),
                    new YDEventUploader.Builder().setConfig(config)
                            .setProductId(this.agentConfig.getProductId())
                            .setEndpoint(this.agentConfig.getEndpoint())
                            .build());

            // The instance is not kept, so whatever it does has to happen in its constructor.
            new DefaultUncaughtExceptionHandler(context, this.agentConfig);
            // Normal events go through a memory buffer and an uploader proxy backed by the SQLite
            // buffer singleton.
            this.eventHandler = new DefaultEventHandler(context, this.agentConfig,
                    new MemEventBuffer(), new SessionStoreImpl(context),
                    new EventUploaderProxy(context, this.agentConfig.getProductId(), this.agentConfig.getEndpoint(), SQLiteEventBuffer.getInstance(context)));
            // init runs only after the handler is fully built; if it throws, eventHandler is
            // already assigned.
            this.eventHandler.init();

        } catch (Throwable e) {
            // Only failures with a non-empty message are logged; an exception whose message is
            // null or empty is swallowed with no log line.
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns the trimmed meta-data string for the key, or null when the key is missing or reading
     * fails; a failed read also logs the key.
     */
    private String getConfig(Context context, String key) {

        String resultString = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai != null) {
                Bundle bundle = ai.metaData;
                // metaData is null when the manifest declares no meta-data, and getString then
                // throws NullPointerException, which is caught below. A purely numeric value is
                // stored by Android as a number, so getString returns null for it.
                resultString = bundle.getString(key);
                if (resultString != null) {
                    resultString = resultString.trim();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not read " + key + " meta-data from AndroidManifest.xml.");

        }

        return resultString;
    }

    /**
     * record Throwable infor
     */
    public void onError(Throwable throwable) {
        // Runs outside the try, so a null throwable throws NullPointerException to the caller.
        Log.d(TAG, "Call onError() error = " + throwable.getMessage());
        try {
            this.eventHandler.onError(throwable);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * record error info
     */
    public void onError(String error) {
        Log.d(TAG, "Call onError() error = " + error);
        try {
            this.eventHandler.onError(error);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public void onEvent(String eventId) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId);
        try {
            // Forwards with no label and no map.
            this.eventHandler.onEvent(eventId, null, null);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * record counter infor<br>
     *
     * @param eventId some id
     * @param label   event label
     * @param map     key -value for this event
     */
    public void onEvent(String eventId, String label, Map<String, String> map) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId + ",label = " + label + ",map = " + map);
        try {
            // The label and the map may each be null; the shorter overloads pass null for whatever
            // they omit.
            this.eventHandler.onEvent(eventId, label, map);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * @see YDAppAgent#onEvent(String eventId, String label, Map map)
     */
    public void onEvent(String eventId, String label, Map<String, String> map,
                        int durationSecs) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId
                + ",label = " + label
                + ",map = " + map
                + ",durationSecs = " + durationSecs);
        try {
            // durationSecs is passed as given, with no range check here.
            this.eventHandler.onEvent(eventId, label, map, durationSecs);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * @see YDAppAgent#onEvent(String eventId)
     */
    public void onEvent(String eventId, int durationSecs) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId
                + ",durationSecs = " + durationSecs);
        try {
            this.eventHandler.onEvent(eventId, null, null,
                    durationSecs);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * @see YDAppAgent#onEvent(String eventId)
     */
    public void onEvent(String eventId, String label) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId
                + ",label = " + label);
        try {
            this.eventHandler.onEvent(eventId, label, null);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * @see YDAppAgent#onEvent(String eventId, String label, Map map, int durationSecs)
     */
    public void onEvent(String eventId, String label, int durationSecs) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId
                + ",label = " + label
                + ",durationSecs = " + durationSecs);
        try {
            this.eventHandler.onEvent(eventId, label, null,
                    durationSecs);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * @see YDAppAgent#onEvent(String eventId, String label, Map map)
     */
    public void onEvent(String eventId, Map<String, String> map) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId
                + ",map = " + map);
        try {
            this.eventHandler.onEvent(eventId, null, map);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * @see YDAppAgent#onEvent(String eventId, String label, Map map, int durationSecs)
     */
    public void onEvent(String eventId, Map<String, String> map,
                        int durationSecs) {
        Log.d(TAG, "Call onEvent() eventName = " + eventId
                + ",map = " + map
                + ",durationSecs = " + durationSecs);
        try {
            this.eventHandler.onEvent(eventId, null, map,
                    durationSecs);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * notify the agent that this process is about to be killed
     */
    public void onKillProcess() {
        Log.d(TAG, "Call onKillProcess()");
        try {
            // Forwarded only; the handler decides what is flushed or saved.
            this.eventHandler.onKillProcess();
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * record the end of a page view.
     *
     * @param pageName title or something unique for this page
     */
    public void onPageEnd(String pageName) {
        Log.d(TAG, "Call onPageEnd() pageName = " + pageName);
        try {
            // TextUtils.isEmpty treats null and "" alike, so neither reaches the handler.
            if (!TextUtils.isEmpty(pageName))
                this.eventHandler.onPageEnd(pageName);
            else
                Log.e(TAG, "pageName is null or empty");
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * record the start of a page view.
     *
     * @param pageName title or something unique for this page
     */
    public void onPageStart(String pageName) {
        Log.d(TAG, "Call onPageStart() pageName = " + pageName);
        try {
            // Same guard as onPageEnd: a null or empty name is logged and dropped.
            if (!TextUtils.isEmpty(pageName))
                this.eventHandler.onPageStart(pageName);
            else
                Log.e(TAG, "pageName is null or empty");
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * call this method in every <b>activity's</b> onPause() method.
     */
    public void onPause(Activity activity) {
        Log.d(TAG, "Call onPause()");
        try {
            // A null activity is logged and dropped instead of being forwarded.
            if (activity == null)
                Log.e(TAG, "unexpected null activity in onPause");
            else
                this.eventHandler.onPause(activity);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * call this method in every <b>activity's</b> onResume() method.
     */
    public void onResume(Activity activity) {
        Log.d(TAG, "Call onResume()");
        try {
            // Same null guard as onPause.
            if (activity == null)
                Log.e(TAG, "unexpected null activity in onResume");
            else
                this.eventHandler.onResume(activity);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * @see YDAppAgent#onUserLogin(String provide,String userId)
     */
    public void onUserLogin(String userId) {
        Log.d(TAG, "User " + userId + " login.");
        try {
            // Uses provider "default"; all validation and saving happen in the two-argument
            // overload.
            this.onUserLogin("default", userId);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * user login; the user id is remembered until logout.
     *
     * @param provider like twitter ,facebook,or m_taobao......, at most 32 characters
     * @param userId   user id, at most 64 characters
     */
    public void onUserLogin(String provider, String userId) {
        Log.d(TAG, "User " + userId + " login from " + provider);
        try {
            // Checks run in order. An empty userId is rejected, a userId longer than 64 characters
            // is rejected, an empty provider becomes "default", and a provider longer than 32
            // characters is rejected. For example, ("", "u1") logs in u1 under "default", while a
            // 33-character provider returns without telling the handler or saving the id.
            if (TextUtils.isEmpty(userId))
                Log.e(TAG, "uid is null");
            else if (userId.length() > 64)
                Log.e(TAG, "uid is Illegal(length bigger then  legitimate length).");
            else {
                if (TextUtils.isEmpty(provider))
                    provider = "default";
                else if (provider.length() > 32) {
                    Log.e(TAG, "provider is Illegal(length bigger then  legitimate length).");
                    return;
                }

                // The id is saved only after the handler accepts the call; if the handler throws,
                // nothing is stored.
                this.eventHandler.onUserLogin(provider, userId);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("enduserId", userId);
                // commit writes synchronously on the calling thread, so the id is on disk before
                // this method returns.
                editor.commit();
            }
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * user logout
     */
    public void onUserLogout() {
        Log.d(TAG, "User logout.");
        try {
            // The saved id is removed only if the handler's logout did not throw.
            this.eventHandler.onUserLogout();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("enduserId");
            editor.commit();
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * by set openActivityDurationTrack(false) to disable the auto duration tracking logic for Activity
     *
     * @param open :true or false
     */
    public void openActivityDurationTrack(boolean open) {
        try {
            // Changes only the config flag; no call reaches the event handler here.
            this.agentConfig.setOpenActivityDuration(open);
            Log.d(TAG, "Set openActivityDurationTrack " + open);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }

    }

    /**
     * Remove global key-value for all events.
     */
    public void removeGlobalKV(String key) {
        Log.d(TAG, "Remove globle KV:key = " + key);
        try {
            // Forwarded as is; null or unknown keys are not checked here.
            this.eventHandler.removeGlobalKV(key);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * if catch exception, set it true
     * @param ces :catch Exception, true is yes;false is no
     */
    public void setCatchUncaughtExceptions(boolean ces) {
        try {
            // Changes only the config flag; the crash handler was given this config at
            // construction.
            this.agentConfig.setIsCatchUncaughtExceptions(ces);
            Log.d(TAG, "Set isCatchUncaughtExceptions " + ces);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Set global key-value for all events.
     */
    public void setGlobalKV(String key, String value) {
        Log.d(TAG, "Set gloable KV:key = " + key + ",value = " + value);
        try {
            // Neither key nor value is checked here; a null value is passed through to the
            // handler.
            this.eventHandler.setGlobalKV(key, value);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Report the Location information
     *
     * @param isReport :true or false
     */
    public void setReportLocation(boolean isReport) {
        try {
            this.agentConfig.setReportLocation(isReport);
            Log.d(TAG, "Set isReportLocation" + isReport);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * set how long a session continues after leaving the app.
     *
     * @param ms :session continue millis time between quit two page
     */
    public void setSessionContinueMillis(long ms) {
        try {
            // Stored without a range check, so zero or negative values reach the config unchanged.
            this.agentConfig.setSessionContinueMillis(ms);
            Log.d(TAG, "Set sessionContinueMillis " + ms);
        } catch (Throwable e) {
            if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
