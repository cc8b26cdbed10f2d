/*
 * Handles a button in the task screen's save dialog. Each instance carries one action code fixed
 * at construction, and a click always dismisses saveDialog first, then runs that code's branch
 * against the shared activity fields. Codes 10002 and 10007 validate the sport and submit it
 * through SubmitTaskAsyncTask, 10006 discards the task, and 10008 only calls fetchQQNickname.
 */
package com.valroto.exercise.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.util.FormatUtil;

import db.HistoryDao;

class TaskDialogClickListener implements View.OnClickListener {
	private final SportTaskDetailActivityGaode activity;
	private final int action;

	TaskDialogClickListener(final SportTaskDetailActivityGaode activity,
			final int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.saveDialog.dismiss();
		switch (action) {
		case 10002:
			// When FormatUtil.isValidSport rejects the type, speed and time, a toast is shown and
			// nothing is submitted.
			if (!FormatUtil.isValidSport(activity.sportType, activity.speed,
					activity.sportTime)) {
				Toast.makeText(activity.context,
						activity.getString(R.string.speed_is_null),
						Toast.LENGTH_SHORT).show();
			} else {
				// Calls show only when the dialog exists and is not already visible.
				if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
				    activity.loadingDialog.show();
				} 
				new SubmitTaskAsyncTask(activity)
						.execute(10002);
			}
			// Runs whether or not the submit above was started.
			if (activity.uploadPending) {
				activity.fetchQQNickname();
			}
			break;

		case 10006:
			if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			    activity.loadingDialog.show();
			} 
			// A positive taskId starts the background task and then deletes the local task row and
			// the history's copy of it. Otherwise the task is looked up by start time.
			if (activity.taskId > 0) {
				// On this path the loading dialog stays open, and startBackgroundTask runs before
				// both deletes.
				activity.startBackgroundTask();
				activity.sportDao.deleteTask(activity.taskId);
				HistoryDao.getInstance(activity).deleteRecord(activity.taskId);
			} else {
				if (activity.sportDao
						.deleteTaskByStartTime(activity.startTimeParam)) {
					Toast.makeText(activity.context,
							activity.getString(R.string.task_discard),
							Toast.LENGTH_SHORT).show();
				
		            Intent data = new Intent();
		            // The activity finishes with RESULT_OK only when the delete succeeded. A
		            // failed delete closes the loading dialog.
		            activity.setResult(Activity.RESULT_OK, data);
		            activity.finish();
				} else {
					if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					    activity.loadingDialog.dismiss();
					}
					Toast.makeText(activity.context,
							activity.getString(R.string.task_discard_failed),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Same as 10002, except for the code handed to SubmitTaskAsyncTask.
		case 10007:
			if (!FormatUtil.isValidSport(activity.sportType, activity.speed,
					activity.sportTime)) {
				Toast.makeText(activity.context,
						activity.getString(R.string.speed_is_null),
						Toast.LENGTH_SHORT).show();
			} else {
				if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
				    activity.loadingDialog.show();
				} 
				new SubmitTaskAsyncTask(activity)
						.execute(10007);
			}
			if (activity.uploadPending) {
				activity.fetchQQNickname();
			}
			break;

		case 10008:
			activity.fetchQQNickname();
			break;
		default:
			break;
		}
	}

}
