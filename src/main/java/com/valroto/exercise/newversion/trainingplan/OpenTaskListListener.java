/*
 * Opens TrainTaskListActivity on top of the training action screen whenever the attached view is
 * clicked.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Intent;
import android.view.View;

class OpenTaskListListener implements View.OnClickListener {
    final TrainingActionActivity activity;
    
    OpenTaskListListener(TrainingActionActivity trainingActionActivity) {
		activity = trainingActionActivity;
	}
    
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, TrainTaskListActivity.class);
		activity.startActivity(i);
	}
}
