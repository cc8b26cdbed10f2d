/*
 * Click handler that closes the owning activity's sheet dialog and changes nothing else on it.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener{
	final UserActivityMainActivity owner;

	CancelClickListener2(UserActivityMainActivity mainActivity) {
		owner = mainActivity;
	}

	@Override
	public void onClick(View v) {
		owner.sheetDialog.dismiss();
	}
}
