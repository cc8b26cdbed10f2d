/*
 * Closes the countdown dialog when Back is pressed down.
 */
package com.valroto.exercise.newversion.act;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	
	SportsFragment outer;
	
	DialogKeyListener(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
		// Returning false leaves the key unconsumed, so the dialog's own Back handling still runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if(outer.countdownDialog.isShowing()){
				outer.countdownDialog.dismiss();
				}
			}
		return false;
	}

}
