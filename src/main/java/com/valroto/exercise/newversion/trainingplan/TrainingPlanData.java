package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Holds the training screen's data types: one step of a course's train.json, and the screen
 * state watcher that pauses a workout while the screen is off.
 */
public class TrainingPlanData {

	/** One entry of train.json's playfilelist. */
	public static class TrainingStep {
		private String playName;
		private int position;
		private double size;
		private int actionNum;
		private String actionName;
		private int time;
		private int actionFlag;
		private double actionCal;
		private int otherFlag;
		private int sleepTime;

		/** The video file of the step, e.g. "squat.mp4". */
		public String getPlayName() {
			return playName;
		}

		public void setPlayName(String playName) {
			this.playName = playName;
		}

		/** The step's id ("posion"), recorded in the completed actions. */
		public int getId() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setSize(double size) {
			this.size = size;
		}

		/** How many times the video plays. */
		public int getActionNum() {
			return actionNum;
		}

		public void setActionNum(int actionNum) {
			this.actionNum = actionNum;
		}

		public String getDisplayName() {
			return actionName;
		}

		public void setActionName(String actionName) {
			this.actionName = actionName;
		}

		/** Seconds (or units) of one play. */
		public int getTime() {
			return time;
		}

		public void setTime(int time) {
			this.time = time;
		}

		/** 1: counted repetitions, 0: timed. */
		public int getActionFlag() {
			return actionFlag;
		}

		public void setActionFlag(int actionFlag) {
			this.actionFlag = actionFlag;
		}

		/** Calories of one play. */
		public double getCalories() {
			return actionCal;
		}

		public void setActionCal(double actionCal) {
			this.actionCal = actionCal;
		}

		public int getOtherFlag() {
			return otherFlag;
		}

		public void setOtherFlag(int otherFlag) {
			this.otherFlag = otherFlag;
		}

		/** Rest after the step, in seconds. */
		public int getRestSeconds() {
			return sleepTime;
		}

		public void setSleepTime(int sleepTime) {
			this.sleepTime = sleepTime;
		}
	}

	/** Reports screen off, screen on and unlock to a ScreenCallback while registered. */
	public static class SyncHelper extends BroadcastReceiver {
		private final Activity activity;
		private ScreenCallback callback;

		public SyncHelper(Activity activity) {
			this.activity = activity;
		}

		public void setScreenStateListener(ScreenCallback callback) {
			this.callback = callback;
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			activity.registerReceiver(this, filter);
		}

		public void release() {
			activity.unregisterReceiver(this);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				callback.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				callback.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				callback.onUserPresent();
			}
		}
	}
}
