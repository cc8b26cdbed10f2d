/*
 * When the pager settles on a page, the two tab backgrounds swap so that each page shows its own
 * pairing of drawables. Only pages 0 and 1 are handled. Scroll callbacks and any other page index
 * do nothing.
 */
package com.valroto.exercise;

import android.support.v4.view.ViewPager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final StateActivity owner;

    TabPageChangeListener2(StateActivity statefragment) {
        super();
        this.owner = statefragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        switch (i) 
        {
        case 0:
        	// The two drawables are looked up by raw resource id and trade places between page 0
        	// and page 1.
        	owner.leftTab.setBackgroundDrawable(owner.getActivity().getResources().getDrawable(2130837773));
        	owner.rightTab.setBackgroundDrawable(owner.getActivity().getResources().getDrawable(2130837772));
            break;
        case 1:
        	owner.leftTab.setBackgroundDrawable(owner.getActivity().getResources().getDrawable(2130837772));
        	owner.rightTab.setBackgroundDrawable(owner.getActivity().getResources().getDrawable(2130837773));
            break;

        default:
            return;
        }
    }
}
