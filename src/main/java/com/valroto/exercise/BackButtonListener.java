/*
 * Click listener that ends the given activity by calling finish on every click it receives.
 */
package com.valroto.exercise;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

	final AbstractBaseActivity activity;

	BackButtonListener(AbstractBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View item) {
		activity.finish();
	}

}
