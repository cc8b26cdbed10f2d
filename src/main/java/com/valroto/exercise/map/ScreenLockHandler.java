/*
 * Handles the unlock message from the activity's screen lock. It leaves fullscreen and no-limits
 * layout, reloads the sport preferences, records in both memory and preferences that the lock is
 * off, notifies the activity and hides the lock view.
 */
package com.valroto.exercise.map;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

class ScreenLockHandler extends Handler{
	final SportingMapActivityGaode activity;
	ScreenLockHandler(SportingMapActivityGaode sportingMapActivityGaode){
		activity = sportingMapActivityGaode;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("SportingMapActivityGaode", "handleMessage :  #### ");
		// Only the message whose what equals the activity's unlockMessage is acted on; any other
		// message is only logged.
		if (SportingMapActivityGaode.unlockMessage == msg.what) {
			android.view.WindowManager.LayoutParams attr = activity
					.getWindow().getAttributes();
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消全屏
			activity.getWindow().setAttributes(attr);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			// The preference file name is "sports" followed by the current user's uid, for example
			// "sports42" for uid 42. It is reloaded here before the editor below writes to it.
			activity.sportPrefs = activity.getSharedPreferences(
					(new StringBuilder(
							"sports"))
							.append(activity.sportsApp
									.getSportUser().getUid())
							.toString(), activity.MODE_PRIVATE);
			activity.lockIsOpen=false;
			SharedPreferences.Editor editor=activity.sportPrefs.edit();
			editor.putBoolean("lockisopen", false);
			editor.commit();//重置锁屏状态
			// onScreenUnlocked runs after the saved flag is reset, so it sees lockIsOpen already
			// false.
			activity.onScreenUnlocked();
			activity.lockView.setVisibility(View.GONE);
		}

	}
}
