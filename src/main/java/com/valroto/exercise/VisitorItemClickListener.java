/*
 * Opens a visitor's personal page. The row position indexes the activity's visitorList, sportsApp
 * reports the network state, and the page is started by class name with the visitor's id as the
 * "ID" extra.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.model.UserNearby;

/** A visitor's row opens the visitor's home page. */
class VisitorItemClickListener implements AdapterView.OnItemClickListener {
	final VisitorMyActivity activity;

	VisitorItemClickListener(VisitorMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the list's size opens nothing.
		if (position >= activity.visitorList.size()) {
			return;
		}
		if (!activity.sportsApp.isOpenNetwork()) {
			Toast.makeText(activity, R.string.connect_network, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent().setClassName(activity, "com.valroto.exercise.newversion.act.PersonalPageMainActivity");
		intent.putExtra("ID", ((UserNearby) activity.visitorList.get(position)).getId());
		activity.startActivity(intent);
	}
}
