/*
 * Runs on the refresh timer and sends empty message 0 to the activity's handler, which
 * TestTickHandler treats as one measurement tick.
 */
package com.example.xinlv;

import android.util.Log;

import java.util.TimerTask;

//	测试倒计时
	class TimerTickTask extends TimerTask {
	final XinlvStartClickListener owner;

		TimerTickTask(XinlvStartClickListener xinlvStartClickListener) {
			this.owner = xinlvStartClickListener;
		}

		@Override
		public void run() {
			Log.d("AndroidTimerDemo", "timer");

			TimerTickTask.this.owner.activity.handler.sendEmptyMessage(0);
		}
	}
