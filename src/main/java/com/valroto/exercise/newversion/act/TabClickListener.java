/*
 * Moves the owner's pager to a fixed tab index on click and records that index in the static
 * SportsCircleFragment.currentTab.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	private int tabIndex = 0;
	final SportsCircleFragment owner;

	public TabClickListener(final SportsCircleFragment owner,int tab) {
		this.owner = owner;
		tabIndex = tab;
	}

	@Override
	public void onClick(View arg0) {
		owner.viewPager.setCurrentItem(tabIndex); 
		SportsCircleFragment.currentTab = tabIndex;
	}

}
