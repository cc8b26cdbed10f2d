/*
 * Supplies pager pages from the fragment list built by SportsCircleFragment. The adapter holds the
 * same list object, so the count and items follow later changes to that list.
 */
package com.valroto.exercise.newversion.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class TabPagerAdapter extends FragmentStatePagerAdapter {
	ArrayList fragments;
	final SportsCircleFragment owner;

	public TabPagerAdapter(final SportsCircleFragment owner, FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.owner = owner;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The list is raw, so each element must be a support Fragment or this cast throws.
		return (Fragment) fragments.get(position);
	}

}
