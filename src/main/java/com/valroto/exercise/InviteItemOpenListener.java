/*
 * Item click handler that opens the personal page of the tapped invite user, passing that user's
 * id as the ID extra. When there is no network, it shows a toast instead. It looks the user up in
 * userList by the raw position, so that list must line up with the list view's positions.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import model.SportUserInfo;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

class InviteItemOpenListener implements AdapterView.OnItemClickListener {
	final InviteSportsActivity activity;

	InviteItemOpenListener(InviteSportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!this.activity.session.isOpenNetwork()) {
			Toast.makeText(this.activity.context, this.activity.getString(R.string.connect_network), Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this.activity.context, PersonalPageMainActivity.class);
			intent.putExtra("ID", ((SportUserInfo) this.activity.userList.get(position)).getId());
			this.activity.startActivity(intent);
		}
	}
}
