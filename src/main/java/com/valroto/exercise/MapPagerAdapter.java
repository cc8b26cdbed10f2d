/*
 * Serves the map screen's pages from a fragment list supplied by the activity. The list is kept by
 * reference, so the count and the items follow any later change to it. getItem expects a position
 * within the list's size.
 */
package com.valroto.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class MapPagerAdapter extends FragmentStatePagerAdapter {
	final MapGaodeActivity activity;
	ArrayList<Fragment> fragments;

	public MapPagerAdapter(MapGaodeActivity activity, FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}
}
