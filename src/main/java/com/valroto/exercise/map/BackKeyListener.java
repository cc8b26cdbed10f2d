/*
 * A dialog key listener that consumes a Back press whose repeat count is zero by returning true,
 * so the dialog does not treat that press as Back; every other key, including repeated Back
 * events, returns false.
 */
package com.valroto.exercise.map;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	
	final SportingMapActivityGaode gaodeActivity;
	BackKeyListener(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
}
