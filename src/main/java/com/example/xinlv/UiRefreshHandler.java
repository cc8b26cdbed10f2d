/*
 * Runs the activity's processFrame on the UI thread for every message it receives, whatever its
 * code.
 */
package com.example.xinlv;

import android.os.Handler;
import android.os.Message;

class UiRefreshHandler extends Handler{
	
	final XinlvStartClickListener owner;
	
		UiRefreshHandler(XinlvStartClickListener owner){
			this.owner = owner;
		}
		
		public void handleMessage(Message msg){
		owner.activity.processFrame();
		super.handleMessage(msg);
	}
}
