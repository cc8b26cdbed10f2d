package com.valroto.exercise.map;

import android.view.View;

/** The delete is confirmed: the media shown is deleted on the server. */
class ShowDialogClickListener implements View.OnClickListener {
	private final SportMediaFileDetailActivity activity;

	ShowDialogClickListener(SportMediaFileDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
		activity.loadingDialog.show();
		activity.deleteMedia();
	}
}
