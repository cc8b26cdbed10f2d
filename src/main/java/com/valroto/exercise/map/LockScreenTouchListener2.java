package com.valroto.exercise.map;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the handler reference only. Every touch is consumed whatever the event.
 */
class LockScreenTouchListener2 implements View.OnTouchListener {

	final GaodeMessageHandler handler;
	LockScreenTouchListener2(GaodeMessageHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // consume every touch so the lock screen blocks the views below it
        return true;
    }
	
}
