/*
 * Handles a tap on one tab of ActivityListDetail. It paints the tapped tab with the first color
 * and arrow background, resets the previously current tab, and moves the pager to the tapped page.
 */
package com.valroto.exercise;

import android.graphics.Color;
import android.view.View;

class TabClickListener2 implements View.OnClickListener {
	final ActivityListDetail activity;
	private int position;

	public TabClickListener2(ActivityListDetail activity,
			int position) {
		this.activity = activity;
		this.position = 0;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.activity.tabViews[this.position].setTextColor(Color.parseColor("#25a7f2"));
		this.activity.tabViews[this.position]
				.setBackgroundResource(R.drawable.mainpage_arrow_u);
		// The reset is skipped when the current tab is tapped again, or it would undo the
		// highlight just applied.
		if (this.activity.currentTab != this.position) {
			this.activity.tabViews[this.activity.currentTab].setTextColor(Color
					.parseColor("#3a3f47"));
			this.activity.tabViews[this.activity.currentTab]
					.setBackgroundResource(R.drawable.tongyong);
		}
		// This listener does not update activity.currentTab.
		this.activity.viewPager.setCurrentItem(this.position);
	}
}
