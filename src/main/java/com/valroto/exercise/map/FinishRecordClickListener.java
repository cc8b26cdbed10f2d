/*
 * A click handler that ends a workout and decides what happens to its record. A record with zero
 * or too little distance, or no steps, is deleted and the activity finishes. Without network or
 * login, the record is flagged as not uploaded and handed to handleUploadFailure. Otherwise the
 * sport is stopped: an implausible speed or a blocked upload keeps only a local backup, while a
 * valid record gets coins and calories and is uploaded.
 */
package com.valroto.exercise.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import com.valroto.exercise.util.ChannelUtil;
import com.valroto.exercise.R;
import com.valroto.exercise.util.FormatUtil;
import database.RecordDatabase;

class FinishRecordClickListener implements View.OnClickListener {

	final SportingMapActivityGaode gaodeActivity;
	FinishRecordClickListener(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public void onClick(View v) {
		ChannelUtil.report(gaodeActivity, 2, gaodeActivity.channelListener);

		gaodeActivity.finishing = true;
			
		// The sensor listener is unregistered here for every sport type except 6, which keeps its
		// registration at this point.
		if ((gaodeActivity.sensorManager != null) && (gaodeActivity.sportType != 6)) {
			gaodeActivity.sensorManager.unregisterListener(gaodeActivity);
		}
		
		// Zero distance or zero steps is rejected before the per-type minimums apply. This delete
		// goes through recordCallback, not through the uid and userId pair that cancel uses.
		if ((gaodeActivity.distance == 0) || (gaodeActivity.stepCount == 0)) {
			RecordDatabase.getInstance(gaodeActivity.context).deleteRecord(gaodeActivity.recordCallback);
			Toast.makeText(gaodeActivity.context, gaodeActivity.getString(R.string.save_sport_failure), Toast.LENGTH_SHORT).show();
			gaodeActivity.finish();
			return;
		}
		
		// distance times 1000 must reach 500 for sport type 6 and 100 for the other types. For
		// example, 0.35 gives 350, which is kept for other types but deleted for type 6.
		if (gaodeActivity.sportType == 6) {
			if (((gaodeActivity.distance * 1000) < 500.0) || (gaodeActivity.stepCount <= 0)) {
				RecordDatabase.getInstance(gaodeActivity.context).deleteRecord(gaodeActivity.recordCallback);
				Toast.makeText(gaodeActivity.context, gaodeActivity.getString(R.string.save_sport_failure), Toast.LENGTH_SHORT).show();
				gaodeActivity.finish();
				return;
			}
		} else {
			if (((gaodeActivity.distance * 1000) < 100.0) || (gaodeActivity.stepCount <= 0)) {
				RecordDatabase.getInstance(gaodeActivity.context).deleteRecord(gaodeActivity.recordCallback);
				Toast.makeText(gaodeActivity.context, gaodeActivity.getString(R.string.save_sport_failure), Toast.LENGTH_SHORT).show();
				gaodeActivity.finish();
				return;
			}			
		}

		// Saving needs both network and login. This branch writes isupload false and stores the
		// user id, keyed by itself, in the qq_health_sprots preferences.
		if (!gaodeActivity.sportsApp.isOpenNetwork() || !gaodeActivity.sportsApp.LoginOption) {//没有网络、未注册用户不允许保存
			SharedPreferences.Editor editor = gaodeActivity.prefs.edit();
			editor.putBoolean("isupload", false);
			editor.commit();
			SharedPreferences time_standard = gaodeActivity.context.getSharedPreferences("qq_health_sprots", Context.MODE_PRIVATE);
			SharedPreferences.Editor timeeditor = time_standard.edit();
			timeeditor.putString(gaodeActivity.userId, gaodeActivity.userId);
			timeeditor.commit();
			// A logged-in user without network sees the no-network message. A user who is not
			// logged in sees the general failure message whatever the network state.
			if (gaodeActivity.sportsApp.LoginOption && !gaodeActivity.sportsApp.isOpenNetwork()) {
				Toast.makeText(gaodeActivity.context, gaodeActivity.getString(R.string.no_network_upload), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(gaodeActivity.context, gaodeActivity.getString(R.string.save_sport_fail), Toast.LENGTH_SHORT).show();
			}			
			gaodeActivity.saveStatus = -1;
			gaodeActivity.handleUploadFailure();
		} else {

			// From here the record is stopped the same way cancel does it, but its data is kept.
			if (gaodeActivity.timer != null) {
				gaodeActivity.timer.cancel();
			}
			gaodeActivity.running = false;
			gaodeActivity.sportsApp.isStartY = false;
	
			gaodeActivity.stopped = true;
			if ((gaodeActivity.dialog != null) && gaodeActivity.dialog.isShowing()) {
				gaodeActivity.dialog.dismiss();
			}
			
			gaodeActivity.recording = false;
			// Speed is distance per hour of sport time. For example, 5.0 over 1800 seconds gives
			// 5.0 × 3600 / 1800 = 10.
			double speed = (gaodeActivity.distance * 3600) / gaodeActivity.sportSeconds;
			// A record that fails FormatUtil.isValidSport, or any record while uploadBlocked is
			// set, is only backed up locally with isupload true and saveStatus 1. The activity
			// then finishes without uploading.
			if (!FormatUtil.isValidSport(gaodeActivity.sportType, speed, gaodeActivity.sportSeconds) || gaodeActivity.uploadBlocked) {//直接保存到本地，不上传
				SharedPreferences.Editor editor = gaodeActivity.prefs.edit();
				editor.putBoolean("isupload", true);
				editor.commit();
				Toast.makeText(gaodeActivity.context, gaodeActivity.getString(R.string.abnormal_record), Toast.LENGTH_SHORT).show();
				gaodeActivity.saveStatus = 1;
				gaodeActivity.backupRecord(true);
				gaodeActivity.finish();
			} else {
				if ((gaodeActivity.uploadDialog != null) && !gaodeActivity.uploadDialog.isShowing()) {
					gaodeActivity.uploadDialog.show();
				}
			
				// Coins: below 1.0 distance the result is 1 if the distance is above 0.5 and 0
				// otherwise; from 1.0 up it is the floor. For example, 0.7 gives 1, 0.5 gives 0
				// and 3.9 gives 3.
				gaodeActivity.coins = (gaodeActivity.distance < 1.0) ? (gaodeActivity.distance > 0.5 ? 1 : 0) : (int) Math.floor(gaodeActivity.distance);
				// The end-of-sport log runs only when base coins plus bonus coins is positive, and
				// it carries that total in params.
				if ((gaodeActivity.coins + gaodeActivity.bonusCoins)  > 0) {
					gaodeActivity.params.put("coins", String.valueOf(gaodeActivity.coins + gaodeActivity.bonusCoins));
					gaodeActivity.sportLogger = new SportLogger(gaodeActivity.getApplicationContext(), "female", "end", gaodeActivity.params);
					gaodeActivity.sportLogger.start();
				}
				
				// Calories are computed only for sport types 0, 1 and 3, as distance × 10000 / 7
				// truncated; for example, 2.1 gives 3000. Every other type gets 0.
				if ((gaodeActivity.sportType == 0) 
						|| (gaodeActivity.sportType == 1) 
						|| (gaodeActivity.sportType == 3)) {
					gaodeActivity.calories = (int)((gaodeActivity.distance * 10000)/7);
				} else {
					gaodeActivity.calories = 0;
				}
		
				gaodeActivity.uploadRecord();
			}
		}
		// Every path that passes the distance checks reaches this point, including the no-network
		// branch, so each of them logs save=yes.
		gaodeActivity.uploadTask.remove("save");
		gaodeActivity.uploadTask.put("save", "yes");
		Analytics.onEvent(gaodeActivity, "uploadtask", gaodeActivity.uploadTask.toString());

	}
	
}
