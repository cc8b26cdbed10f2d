package com.valroto.exercise;

import android.view.View;

/**
 * Switches the pager to the tab index fixed at construction; the page change listener updates the
 * styling.
 */
class TabClickListener implements View.OnClickListener {
    final SportsHomeFragment owner;
    private int page;
    /** The pager of a HistoryActivity or RankActivity owner, which has no home fragment. */
    private android.support.v4.view.ViewPager pager;

    public TabClickListener(SportsHomeFragment owner, int page) {
        super();
        this.owner = owner;
        this.page = 0;
        this.page = page;
    }

    public TabClickListener(HistoryActivity owner, int page) {
        this.owner = null;
        this.pager = owner.viewPager;
        this.page = page;
    }

    /** The rankings page's tabs: its pager is set before the tabs are made. */
    public TabClickListener(RankActivity owner, int page) {
        this.owner = null;
        this.pager = owner.viewPager;
        this.page = page;
    }

    public void onClick(View v) {
        (pager != null ? pager : owner.viewPager).setCurrentItem(this.page);
    }

}
