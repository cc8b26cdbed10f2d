/*
 * Background thread that posts an empty 10009 to uploadHandler. The handler then resets a negative
 * sportState when records exist and shows the stopped state.
 */
package com.valroto.exercise.map;

import android.os.Message;

class SendRefreshThread extends Thread {
	final SportingMapActivityGaode activity;

	SendRefreshThread(SportingMapActivityGaode sportingMapActivityGaode) {
		activity = sportingMapActivityGaode;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = 10009;
		activity.uploadHandler.sendMessage(message);

	}
}
