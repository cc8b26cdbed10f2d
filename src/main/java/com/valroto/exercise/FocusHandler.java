/*
 * Main-thread handler for FoxSportsFocus. Message 1 shows focusList in the list view, then hides
 * the loading dialog if it is showing and ends the pull-to-refresh. Other message codes are
 * ignored.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

/**
 * 可将数据显示到listview
 */
class FocusHandler extends Handler {
	final FoxSportsFocus owner;
	FocusHandler(FoxSportsFocus fgm) {
		this.owner = fgm;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// FriendAdapter2 is created and attached only on the first message; later messages
			// just signal a data change.
			if (owner.adapter == null) {
				owner.adapter = new FriendAdapter2(owner.focusList, owner);
				owner.listView.setAdapter(owner.adapter);
			} else {
				owner.adapter.notifyDataSetChanged();
			}
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			if (owner.refreshView != null) {
				owner.refreshView.onRefreshComplete();
			}
			break;
		default:
			break;
		}
	}
}
