/*
 * Shows login feedback on the activity's thread: message 768 gives a short error toast, 256 gives
 * a success message through FormatUtil, and other codes are ignored.
 */
package com.valroto.exercise.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.util.FormatUtil;

class WXEntryMessageHandler extends Handler{
	final WXEntryActivity activity;
	WXEntryMessageHandler(WXEntryActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 768:
			// The toast uses the application context, so it does not hold a reference to the
			// activity.
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.info_login_error), Toast.LENGTH_SHORT).show();
			break;
		case 256:  
			FormatUtil.showMessage(activity, activity.getString(R.string.info_login_success));
			break;

		}
	}

}
