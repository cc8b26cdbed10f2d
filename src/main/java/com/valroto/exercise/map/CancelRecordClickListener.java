/*
 * A click handler that throws away the current workout. It cancels the timer, deletes the local
 * record, clears the running and started flags, closes the dialog and marks the record stopped. It
 * deletes the server task when one exists and the network is up, logs the outcome save=no to
 * analytics and finishes the activity.
 */
package com.valroto.exercise.map;

import android.view.View;

import analytics.Analytics;
import database.RecordDatabase;

class CancelRecordClickListener implements View.OnClickListener {

	final SportingMapActivityGaode gaodeActivity;
	CancelRecordClickListener(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (gaodeActivity.timer != null) {
			gaodeActivity.timer.cancel();
		}
		
		//清理当前记录信息（坐标点等）
		gaodeActivity.database = RecordDatabase.getInstance(gaodeActivity.context.getApplicationContext());

		// Deletion errors are only printed. The finally block closes the database either way, so
		// the cancel flow always carries on.
		try {
			gaodeActivity.database.deleteRecord(gaodeActivity.uid, gaodeActivity.userId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			gaodeActivity.database.close();
		}
		

		gaodeActivity.running = false;
		gaodeActivity.sportsApp.isStartY = false;

		if (gaodeActivity.dialog.isShowing()) {
			gaodeActivity.dialog.dismiss();
		}
		
		gaodeActivity.stopped = true;
		
		if (gaodeActivity.currentTaskId > 0) {//删除服务器端当前记录（若有）
			try {
				if (gaodeActivity.sportsApp.isOpenNetwork()) {
					gaodeActivity.deleteCurrentTask();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Removing and then putting replaces any earlier save value with no before the map is sent
		// as the analytics payload.
		gaodeActivity.uploadTask.remove("save");
		gaodeActivity.uploadTask.put("save", "no");
		Analytics.onEvent(gaodeActivity, "uploadtask", gaodeActivity.uploadTask.toString());
		
		gaodeActivity.finish();

	}
	
}
