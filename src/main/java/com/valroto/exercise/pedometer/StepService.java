/*
 * Runs as a foreground service with an ongoing, non-clearable notification and hands binding
 * clients a ServiceBinder. Each start command posts that notification again. Its tap reopens the
 * map screen that matches the application's current map type, and onDestroy removes it.
 */
package com.valroto.exercise.pedometer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.map.SportingMapActivityGaode;

public class StepService extends Service {
    private SportsApp app;
    private final IBinder binder = new ServiceBinder(this);
    public static int stepCount;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification posted with startForeground when the service is destroyed.
        this.stopForeground(true);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("SERVICE", "I have started");
        // Read on each start command, because the map type below comes from it.
        app = (SportsApp) getApplication();
        Notification note = new Notification(R.drawable.notification, getText(2131296769),
                System.currentTimeMillis());
        note.flags |= Notification.FLAG_ONGOING_EVENT;
        note.flags |= Notification.FLAG_NO_CLEAR;
        Intent notificationIntent = null;
        // 根据地图类型选择通知打开的页面
        if (app.mCurMapType != 1) {
            // A map type of 1 opens SportingMapActivity; every other value, including 0, opens the
            // class created here.
            notificationIntent = new Intent(this,
                    SportingMapActivityGaode.class);
        } else {
            notificationIntent = new Intent(this, com.valroto.exercise.map.SportingMapActivity.class);
        }
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the launch comes from a service context, not an activity.
        notificationIntent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        note.setLatestEventInfo(this, getText(R.string.map_foreground_warn),
                getText(R.string.map_back_str), pendingIntent);
        // Fixed id 10, so repeated start commands replace the same notification instead of
        // stacking new ones.
        this.startForeground(10, note);
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

}
