/*
 * On each adapter data change, scrolls the message list to its last row so the newest message is
 * visible.
 */
package com.valroto.exercise;

import android.database.DataSetObserver;

class ScrollToBottomObserver extends DataSetObserver {
	final SportsPersonalMsg owner;
	ScrollToBottomObserver(SportsPersonalMsg ow){
		super();
		this.owner = ow;
	}
	public void onChanged() {
		super.onChanged();
		owner.mMsgList.setSelection(owner.msgAdapter.getCount() - 1);
	}
}
