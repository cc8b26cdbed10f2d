package com.valroto.exercise;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The two pages of the rankings page, in the order of the list: the pages of the home tabs' adapter.
 * The page is itself being added by the activity's fragment manager, which its pages share, so they
 * are committed once that is done.
 */
class RankPagerAdapter extends TabPagerAdapter {
    final RankActivity rankOwner;

    RankPagerAdapter(RankActivity owner, FragmentManager fragmentManager, ArrayList fragments) {
        super(null, fragmentManager, fragments);
        this.rankOwner = owner;
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        container.post(new Runnable() {
            public void run() {
                RankPagerAdapter.super.finishUpdate(container);
            }
        });
    }
}
