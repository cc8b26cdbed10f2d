/*
 * Confirms the chosen sport. mapType is saved in the user's "sports<uid>" preferences, and typeId
 * and typeDetailId in "sport_state_<uid>". Then the map screen for the app's current map type
 * opens and the picker finishes.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.map.SportingMapActivity;
import com.valroto.exercise.map.SportingMapActivityGaode;

/** The sport type that asked for confirmation is saved and its map screen started. */
class SportTypeConfirmListener implements View.OnClickListener {
	private final FoxSportsType activity;

	SportTypeConfirmListener(FoxSportsType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typeDialog.dismiss();
		int uid = activity.sportsApp.getSportUser().getUserId();
		activity.getSharedPreferences("sports" + uid, FoxSportsType.MODE_PRIVATE).edit()
				.putInt("type", activity.mapType).commit();
		activity.getSharedPreferences("sport_state_" + uid, FoxSportsType.MODE_PRIVATE).edit()
				.putInt("typeId", activity.typeId).putInt("typeDetailId", activity.typeDetailId).commit();
		// An mCurMapType of 1 opens the Gaode map activity; any other value opens the default one.
		activity.startActivity(new Intent(activity, activity.sportsApp.mCurMapType == 1
				? SportingMapActivityGaode.class : SportingMapActivity.class));
		activity.finish();
	}
}
