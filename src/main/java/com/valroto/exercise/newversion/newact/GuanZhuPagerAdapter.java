/*
 * Feeds a ViewPager in NewGuanZhuActivity from a list of fragments the caller supplies: the page
 * count is the list size, and page i is element i.
 */
package com.valroto.exercise.newversion.newact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class GuanZhuPagerAdapter extends FragmentStatePagerAdapter {
	ArrayList fragments;
	final NewGuanZhuActivity activity;

	public GuanZhuPagerAdapter(NewGuanZhuActivity activity, FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		// Every element of the raw list must be a Fragment, or this cast throws
		// ClassCastException.
		return (Fragment) fragments.get(arg0);
	}

}
