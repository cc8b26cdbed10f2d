package com.valroto.exercise;

import android.support.v4.view.ViewPager;

/** Keeps the rankings page's index and marks the tab of the page shown: page 0 tabOne, page 1 tabTwo. */
class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankActivity owner;

    RankPageChangeListener(RankActivity owner) {
        this.owner = owner;
    }

    public void onPageSelected(int page) {
        owner.pageIndex = page;
        owner.tabOne.setSelected(page == 0);
        owner.tabTwo.setSelected(page == 1);
    }

    public void onPageScrolled(int page, float offset, int offsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
