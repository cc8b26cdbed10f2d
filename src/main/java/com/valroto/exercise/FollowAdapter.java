/*
 * Reuses the row that NearbyUserAdapter builds and adds a click handler to it. A tap starts the
 * personal page activity by class name and passes the row user's id as "ID".
 */
package com.valroto.exercise;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.model.UserNearby;

import cn.solvodor.indroidsync.SportsApp;

import java.util.ArrayList;

/** The rows of the follow list: the nearby rows without the distance; a row opens the user's home page. */
public class FollowAdapter extends NearbyUserAdapter {

	public FollowAdapter(Context context, ArrayList<UserNearby> users, SportsApp app) {
		super(context, users, app);
		// This inherited field is set only after super(...) returns, so it is already in place
		// before any row is drawn.
		showDistance = false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		// The final local is what the listener captures. Because each getView call replaces the
		// listener, a recycled view always opens the user now at its position.
		final UserNearby user = (UserNearby) users.get(position);
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent().setClassName(context, "com.valroto.exercise.newversion.act.PersonalPageMainActivity");
				intent.putExtra("ID", user.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
