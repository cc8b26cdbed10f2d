/*
 * Keeps NewRanksActivity's tab header in step with its ViewPager. On each page selection it slides
 * the indicator image and recolours the two tab labels. It then records the new page in
 * currentPage, which the next transition uses as its starting point.
 */
package com.valroto.exercise.newversion.newact;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.animation.TranslateAnimation;

import com.valroto.exercise.R;

public class RankPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewRanksActivity activity;

	public RankPageChangeListener(NewRanksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		Log.i("RankActivity", "MyOnPageChangeListener onPageSelected : " + arg0
				+ "currIndex_sub : " + activity.currentPage);
		// Slides the indicator from the old page's offset to the new one. For example, itemWidth
		// 120 going from page 0 to page 2 runs from 0 to 240.
		TranslateAnimation animation = new TranslateAnimation(
				activity.itemWidth * activity.currentPage, activity.itemWidth * arg0,
				0, 0);
		// Fill-after holds the indicator at its end offset instead of snapping it back when the
		// 200 ms animation ends.
		animation.setFillAfter(true);
		animation.setDuration(200);
		activity.imageView.startAnimation(animation);
		// Page 0 highlights the left tab and page 1 the right tab. Page 2 makes both white, and
		// any other index leaves the colours unchanged.
		switch (arg0) {
		case 0:
			activity.leftTab.setTextColor(activity.getResources().getColor(
					R.color.colorPrimary));
			activity.rightTab.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		case 1:
			activity.leftTab.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.rightTab.setTextColor(activity.getResources().getColor(
					R.color.colorPrimary));
			break;
		case 2:
			activity.leftTab.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.rightTab.setTextColor(activity.getResources().getColor(
					R.color.white));
			break;
		}
		// This must run after the animation is built, because the start offset reads the previous
		// currentPage.
		activity.currentPage = arg0;
	}
}
