/*
 * Collapses a view inside an ExpandableLayoutItem by shrinking its height to zero, then hides it
 * and clears the item's isOpened flag.
 */
package com.valroto.exercise.widght.expandablelayout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ItemCollapseAnimation extends Animation {

	final ExpandableLayoutItem item;
	
	private final View view;
	private final int targetHeight;
	
	ItemCollapseAnimation(ExpandableLayoutItem item, View view, int targetHeight) {
		this.item = item;
        this.view = view;
        this.targetHeight = targetHeight;
    }
 	@Override
 	protected void applyTransformation(float interpolatedTime, Transformation t) {
 		// The last frame only hides the view and updates the flag; it leaves the shrunken height
 		// as it is.
 		if(interpolatedTime == 1){
 			view.setVisibility(View.GONE);
 			item.isOpened = false;
 		}else{
 			// Example: targetHeight 300 at interpolatedTime 0.4 gives 300 - 120 = 180 pixels.
 			view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
 			view.requestLayout();
 		}
 	}
	 @Override
	 public boolean willChangeBounds() {
	     return true;
	 }
}
