/*
 * Click handler that closes the owning activity's sheet dialog and changes nothing else on it.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
	final UserActivityMainActivity owner;

	DismissClickListener(UserActivityMainActivity mainActivity) {
		owner = mainActivity;
	}

	@Override
	public void onClick(View v) {
		owner.sheetDialog.dismiss();
	}
}
