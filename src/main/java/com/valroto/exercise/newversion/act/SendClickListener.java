/*
 * Click handler that closes the sheet dialog and, if the network is open, shows a loading dialog
 * and runs SendTask for one item. Otherwise it shows a toast.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.Toast;

class SendClickListener implements View.OnClickListener{
	final UserActivityMainActivity owner;
	private final String itemId;

	SendClickListener(UserActivityMainActivity _o, String _id) {
		owner = _o;
		itemId = _id;
	}

	@Override
	public void onClick(View v) {
		// Unlike FollowClickListener, this dismisses the sheet before the network check, so the
		// sheet closes even when offline.
		owner.sheetDialog.dismiss();
		if (owner.session.isOpenNetwork()) {
			owner.showLoading(owner.context.getResources().getString(2131296455));
			new SendTask(this, itemId).execute(new Void[0]);
		} else {
			Toast.makeText(owner.context,
					owner.context.getResources().getString(2131296310), Toast.LENGTH_SHORT).show();
		}
	}
}
