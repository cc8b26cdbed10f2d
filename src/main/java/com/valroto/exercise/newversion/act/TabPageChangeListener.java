/*
 * Keeps the tab header in step with the pager. On each selection it shows the selected tab's
 * indicator, hides the other one, and sets the selected title to size 17 against 16.
 */
package com.valroto.exercise.newversion.act;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final SportsCircleFragment owner;

	TabPageChangeListener(final SportsCircleFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Page indices other than 0 and 1 change nothing.
		if (arg0 == 0) {

			owner.tabIndicators[1].setVisibility(View.GONE);
			owner.tabIndicators[0].setVisibility(View.VISIBLE);
			owner.tabTitles[0].setTextSize(17);
			owner.tabTitles[1].setTextSize(16);

		} else if (arg0 == 1) {

			// The message page loads its data lazily, only while its dataLoaded flag is false, so
			// this runs on the first selection.
			if(!owner.messageFragment.dataLoaded){
				owner.messageFragment.loadData();
			}

			owner.pagerAdapter.notifyDataSetChanged();
			owner.tabIndicators[0].setVisibility(View.GONE);
			owner.tabIndicators[1].setVisibility(View.VISIBLE);
			owner.tabTitles[1].setTextSize(17);
			owner.tabTitles[0].setTextSize(16);

		}
	}

}
