package com.valroto.exercise;

import android.view.View;

import com.valroto.exercise.view.ToggleCallback;

/** The title's switch of the nearby page: the list (first tab) or the map of the users near. */
class NearbySwitchListener implements ToggleCallback {
	final NearbyActivity page;

	NearbySwitchListener(NearbyActivity page) {
		this.page = page;
	}

	public void onToggle(boolean list) {
		View map = page.getActivity().findViewById(R.id.nearby_bmapview);
		page.refreshList.setVisibility(list ? View.VISIBLE : View.GONE);
		map.setVisibility(list ? View.GONE : View.VISIBLE);
		if (!list) {
			page.initMap();
			if (page.mapReady) {
				page.loadingDialog.dismiss();
			}
		}
	}
}
