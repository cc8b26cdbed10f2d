/*
 * Tab click handler that moves NewRanksActivity's ViewPager to the tab index given at
 * construction.
 */
package com.valroto.exercise.newversion.newact;

import android.util.Log;
import android.view.View;

public class RankTabClickListener implements View.OnClickListener {
	final NewRanksActivity activity;
	private int tabIndex = 1;

	public RankTabClickListener(NewRanksActivity activity,
			int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
		Log.i("RankActivity.MyOnClickListener_sub", "i:" + tabIndex);
	}

	@Override
	public void onClick(View v) {
		// Indexes 0, 1 and 2 set pageLimit to 2 and any other index sets it to 1, before the page
		// switch.
		if(tabIndex == 0 || tabIndex == 1 || tabIndex == 2) {
			activity.pageLimit = 2;
		} else {
			activity.pageLimit = 1;
		}
		activity.viewPager.setCurrentItem(tabIndex);
	}
}
