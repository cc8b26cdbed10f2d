/*
 * Handles a tap by closing the share dialog, retitling the activity's dialog and starting a
 * FriendActionTask with isDelete false and argument 2.
 */
package com.valroto.exercise.pedometer;

import android.view.View;

class AddFriendClickListener implements android.view.View.OnClickListener {
	final PedometerActivity activity;
	AddFriendClickListener(PedometerActivity paramPedometerActivity) {
		activity = paramPedometerActivity;
	}
	public void onClick(View v) {
		activity.shareDialog.dismiss();
		activity.dialogTitle.setText(2131296277);
		new FriendActionTask(activity, false).execute(new Integer[]{2});
	}
}
