/*
 * Click handler that closes the countdown dialog if it is showing; a click while it is hidden does
 * nothing.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
	
	SportsFragment outer;
	
	DismissOnClickListener(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void onClick(View v) {
		if(outer.countdownDialog.isShowing()){
			outer.countdownDialog.dismiss();
		}
		
	}

}
