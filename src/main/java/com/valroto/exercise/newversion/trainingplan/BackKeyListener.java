/*
 * Dialog key listener that consumes the first back-key press (repeat count zero), so the dialog
 * ignores it; every other key event returns false for default handling.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final VideoViewMainActivity activity;
	
	BackKeyListener(VideoViewMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return true;
		}
		
		return false;
	}
	
}
