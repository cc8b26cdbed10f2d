/*
 * Shrinks a view's height from targetHeight to zero, frame by frame, then hides it and marks the
 * owning ExpandableLayout closed.
 */
package com.valroto.exercise.widght.expandablelayout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

	final ExpandableLayout layout;
	
	private final View view;
	private final int targetHeight;
	
	CollapseAnimation(ExpandableLayout layout, View view, int targetHeight) {
		this.layout = layout;
        this.view = view;
        this.targetHeight = targetHeight;
    }
 	@Override
 	protected void applyTransformation(float interpolatedTime, Transformation t) {
 		// On the final frame the height is not set; the view is set to GONE instead, so the flag
 		// and the visibility change together.
 		if(interpolatedTime == 1){
 			view.setVisibility(View.GONE);
 			layout.isOpened = false;
 		}else{
 			// Height falls linearly with progress: targetHeight 200 at interpolatedTime 0.25 gives
 			// 200 - 50 = 150.
 			view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
 			view.requestLayout();
 		}
 	}
	 @Override
	 public boolean willChangeBounds() {
	     return true;
	 }
}
