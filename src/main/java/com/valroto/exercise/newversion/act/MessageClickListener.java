/*
 * Logs a Message event, then opens the message screen only for a logged-in user with network.
 * Otherwise it routes to userSession's login prompt or its offline login path.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.FoxSportsState;
import com.valroto.exercise.R;
import com.norriro.agent.sdk.android.YDAgent;

class MessageClickListener implements View.OnClickListener {
	
	SportsFragment outer;
	
	MessageClickListener(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void onClick(View v) {
		YDAgent.appAgent().onEvent("Message");

		// The checks run in order, login first and network second, so a logged-out user never
		// reaches the network check.
		if (!outer.userSession.LoginOption) {
			outer.userSession.TyrLoginAction(outer.getActivity(),
					outer.getString(R.string.request_net_error_message), 
					outer.getString(R.string.request_net_error_title));
		} else if (!outer.userSession.LoginNet) {
			outer.userSession.NoNetLogin(outer.getActivity());
		} else {
			Intent intent = new Intent(outer.getActivity(), FoxSportsState.class);
			outer.startActivityForResult(intent, 10);
		}
	}

}
