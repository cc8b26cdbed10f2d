/*
 * Closes an expanded item when a touch is released on it, and records that the user closed it.
 */
package com.valroto.exercise.widght.expandablelayout;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {

	final ExpandableLayoutItem item;
	
	ItemTouchListener(ExpandableLayoutItem item) {
		this.item = item;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
		if(item.isExpanded() && event.getAction() == MotionEvent.ACTION_UP){
			item.hide();
			item.closedByUser = true;
		}
		// Returning true on ACTION_DOWN while expanded claims the gesture, so the matching
		// ACTION_UP is delivered here. Every other event returns false.
		return  (item.isExpanded() && event.getAction() == MotionEvent.ACTION_DOWN);
    }
}
