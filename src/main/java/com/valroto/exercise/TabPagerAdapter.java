/*
 * Pager adapter over a fixed list of fragments. The page count is the list's size and page n is
 * the fragment at index n, so the list's order decides the page order.
 */
package com.valroto.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class TabPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList fragments;

    public TabPagerAdapter(SportsHomeFragment owner, FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        this.owner = owner;
        this.fragments = fragments;
    }

    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int index) {
        return (Fragment) this.fragments.get(index);
    }

    final SportsHomeFragment owner;
}
