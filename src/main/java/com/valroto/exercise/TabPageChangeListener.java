/*
 * Keeps the home fragment's tabs and indicator in step with the pager. On each page selection it
 * colours the new tab #25a7f2, sets the previous tab's text to white (-1), slides the indicator
 * and records the new tab.
 */
package com.valroto.exercise;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    TabPageChangeListener(SportsHomeFragment fragment) {
        super();
        this.owner = fragment;
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
        owner.tabs[arg0].setTextColor(Color.parseColor("#25a7f2"));
        owner.tabs[this.owner.selectedTab].setTextColor(-1);
        // The indicator slides from the old tab's offset to the new one. Moving from tab 0 to tab
        // 1 with a 103 px step goes from 0 to 103 px, and fill-after keeps it at the end point.
        TranslateAnimation animation = new TranslateAnimation(owner.indicatorOffset * this.owner.selectedTab, this.owner.indicatorOffset *
                arg0, 0.0f, 0.0f);
        animation.setFillAfter(true);
        animation.setDuration(200L);
        owner.indicator.startAnimation(animation);
        owner.selectedTab = arg0;
    }

    final SportsHomeFragment owner;
}
