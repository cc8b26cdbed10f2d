/*
 * Once an animation on a TouchImageView ends, refits the image to the view and then clamps it
 * within bounds; animation start and repeat are ignored.
 */
package com.valroto.exercise;

import android.view.animation.Animation;

class ImageAnimationListener implements Animation.AnimationListener {
	final TouchImageView imageView;
	
	ImageAnimationListener(TouchImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		imageView.fitToView();
		imageView.clampToBounds();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {;}

	@Override
	public void onAnimationStart(Animation arg0) {;}
}
