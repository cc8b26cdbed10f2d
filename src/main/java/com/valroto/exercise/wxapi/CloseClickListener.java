package com.valroto.exercise.wxapi;

import android.content.DialogInterface;

/** Closes the pay result screen after a cancelled night-run payment. */
class CloseClickListener implements DialogInterface.OnClickListener {
	final PayResultHandler handler;

	CloseClickListener(PayResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
