/*
 * Opens a confirmation dialog for deleting every record on the record-list screen. It inflates the
 * shared dialog layout and stores the dialog in the activity's deleteDialog field. The cancel and
 * confirm buttons get listeners that reach that dialog through this listener's countActivity
 * field.
 */
package com.example.xinlv;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

	//删除全部记录按钮
	class DeleteAllClickListener implements View.OnClickListener {
		final Xinlvcount countActivity;
		DeleteAllClickListener(Xinlvcount xinlvcount) {
			 this.countActivity = xinlvcount;
		 }
		 
		 public void onClick(View v) {
			 // A new dialog is created on every tap and replaces the previous one in deleteDialog,
			 // the instance that the button listeners later dismiss.
			 countActivity.deleteDialog = new Dialog(countActivity, R.style.DialogTheme);
			LayoutInflater inflater = countActivity.getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.dialog,
					null);
			int screenWidth =SportsApp.ScreenWidth;
			// The minimum width is 80% of the stored screen width; for example 1080 px gives 864.
			dialogView.setMinimumWidth((int) (screenWidth * 0.8));
			TextView textView = (TextView) dialogView
					.findViewById(R.id.dialog_text);
			 textView.setText("确认全部删除吗？");
			 Button dialog_ok = (Button) dialogView.findViewById(R.id.delete);
				Button dialog_cancel = (Button) dialogView
						.findViewById(R.id.cancle);
				dialog_cancel.setText("取消");
			 dialog_ok.setText(countActivity.getResources().getString(R.string.ok));
			 countActivity.deleteDialog.setContentView(dialogView);
				dialog_cancel.setOnClickListener(new CancelDialogClickListener(DeleteAllClickListener.this));
				dialog_ok.setOnClickListener(new ConfirmDeleteAllClickListener(DeleteAllClickListener.this));
				countActivity.deleteDialog.setCancelable(true);
				// The back key cancels the dialog, but a touch outside it does not.
				countActivity.deleteDialog.setCanceledOnTouchOutside(false);
				countActivity.deleteDialog.show();

		 }

 }
