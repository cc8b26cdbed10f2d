/*
 * Dialog button handler that closes operateDialog and points the next reply at content with
 * replyType 2, without changing the input hint.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class PointsSayTargetClickListener implements View.OnClickListener {
	final FindPointsSayActivity activity;
	private final String content;

	PointsSayTargetClickListener(FindPointsSayActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		activity.operateDialog.dismiss();
		activity.replyId = content;
		activity.replyType = 2;
	}
}
