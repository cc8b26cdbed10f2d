/*
 * Opens PersonalPageMainActivity for the user behind a tapped map marker, but only while the
 * network is open.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

import app.model.UserNearby;

/** A tapped user marker opens that user's home page: markers and markedUsers match index by index. */
class NearbyMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final NearbyActivity page;

	NearbyMarkerClickListener(NearbyActivity page) {
		this.page = page;
	}

	public boolean onMarkerClick(Marker marker) {
		if (!page.sportsApp.isOpenNetwork()) {
			Toast.makeText(page.context, R.string.network_error, Toast.LENGTH_SHORT).show();
			return false;
		}
		// A marker not found in page.markers is left unhandled and returns false. The same index
		// into markedUsers gives the marker's user, so both lists must be filled and cleared
		// together.
		int index = page.markers.indexOf(marker);
		if (index < 0) {
			return false;
		}
		Intent intent = new Intent(page.context, PersonalPageMainActivity.class);
		intent.putExtra("ID", ((UserNearby) page.markedUsers.get(index)).getId());
		page.context.startActivity(intent);
		return true;
	}
}
