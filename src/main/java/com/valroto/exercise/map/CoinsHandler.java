/*
 * Handles the reply to a random-coins request. On status 0 it toasts the awarded count, saves
 * today's time under Coins_todayTime and clears the count. On any other reply, or a null one, it
 * saves the count under randomCoins.
 */
package com.valroto.exercise.map;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.valroto.exercise.R;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.util.FormatUtil;

class CoinsHandler extends Handler{
	final SportingMapActivityGaode activity;
	
	CoinsHandler(SportingMapActivityGaode sportingMapActivityGaode){
		activity = sportingMapActivityGaode;
	}

	@Override
	public void handleMessage(Message msg) {
		QueryResult result =  (QueryResult) msg.obj;
		 if(result != null && result.getStatus() == 0){
			 FormatUtil.showToast(activity, activity
							.getString(R.string.randomcoins,
									activity.randomCoins));
				SharedPreferences.Editor localEditor = activity.sportPrefs.edit();
				localEditor.putString(
						"Coins_todayTime", activity.todayTime);
				localEditor.commit();
			 // The count is cleared only on success, so a failed award keeps the coins both in
			 // memory and in the saved preference.
			 activity.randomCoins = 0;
		 }else{
			 activity.sportPrefs.edit().putInt("randomCoins", activity.randomCoins).commit();
		 }
	}
	
}
