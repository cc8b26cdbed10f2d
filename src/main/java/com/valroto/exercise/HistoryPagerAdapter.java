/*
 * Serves prebuilt views from a list. Each page object is the view itself: it is added to the
 * container on instantiation and removed on destroy, which is why isViewFromObject is an identity
 * check.
 */
package com.valroto.exercise;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The history's pages, the views of the given list in order. */
class HistoryPagerAdapter extends PagerAdapter {
	final HistoryActivity activity;
	private final List pages;

	HistoryPagerAdapter(HistoryActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		// The count follows the list's current size.
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in the list, so instantiating that page again adds the same view back.
		container.removeView((View) object);
	}
}
