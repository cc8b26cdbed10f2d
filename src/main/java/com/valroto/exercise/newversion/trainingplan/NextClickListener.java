/*
 * Moves the training action screen to the next action. Clicks are ignored while loading; otherwise
 * playback stops, currentIndex steps forward unless already at the last action, the one-based
 * index is shown, and LoadActionTask fetches the action when the network is open.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.view.View;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

class NextClickListener implements View.OnClickListener {
	final TrainingActionActivity activity;

	NextClickListener(TrainingActionActivity _local) {
		this.activity = _local;
	}

	@Override
	public void onClick(View arg0) {
		if (!this.activity.isLoading) {
			this.activity.videoView.stopPlayback();
			// The last index is size minus one; at it, the click only stops playback.
			if (this.activity.currentIndex != -1 + this.activity.actionList.size()) {
				TrainingActionActivity trainingActivity = this.activity;
				trainingActivity.currentIndex += 1;
				this.activity.indexText.setText(new StringBuilder(String.valueOf(1 + this.activity.currentIndex)).toString());
				if (SportsApp.getInstance().isOpenNetwork()) {
					new LoadActionTask(activity).execute(new Void[0]);
				} else {
					Toast.makeText(activity,
							activity.getString(R.string.no_network),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
