/*
 * Click handler that routes by login state: if LoginOption is false it shows a login prompt
 * through TyrLoginAction, if LoginNet is false it calls NoNetLogin, otherwise it opens the state
 * screen.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.FoxSportsState;
import com.valroto.exercise.R;

class LoginClickListener implements View.OnClickListener {
	
	final TrainPlanFragment fragment;
	
	LoginClickListener(TrainPlanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.loginSession.LoginOption) {
			fragment.loginSession.TyrLoginAction(fragment.getActivity(),fragment.getString(R.string.no_login),
					fragment.getString(R.string.isLogin));
		} else {
			if (!fragment.loginSession.LoginNet) {
				fragment.loginSession.NoNetLogin(fragment.getActivity());
			}else {
				// Request code 10 lets the fragment's onActivityResult tell this result apart from
				// others.
				fragment.startActivityForResult(new Intent(fragment.getActivity(), FoxSportsState.class), 10);
			}
		}
	}
}
