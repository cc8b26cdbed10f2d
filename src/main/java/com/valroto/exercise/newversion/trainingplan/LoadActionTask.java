package com.valroto.exercise.newversion.trainingplan;

import android.os.AsyncTask;

import app.model.ImageItem;

import com.valroto.exercise.api.ApiRequest;

/**
 * Downloads the video of the action at the browser's current index; CountdownHandler plays it
 * once all its bytes are in.
 */
class LoadActionTask extends AsyncTask<Void, Void, Void> {
	final TrainingActionActivity activity;

	LoadActionTask(TrainingActionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		ImageItem action = activity.actionList.get(activity.currentIndex);
		activity.isLoading = true;
		activity.nameText.setText(action.getActionName());
		activity.downloadName = action.getId() + ".mp4";
		activity.downloadUrl = ApiRequest.getServer() + "/train/action/" + activity.downloadName;
		activity.videoPath = activity.rootPath + activity.downloadPath + activity.downloadName;
	}

	@Override
	protected Void doInBackground(Void... params) {
		new PlanLoadRunnable(this).run();
		return null;
	}
}
