/*
 * A timer callback that posts message what 1 to the test activity's uiHandler, moving each
 * sampling tick onto the UI thread.
 */
package com.example.xinlv;

import android.os.Message;

import java.util.TimerTask;

class SampleTimerTask extends TimerTask{
	
	 final XinlvStartClickListener owner;
		
		SampleTimerTask(XinlvStartClickListener owner) {
			this.owner = owner;
		}
		public void run() {

			Message msg = new Message();
			msg.what=1;
			owner.activity.uiHandler.sendMessage(msg);
		}

}
