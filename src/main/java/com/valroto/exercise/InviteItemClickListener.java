/*
 * Item click handler for the invite list that only logs the clicked user's id. The item comes from
 * the adapter's getItem, so it must be a SportUserInfo.
 */
package com.valroto.exercise;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import model.SportUserInfo;

class InviteItemClickListener implements AdapterView.OnItemClickListener {
	final InviteListHandler handler;

	InviteItemClickListener(InviteListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SportUserInfo usr = (SportUserInfo) parent.getItemAtPosition(position);
		Log.i("setOnItemClickListener", "uid = " + usr.getId());
	}

}
