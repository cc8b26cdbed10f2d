/*
 * Keeps ActivityListDetail's tabs in step with its pager when a page is selected. It highlights
 * the new tab and resets the tab at currentTab, then records the new position. Scroll callbacks
 * are ignored.
 */
package com.valroto.exercise;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {
	final ActivityListDetail activity;

	TabPageListener(ActivityListDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.tabViews[position].setTextColor(Color.parseColor("#25a7f2"));
		this.activity.tabViews[this.activity.currentTab].setTextColor(Color
				.parseColor("#3a3f47"));
		this.activity.tabViews[position]
				.setBackgroundResource(R.drawable.mainpage_arrow_u);
		this.activity.tabViews[this.activity.currentTab]
				.setBackgroundResource(R.drawable.tongyong);
		// currentTab is written last because the reset above needs the old index. For example,
		// moving from page 0 to 2 resets tab 0, then stores 2.
		this.activity.currentTab = position;
	}
}
