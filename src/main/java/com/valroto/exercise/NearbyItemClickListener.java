/*
 * Turns a tap on a row of the nearby list into the tapped user's PersonalPageMainActivity, with
 * the user's id under "ID".
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

import app.model.UserNearby;

/** A row of the nearby list opens that user's home page; row 0 is the search box. */
class NearbyItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyActivity page;

	NearbyItemClickListener(NearbyActivity page) {
		this.page = page;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions count the list's header views, so with one header a tap at position 3 is
		// nearbyUsers index 2. A header tap gives a negative index and is ignored, as is any
		// position past the last user.
		int index = position - page.listView.getHeaderViewsCount();
		if (index < 0 || index >= page.nearbyUsers.size()) {
			return;
		}
		page.selectedPosition = index;
		Intent intent = new Intent(page.context, PersonalPageMainActivity.class);
		intent.putExtra("ID", ((UserNearby) page.nearbyUsers.get(index)).getId());
		page.context.startActivity(intent);
	}
}
