package com.valroto.exercise.api;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.valroto.exercise.login.SportMain;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttPersistence;

/**
 * MQTT 推送服务: 处理连接、心跳保持、断线重连以及网络状态变化
 */
public class PushService extends Service {
    // 作为日志标示
    final static String LOGTAG = "DemoPushService";
    // mqtt port port号
    static int brokerPort = 1883;
    // mqtt 持久化
    static MqttPersistence persistence = null;
    static boolean cleanStart = true;
    static short keepAliveInterval = 120;
    static int[] pendingIds = {0};
    static int connectionAttempts = 0;
    static boolean connecting = false;
    // 作为Intent action的前缀
    public static String appName = "zuimei";
    // 开始连接
    private static final String startAction = appName + ".START";
    // 停止连接
    private static final String stopAction = appName + ".STOP";
    // 心跳保持
    static final String keepAliveAction = appName + ".KEEP_ALIVE";
    // 重新连接
    private static final String reconnectAction = appName + ".RECONNECT";
    // 通知的标题
    static String notificationTitle = "Trailmark";

    private ConnectivityManager connectivityManager;

    NotificationManager notificationManager;

    private boolean isStarted;

    SharedPreferences prefs;

    // MQTT connection
    MqttConnection connection;

    long lastConnectTime;

    // Connectivity receiver, to notice when the phone loses connection
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * Every notification uses id 0, so a new one replaces the one shown before. Tapping it opens
     * SportMain, and FLAG_AUTO_CANCEL removes it.
     */
    static void showNotification(PushService service, String text) {
        Notification notification = new Notification();
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.icon = 2130837623;
        notification.when = System.currentTimeMillis();
        PendingIntent pi = PendingIntent.getActivity(service, 0, new Intent(service, SportMain.class), 0);
        notification.setLatestEventInfo(service, notificationTitle, text, pi);
        service.notificationManager.notify(0, notification);
    }

    static void logMessage(String message) {
        log(message, null);
    }

    private void setStarted(boolean started) {

        // The flag is committed to prefs, so after the process is killed onCreate can see the
        // service was meant to run.
        prefs.edit().putBoolean("isStarted", started).commit();
        isStarted = started;
    }

    static void log(String message, Throwable e) {
        if (e != null) {
            Log.e(LOGTAG, message, e);

        } else {
            Log.i(LOGTAG, message);
        }
    }

    static void markStarted(PushService service) {
        service.setStarted(true);
    }

    /**
     * Schedule keep-alives via a PING message in regular intervals.
     */
    static void startKeepAlives(PushService service) {
        Intent i = new Intent();
        i.setClass(service, PushService.class);
        i.setAction(keepAliveAction);
        // Class, action and request code 0 match cancelKeepAlive, so that method cancels this same
        // alarm.
        PendingIntent pi = PendingIntent.getService(service, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        // 每28分钟发送一次心跳
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 28 * 60 * 1000,
                28 * 60 * 1000, pi);
    }

    /**
     * isStarted is not set here. markStarted sets it, so until then this guard does not block a
     * second call.
     */
    private synchronized void startConnection() {
        log("Starting service...", null);

        // Do nothing, if the service is already running.
        if (isStarted) {
            Log.w(LOGTAG, "Attempt to start connection that is already active");
            return;
        }

        // Establish an MQTT connection
        connect();

        // Register a connectivity listener
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private synchronized void stopConnection() {

        // Do nothing, if the service is not running.
        if (!isStarted) {
            Log.w(LOGTAG, "Attempt to stop connection not active.");
            return;
        }

        // The flag is cleared first, so reconnect and pingServer, which check isStarted, do
        // nothing from here on.
        setStarted(false);

        // Remove the connectivity receiver
        unregisterReceiver(connectivityReceiver);
        // Any existing reconnect timers should be removed, since we explicitly
        // stopping the service.
        cancelReconnect();

        // Destroy the MQTT connection if there is one
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Execute a re-connection attempt.
     */
    private synchronized void connect() {
        log("Connecting...", null);

        // Use the device ID to create it
        String deviceID = prefs.getString("deviceID", null);

        // Without a stored deviceID, no connection thread starts and no reconnect is scheduled
        // here.
        if (deviceID == null) {
            log("Device ID not found.", null);
            return;
        }
        // Execute a connection in a separate thread.
        new ConnectThread(this, deviceID).start();

    }

    /**
     * Send a keep-alive over the current connection.
     */
    private synchronized void pingServer() {

        try {
            if (isStarted) {
                if (connection != null) {
                    connection.ping();
                }
            }
        } catch (MqttException e) {
            // After a failed ping the connection is dropped. A null connection is what lets
            // reconnect() try again.
            log(("MqttException: " + (e.getMessage() != null ? e.getMessage() : "NULL")), e);

            connection.disconnect();
            connection = null;

            cancelReconnect();
        }
    }

    /**
     * Cancel all pending keep alive actions.
     */
    final void cancelKeepAlive() {
        Intent i = new Intent();
        i.setClass(this, PushService.class);
        i.setAction(keepAliveAction);
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pi);
    }

    /**
     * This is the re-connection attempt method. Someone else must take care of
     * ensuring, that this method is only called when no re-connection timer is
     * active.
     */
    final synchronized void reconnect() {

        // Both conditions are needed: a stopped service or a live connection turns a stale
        // reconnect alarm into a no-op.
        if (isStarted && connection == null) {
            log("Reconnecting...", null);

            connect();
        }
    }

    final boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, and this counts as
        // unavailable.
        if (info == null) {
            return false;
        }
        log(Boolean.toString(info.isConnected()), null);
        return info.isConnected();
    }

