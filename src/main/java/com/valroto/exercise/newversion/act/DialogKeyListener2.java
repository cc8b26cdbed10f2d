/*
 * Key listener for a dialog owned by AirQualityFragment that consumes back-key events so the back
 * key does not act on the dialog, while every other key passes through.
 */
package com.valroto.exercise.newversion.act;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener2 implements DialogInterface.OnKeyListener{
	final AirQualityFragment owner;

	DialogKeyListener2(AirQualityFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Only back events with a repeat count of zero are consumed. A back key held down long
		// enough to repeat returns false and reaches the default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK)
				&&(event.getRepeatCount() == 0)){
			return true;
		}
		return false;
	}
}
