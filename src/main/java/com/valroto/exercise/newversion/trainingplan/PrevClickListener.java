/*
 * Moves the training action screen to the previous action. Clicks are ignored while loading;
 * otherwise playback stops, currentIndex steps back unless already at zero, the one-based index is
 * shown, and LoadActionTask fetches the action when the network is open.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.view.View;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

class PrevClickListener implements View.OnClickListener {
	final TrainingActionActivity activity;

	PrevClickListener(TrainingActionActivity _local) {
		this.activity = _local;
	}

	@Override
	public void onClick(View arg0) {
		if (!this.activity.isLoading) {
			this.activity.videoView.stopPlayback();
			// At index 0 there is no earlier action, so the click only stops playback.
			if (this.activity.currentIndex != 0) {
				TrainingActionActivity trainingActivity = this.activity;
				trainingActivity.currentIndex -= 1;
				this.activity.indexText.setText(new StringBuilder(String.valueOf(1 + this.activity.currentIndex)).toString());
				if (SportsApp.getInstance().isOpenNetwork()) {
					new LoadActionTask(this.activity).execute(new Void[0]);
				} else {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.no_network),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
