/*
 * Handler for FoxSportsSetting. Message 1 passes arg1 to setMapType and message 9 calls
 * updateView; other codes are ignored.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
	final FoxSportsSetting owner;
	SettingHandler(FoxSportsSetting fgm) {
		this.owner = fgm;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int object = msg.arg1;
			owner.setMapType(object);
			break;
		case 9:
			owner.updateView();
			break;
		default:
			break;
		}
	}
}
