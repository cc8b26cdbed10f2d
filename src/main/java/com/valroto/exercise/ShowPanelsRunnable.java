/*
 * Makes the activity's top and bottom panels visible, skipping either one that is null. The
 * adapter posts this when it binds an image row.
 */
package com.valroto.exercise;

import android.view.View;

class ShowPanelsRunnable implements Runnable {
	final PersonalMsgAdapter owner;
	ShowPanelsRunnable(PersonalMsgAdapter ow){
		this.owner = ow;
	}
	public void run() {
	    if (owner.owner.topPanel != null) {
	  	  owner.owner.topPanel.setVisibility(View.VISIBLE);
	    }
	    if (owner.owner.bottomPanel != null) {
	  	  owner.owner.bottomPanel.setVisibility(View.VISIBLE);
	    }
	}
}
