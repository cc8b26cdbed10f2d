/*
 * Checks which screen the reminder's notification opens, depending on a flag stored in
 * preferences.
 */
package com.valroto.exercise.pedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.login.SportMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder to move posts a notification that opens the app where the user left it. */
@RunWith(RobolectricTestRunner.class)
public class SportsReceiverTest {

    /**
     * Runs the receiver directly with an empty intent and unwraps the PendingIntent of
     * notification id 0. The second call in the test relies on the receiver posting under that id
     * again.
     */
    private Intent reminderTarget(Context app) {
        new SportsReceiver().onReceive(app, new Intent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getNotification(0);
        return shadowOf(reminder.contentIntent).getSavedIntent();
    }

    @Test
    public void reminderOpensTheStartOrTheMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(SportMain.class.getName(), reminderTarget(app).getComponent().getClassName());

        // With isHome true in the sports preferences, the reminder opens the main screen instead
        // of SportMain. commit writes the flag before the next onReceive reads it.
        app.getSharedPreferences("sports", 0).edit().putBoolean("isHome", true).commit();
        assertEquals(MainFragmentActivity.class.getName(), reminderTarget(app).getComponent().getClassName());
    }
}
