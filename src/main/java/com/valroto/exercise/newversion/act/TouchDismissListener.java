/*
 * Closes the sport popup on any touch on the view and drops the popup's focus.
 */
package com.valroto.exercise.newversion.act;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	
	SportsFragment outer;
	
	TouchDismissListener(SportsFragment xOut) {
		outer =xOut;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		outer.sportsPopup.setFocusable(false);
		outer.sportsPopup.dismiss();
		// Returning true consumes the touch, so the view does no other handling of it.
		return true;
	}

}
