/*
 * Click handler that closes the sheet dialog and records an item id with pending type 2 on the
 * activity for later use.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final UserActivityMainActivity owner;
	private final String itemId;

	SelectClickListener(UserActivityMainActivity _o, String _id) {
		owner = _o;
		itemId = _id;
	}

	@Override
	public void onClick(View v) {
		owner.sheetDialog.dismiss();
		// Nothing is sent here. The id and type stay on the activity until other code reads them.
		owner.pendingId = itemId;
		owner.pendingType = 2;
	}
}
