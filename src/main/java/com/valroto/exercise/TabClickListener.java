package com.valroto.exercise;

import android.view.View;

/**
 * Switches the pager to the tab index fixed at construction; the page change listener updates the
 * styling.
 */
class TabClickListener implements View.OnClickListener {
    final SportsHomeFragment owner;
    private int page;

    public TabClickListener(SportsHomeFragment owner, int page) {
        super();
        this.owner = owner;
        this.page = 0;
        this.page = page;
    }

    public void onClick(View v) {
        owner.viewPager.setCurrentItem(this.page);
    }
}
