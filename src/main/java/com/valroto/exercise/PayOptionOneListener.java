/*
 * Click handler that shows the activity's loading dialog and then starts order action 1.
 */
package com.valroto.exercise;

import android.view.View;

class PayOptionOneListener implements android.view.View.OnClickListener {
	final YunHuWebViewActivity activity;

	PayOptionOneListener(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.showLoadingDialog();
		activity.onOrderAction(1);
	}
}
