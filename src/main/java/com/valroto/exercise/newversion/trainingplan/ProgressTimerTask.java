/*
 * Timer task that sends message 200 to planHandler while not stopped, spareFlag is set and
 * wasPlaying is clear, and sends 300 on every run once stopped; otherwise nothing is sent.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;

import java.util.TimerTask;

/** 定时向界面发送消息 */
class ProgressTimerTask extends TimerTask {

	final VideoViewMainActivity activity;
	
	ProgressTimerTask(VideoViewMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!activity.stopped) {
			if ((activity.spareFlag) && (!activity.wasPlaying)) {
				Message msg = new Message();
				msg.what = 200;
				activity.planHandler.sendMessage(msg);
			}
		} else {
			Message msg = new Message();
			msg.what = 300;
			activity.planHandler.sendMessage(msg);
		}
	}
}
