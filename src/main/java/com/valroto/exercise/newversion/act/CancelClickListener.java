/*
 * Dialog button handler that only closes its own dialog and changes no fragment state.
 */
package com.valroto.exercise.newversion.act;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	SportsFragment outer;
	
	CancelClickListener(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
