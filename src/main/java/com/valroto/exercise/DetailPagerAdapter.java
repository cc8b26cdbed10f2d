/*
 * Backs a view pager with a fragment list supplied by the caller, one page per element. Page count
 * and page lookup both read that list directly, so a position outside it throws.
 */
package com.valroto.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class DetailPagerAdapter extends FragmentPagerAdapter {
	final ActivityListDetail activity;
	/**
	 * This is the caller's list itself, not a copy, so changing it changes the pages.
	 */
	private ArrayList<Fragment> fragments;

	public DetailPagerAdapter(ActivityListDetail activity,
			FragmentManager manager,
			ArrayList<Fragment> fragments) {
		super(manager);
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
