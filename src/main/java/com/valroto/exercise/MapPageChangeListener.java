/*
 * Passes user page swipes to the map controller, where page n selects tab n+1. A page change
 * caused by MapToggleListener is skipped once, because that listener sets suppressPageChange
 * before changing the page.
 */
package com.valroto.exercise;

import android.support.v4.view.ViewPager;

class MapPageChangeListener implements ViewPager.OnPageChangeListener {
	final MapGaodeActivity activity;

	MapPageChangeListener(MapGaodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		if (this.activity.suppressPageChange) {
			this.activity.suppressPageChange = false;
			return;
		}

		this.activity.mapController.selectTab(index + 1);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
