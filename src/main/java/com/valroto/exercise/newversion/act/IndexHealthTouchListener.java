/*
 * Touch listener that only logs each touch and returns false, so the event still reaches the
 * view's own handling.
 */
package com.valroto.exercise.newversion.act;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class IndexHealthTouchListener implements View.OnTouchListener {
	final SportsFragment fragment;

	IndexHealthTouchListener(SportsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i("touchlog", "onTouch : ");
		return false;
	}
}
