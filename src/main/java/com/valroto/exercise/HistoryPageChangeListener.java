/*
 * Only page selection is handled; the two scroll callbacks are left empty.
 */
package com.valroto.exercise;

import android.support.v4.view.ViewPager;

/** Marks the tab of the page shown and shows that page's records. */
class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
	final HistoryActivity activity;

	HistoryPageChangeListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// There are only two tabs. An index above 1 selects neither tab but is still passed to
		// showPage.
		activity.tabOne.setSelected(index == 0);
		activity.tabTwo.setSelected(index == 1);
		activity.showPage(index);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