    /**
     * Cancel all timer for re-connection.
     */
    public final void cancelReconnect() {
        Intent i = new Intent();
        i.setClass(this, PushService.class);
        i.setAction(reconnectAction);
        // Same class, action and request code as in scheduleReconnect, so this cancels that
        // pending retry.
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pi);
    }

    /**
     * Schedule a reconnect to the server.
     * 
     * @param lastAttemptTime Time of last attempt. Used to calculate the retry
     *            interval.
     */
    public final void scheduleReconnect(long lastAttemptTime) {
        // 当前时间
        long startTime = System.currentTimeMillis();

        // The interval is the time span between the last connection attempt
        // until now
        // 如果两个时间的差值小于上次的重试间隔,则将间隔设置为其四倍,但是不超过30分钟,否则设置为10s
        long interval = prefs.getLong("retryInterval", 10000);
        // Interval starts at 10000 ms. A retry 5 s after the last attempt (5000 < 10000) waits
        // min(40000, 1800000) = 40000 ms. Quick failures then give 160000, 640000, and then the
        // 1800000 cap. An attempt older than the stored interval resets it to 10000.
        long delta = startTime - lastAttemptTime;

        if (delta < interval) {
            delta = Math.min(4 * interval, 30 * 60 * 1000);
        } else {
            delta = 10 * 1000;
        }

        log("Rescheduling connection in " + delta + "ms.", null);

        // Save the new internval.
        // 将当前的间隔存储到prefs中
        prefs.edit().putLong("retryInterval", delta).commit();
        // Get the alarm manager.
        Intent i = new Intent();
        i.setClass(this, PushService.class);
        i.setAction(reconnectAction);
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Set a new timer.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, startTime + delta, pi);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("Creating service", null);

        // Initialize the lastConnectTime value
        lastConnectTime = System.currentTimeMillis();
        // Initialize the shared preferences
        prefs = getSharedPreferences(LOGTAG, MODE_PRIVATE);
        // The push topic is named by this installation's serial, stored once as the deviceID.
        String serial = cn.solvodor.indroidsync.utils.DeviceUuidFactory.getDeviceSerial();
        if (prefs.getString("deviceID", null) == null && serial != null)
            prefs.edit().putString("deviceID", serial).commit();
        // Get the connectivity manager. Used to detect lost connections.
        connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Get the notification manager
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Is the service is (supposed to be) running?

        if (prefs.getBoolean("isStarted", false)) {
            log("Handling crashed service...", null);

            cancelKeepAlive();
            startConnection();
        }
    }

    @Override
    public void onDestroy() {
        log("Service destroyed (started=" + isStarted + ")", null);
        // Stop the services, if it has been started
        if (isStarted) {
            stopConnection();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        log("Service started with intent=" + intent, null);

        // A null intent is ignored. Unknown actions fall through every branch.
        if (intent != null) {
            // Do an appropriate action based on the intent.

            if (intent.getAction().equals(stopAction)) {
                stopConnection();
                stopSelf();
            } else if (intent.getAction().equals(startAction)) {
                startConnection();

            } else if (intent.getAction().equals(keepAliveAction)) {
                pingServer();

            } else if (intent.getAction().equals(reconnectAction)) {
                // Check for network connectivity before reconnecting.
                if (isNetworkAvailable()) {
                    reconnect();
                }
            }
        }

    }
}
