/*
 * Click handler that shows the loading dialog and then starts order action 2. The status handler
 * binds it to the submit button for unpaid orders.
 */
package com.valroto.exercise;

import android.view.View;

class PayOptionTwoListener implements android.view.View.OnClickListener {
	final YunHuWebViewActivity activity;

	PayOptionTwoListener(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoadingDialog();
		activity.onOrderAction(2);
	}
}
