/*
 * Moves the pager to page 0 in map mode and to page 1 otherwise. It first sets suppressPageChange
 * so MapPageChangeListener does not pass the switch back to the map controller.
 */
package com.valroto.exercise;

import com.valroto.exercise.view.ToggleCallback;

class MapToggleListener implements ToggleCallback {
	final MapGaodeActivity activity;

	MapToggleListener(MapGaodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean isMapMode) {
		this.activity.suppressPageChange = true;

		if (isMapMode) {
			this.activity.viewPager.setCurrentItem(0);
		} else {
			this.activity.viewPager.setCurrentItem(1);
		}
	}

}
