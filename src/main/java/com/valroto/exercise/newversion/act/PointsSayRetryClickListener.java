/*
 * Dialog button handler. When the network is on, it dismisses operateDialog, shows progress and
 * starts PointsSayRetryTask with the stored content. When offline, it only toasts and keeps the
 * dialog open.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.Toast;

class PointsSayRetryClickListener implements View.OnClickListener {
	final FindPointsSayActivity activity;
	private final String content;

	PointsSayRetryClickListener(FindPointsSayActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		if (activity.sportsApp.isOpenNetwork()) {
			activity.operateDialog.dismiss();
			activity.showProgress(activity.context.getResources().getString(2131296455));
			// The task receives this listener so it can reach the activity.
			new PointsSayRetryTask(this, content).execute();
		} else {
			Toast.makeText(activity.context, activity.context.getResources().getString(2131296310),
					Toast.LENGTH_SHORT).show();
		}
	}
}
