/*
 * Handles the confirm button of the upload dialog. It closes the dialog, hides that row's upload
 * label and button, and passes the record at the captured list position to the adapter's
 * background upload.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class ConfirmUploadListener implements View.OnClickListener {
	private final Dialog dialog;
    private final TextView uploadView;
    private final ImageButton uploadButton;
    private final int position;
    final UploadClickListener parent;
    
    ConfirmUploadListener(UploadClickListener upload, Dialog dialog, TextView uploadView,
			ImageButton uploadButton, int position) {
		this.parent = upload;
		this.dialog = dialog;
		this.uploadView = uploadView;
		this.uploadButton = uploadButton;
		this.position = position;
	}
    
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Both controls are hidden before the upload starts, so the row stops offering upload
		// while the thread runs.
		uploadView.setVisibility(View.GONE);
		uploadButton.setVisibility(View.GONE);
		Log.e("develop_debug", "pos : " + position + ", starttime : "
				+ ((TrainingRecord) (parent.adapter.records.get(position))).getStartTime());
		// The position was fixed when getView built the parent listener, and the record is looked
		// up in the adapter's list at click time.
		parent.adapter.upload(((TrainingRecord) (parent.adapter.records.get(position))));
		parent.adapter.selectedPosition = position;
	}
}
