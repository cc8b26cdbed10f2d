/*
 * Reacts to network changes for NewYuePaoBaiDuActivity by swapping its no-network view and its
 * content view. On a loss it shows a toast when the app reports the network as not open. It calls
 * the activity's first-loss hook once, guarded by noNetworkCount, and then calls the per-loss hook
 * on every loss.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.view.NetworkStateCallback;

class NewYuePaoBaiDuNetworkListener implements NetworkStateCallback {
	final NewYuePaoBaiDuActivity activity;

	NewYuePaoBaiDuNetworkListener(NewYuePaoBaiDuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkStateChanged(boolean isNetworkOk) {
		if (isNetworkOk) {
			activity.noNetworkView.setVisibility(View.GONE);
			activity.contentView.setVisibility(View.VISIBLE);
		} else {

			if (!activity.sportsApp.isOpenNetwork()) {

				Toast.makeText(activity.context,
						R.string.sportgroup_no_net_tips, Toast.LENGTH_SHORT)
						.show();

			}

			activity.noNetworkView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			// only on the first loss of the network
			if ((activity.noNetworkCount == 0)) {
				activity.onFirstNetworkLost();
				activity.noNetworkCount = 1;
			}
			// Runs on every loss, after the first-loss hook when both apply.
			activity.onNetworkLost();

		}

	}
}
