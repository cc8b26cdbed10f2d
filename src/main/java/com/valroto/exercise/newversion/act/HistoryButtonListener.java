/*
 * Click handler on AirQualityFragment that opens HistoryAllActivity for the current user.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.HistoryAllActivity;

class HistoryButtonListener implements View.OnClickListener{
	final AirQualityFragment owner;

	HistoryButtonListener(AirQualityFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent i =new Intent(owner.getActivity(), HistoryAllActivity.class);
		Bundle data =new Bundle();
		// The value from w() on the app's sport user is passed under the key "ID". The receiving
		// activity reads it from the extras bundle.
		data.putInt("ID", SportsApp.getInstance().getSportUser().w());
		i.putExtras(data);
		owner.startActivity(i);
	}
}
