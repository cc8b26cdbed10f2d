/*
 * Click handler that starts a FollowTask for one item after checking the network, and shows a
 * toast when the network is not open.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.Toast;

class FollowClickListener implements View.OnClickListener{
	final UserActivityMainActivity owner;
	private final String itemId;

	FollowClickListener(UserActivityMainActivity _o, String _id) {
		owner = _o;
		itemId = _id;
	}

	@Override
	public void onClick(View v) {
		// The sheet dialog is dismissed only when the network is open. When it is closed, the
		// sheet stays up and only the toast appears.
		if (owner.session.isOpenNetwork()) {
			owner.sheetDialog.dismiss();
			owner.showLoading(owner.context.getResources().getString(2131296455));
			// FollowTask dismisses the loading dialog only on failure.
			new FollowTask(this, itemId).execute(new Void[0]);
		} else {
			Toast.makeText(owner.context,
					owner.context.getResources().getString(2131296310), Toast.LENGTH_SHORT).show();
		}
	}
}
