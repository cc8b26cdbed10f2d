package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a sport type chooses it (with no detail type) and starts the sport. */
class SportTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final FoxSportsType activity;

	SportTypeItemClickListener(FoxSportsType activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.type = activity.mapType = activity.typeId = position;
		activity.typeDetailId = 0;
		activity.typeAdapter.notifyDataSetChanged();
		activity.startSport();
	}
}
