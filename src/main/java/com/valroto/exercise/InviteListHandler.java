/*
 * Handles what code 1 from the invite loader on the UI side. It hides the loading view, then
 * either creates the adapter and attaches it to the list on first use, or notifies the existing
 * adapter. It then ends the pull-refresh. Other codes are ignored.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class InviteListHandler extends Handler {
	final InviteSportsActivity inviteActivity;

	InviteListHandler(InviteSportsActivity activity) {
		this.inviteActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.inviteActivity.showLoading(false);
			Log.i("FRESH_LIST", "FRESH_LIST");
			// The adapter keeps a reference to userList itself, so later additions to that list
			// appear after notifyDataSetChanged without a new adapter.
			if (this.inviteActivity.adapter == null) {
				Log.i("FRESH_LIST", "mAdapter == null");
				this.inviteActivity.adapter = new InviteUserAdapter(inviteActivity, this.inviteActivity.userList, this.inviteActivity.context);
				this.inviteActivity.listView.setAdapter(this.inviteActivity.adapter);
				this.inviteActivity.listView.setOnItemClickListener(new InviteItemClickListener(this));
			} else {
				this.inviteActivity.adapter.notifyDataSetChanged();
			}
			if (this.inviteActivity.refreshing) {
				this.inviteActivity.adapter.notifyDataSetChanged();
			}
			this.inviteActivity.pullRefreshView.completeRefresh();
		default:
			return;
		}
	}

}
