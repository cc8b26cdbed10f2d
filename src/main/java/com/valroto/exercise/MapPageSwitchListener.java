/*
 * When a download starts, switches the pager to page 1. It does not set suppressPageChange, so the
 * resulting page change also reaches the map controller.
 */
package com.valroto.exercise;

class MapPageSwitchListener implements GaodeDownloadCallback {
	final MapGaodeActivity activity;

	MapPageSwitchListener(MapGaodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart() {
		this.activity.viewPager.setCurrentItem(1);
	}
}
