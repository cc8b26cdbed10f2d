/*
 * Dialog button handler that sends the app to the background. It posts a notification that reopens
 * the main activity, records isHome as true in preferences, and starts the home screen.
 * ExitDialogListener writes false to the same key.
 */
package com.valroto.exercise;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class MinimizeDialogListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	MinimizeDialogListener(MainFragmentActivity activity, android.content.SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}

	private final SharedPreferences.Editor editor;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent notificationIntent = new Intent(
				activity.getApplication(),
				MainFragmentActivity.class);
		notificationIntent.addCategory("android.intent.category.LAUNCHER");
		// The pending intent is immutable, and update-current replaces the extras of a matching
		// earlier one.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				activity.getApplication(), 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new Notification.Builder(activity.getApplication())
				.setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentTitle("点点运动").setContentText("正在运行···").setContentIntent(pendingIntent).build();

		// Notification id 1 is reused, so minimizing again replaces the earlier notification
		// instead of adding another.
		activity.notificationManager.notify(1, notification);

		editor.putBoolean("isHome", true);
		editor.commit();
		Intent i = new Intent(Intent.ACTION_MAIN);
		// The home intent is started from the application context, which has no task of its own,
		// so the new-task flag is required.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		activity.getApplication().startActivity(i);
	}

}
