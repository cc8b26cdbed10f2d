/*
 * Fills the long-press context menu of message text with one copy entry, using group, item id and
 * order zero.
 */
package com.valroto.exercise;

import android.view.ContextMenu;
import android.view.View;

class ContextMenuCreator implements View.OnCreateContextMenuListener {
	final PersonalMsgAdapter owner;
	ContextMenuCreator(PersonalMsgAdapter ow){
		this.owner = ow;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, R.string.personal_msg_copy);
	}
}
