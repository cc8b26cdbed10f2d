/*
 * Click handler for NewGuanZhuActivity: when built with action 1, a click opens AddFriendActivity
 * and finishes the current activity. Any other action value makes a click do nothing.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.AddFriendActivity;

class AddFriendClickListener implements View.OnClickListener {
	final NewGuanZhuActivity activity;
	private int action;

	public AddFriendClickListener(NewGuanZhuActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View arg0) {
		switch (action) {
		case 1:
			Intent intent = new Intent(activity, AddFriendActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
