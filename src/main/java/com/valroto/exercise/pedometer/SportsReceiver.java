/*
 * Posts a reminder notification with sound each time a broadcast arrives, whatever the intent
 * holds. Tapping it opens MainFragmentActivity when the sports preferences have isHome set, and
 * otherwise opens SportMain as a launcher entry. The notification clears itself when tapped.
 */
package com.valroto.exercise.pedometer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.login.SportMain;

public class SportsReceiver extends BroadcastReceiver {
    private Vibrator vibrator = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification remind = new Notification(
                R.drawable.notification_reminder,
                "\u4f60\u5df2\u7ecf\u4e00\u4e2a\u5c0f\u65f6\u6ca1\u6709\u8fd0\u52a8\u4e86,\u5feb\u6d3b\u52a8\u4e00\u4e0b\u5427!",
                System.currentTimeMillis());
        remind.defaults |= Notification.DEFAULT_SOUND;
        // Plain assignment, so FLAG_AUTO_CANCEL replaces any earlier flags, while the defaults
        // line above only adds sound.
        remind.flags = Notification.FLAG_AUTO_CANCEL;

        Context ctx = context.getApplicationContext();
        SharedPreferences sharedPreferences = ctx
                .getSharedPreferences("sports", Context.MODE_PRIVATE);
        Intent intent1 = null;
        // A missing isHome key reads as false, so the SportMain branch is the default.
        if (Boolean.valueOf(sharedPreferences.getBoolean("isHome", false))) {
            intent1 = new Intent(ctx, MainFragmentActivity.class);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent1 = new Intent(ctx, SportMain.class);
            intent1.setAction(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        remind.setLatestEventInfo(ctx, "\u70b9\u70b9\u8fd0\u52a8",
                "\u4f60\u5df2\u7ecf\u4e00\u4e2a\u5c0f\u65f6\u6ca1\u6709\u8fd0\u52a8\u4e86,\u5feb\u6d3b\u52a8\u4e00\u4e0b\u5427!",
                PendingIntent.getActivity(ctx, 0, intent1,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        // Fixed id 0, so a new reminder replaces the one still showing rather than adding another.
        mNotificationManager.notify(0, remind);
    }

}
