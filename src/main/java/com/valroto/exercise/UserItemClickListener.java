/*
 * Row click handler that opens the personal page of the user bound when the row was drawn, passing
 * that user's id as the ID extra. Without a network connection, it shows a toast instead. The user
 * is fixed when the listener is built, which is why InviteUserAdapter creates a fresh listener on
 * every bind.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import model.SportUserInfo;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

class UserItemClickListener implements View.OnClickListener {
	final InviteUserAdapter adapter;
	
	private final SportUserInfo user;

	UserItemClickListener(InviteUserAdapter adapter, SportUserInfo user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		if (!this.adapter.activity.session.isOpenNetwork()) {
			Toast.makeText(this.adapter.activity.context, this.adapter.activity.getString(R.string.connect_network),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this.adapter.activity.context, PersonalPageMainActivity.class);
			intent.putExtra("ID", this.user.getId());
			this.adapter.activity.startActivity(intent);
		}
	}
}
