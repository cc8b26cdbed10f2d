/*
 * Begins the upload of one row. With the network open, it builds a dialog from R.layout.dialog
 * that asks whether to upload, wiring confirm to ConfirmUploadListener and cancel to
 * CancelDialogListener; otherwise it shows a no-network toast. The row's label, button and
 * position are captured at construction and passed to the confirm step.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

class UploadClickListener implements View.OnClickListener {
    final TrainingRecordAdapter adapter;
    private final TextView uploadView;
    private final ImageButton uploadButton;
    private final int position;
    
	UploadClickListener(TrainingRecordAdapter _local, TextView uploadView,
			ImageButton uploadButton, int position) {
		adapter = _local;
		this.uploadView = uploadView;
		this.uploadButton = uploadButton;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (SportsApp.getInstance().isOpenNetwork()) {
			final Dialog dialog = new Dialog(adapter.context, R.style.AppTheme_Translucent);
			// The cast requires the adapter's context to be an Activity.
			LayoutInflater inflater = ((Activity) adapter.context)
					.getLayoutInflater();
			View loginView = inflater.inflate(R.layout.dialog, null);
			// The content is at least 80% of the screen width; for example, a ScreenWidth of 1080
			// gives 864.
			loginView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			TextView title = (TextView) loginView.findViewById(R.id.title);
			title.setText("是否要上传训练记录?");
			Button btnSure = (Button) loginView.findViewById(R.id.sure_button);
			btnSure.setText("确定");
			dialog.setContentView(loginView);
			btnSure.setOnClickListener(new ConfirmUploadListener(this, dialog,
					uploadView, uploadButton, position));
			loginView.findViewById(R.id.cancel_button).setOnClickListener(
					new CancelDialogListener(this, dialog));
			// The back key may close the dialog.
			dialog.setCancelable(true);
			// A touch outside does not, so the user must pick a button or press back.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			Toast.makeText(adapter.context, "无网络，请检查网络连接后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
