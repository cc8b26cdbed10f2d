/*
 * Grows a view's height from zero toward targetHeight as the animation runs, then hands sizing
 * back to the view and marks the owning ExpandableLayout opened.
 */
package com.valroto.exercise.widght.expandablelayout;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {

	final ExpandableLayout layout;
		
    private final View view;
    private final int targetHeight;

    ExpandAnimation(ExpandableLayout layout, View view, int targetHeight) {
    	this.layout = layout;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
    	if(interpolatedTime == 1){
    		layout.isOpened = true;
    	}
        // Midway the height is a fixed fraction, such as 200 * 0.5 = 100. On the last frame it
        // becomes WRAP_CONTENT, so the content can resize itself afterwards.
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    /**
     * Returning true tells the animation framework that the view's bounds change, so layout is
     * redone on each frame.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
