/*
 * Lays out adapter-built item views in a horizontally scrolling row, with optional arrow images
 * that fling it. setAdapter registers an AdapterDataObserver and notifies it at once. The observer
 * then resets selectedIndex and calls populateItems, which builds the row now and rebuilds it on
 * each later data change. This view is the click listener of every item and arrow. Arrows fling
 * the row, and any other clicked view is looked up to a position that becomes selectedIndex and
 * goes to the ItemClickListener.
 */
package com.example.footballclub.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 水平滚动导航
 */
public class NavigationHorizontalScrollView extends HorizontalScrollView
		implements View.OnClickListener {
	private static final int ANIMATION_DURATION = 500;
	/**
	 * Passed to fling as a velocity in pixels per second; negated for the left arrow.
	 */
	private static final int SCROLL_DISTANCE = 975;

	private BaseAdapter adapter;
	private DataSetObserver dataSetObserver;

	/**
	 * Item views keyed by adapter position; each is handed back to the adapter as its convertView
	 * on the next build.
	 */
	private SparseArray itemViews;
	private ItemClickListener itemClickListener;

	private FrameLayout contentFrame;
	private ImageView leftArrow;
	private ImageView rightArrow;

	int selectedIndex;

	public NavigationHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private Animation createSlideAnimation(int itemLeft1, int itemLeft2) {
		return new TranslateAnimation(
				this.getItemView(itemLeft1).getLeft(), getItemView(itemLeft2)
						.getLeft(), 0f, 0f);
	}

	private void updateArrowVisibility() {
		boolean avaiableSize;
		// Right edge of the visible window. Example: offset 300 plus extent 500 gives 800, which
		// lies between the extent 500 and a range of 2000, so both arrows are shown; at offset 0
		// or at the far end nothing changes.
		int scrollX = computeHorizontalScrollOffset()
				+ computeHorizontalScrollExtent();
		int mScrollX = computeHorizontalScrollRange();
		avaiableSize = scrollX > computeHorizontalScrollExtent()
				&& scrollX < mScrollX;
		if (!avaiableSize) {
			return;
		}
		if (leftArrow != null) {
			leftArrow.setVisibility(View.VISIBLE);
		}
		if (rightArrow != null)
			rightArrow.setVisibility(View.VISIBLE);

	}

	/**
	 * Reads selectedIndex as the start position, so it must run before the new selection is
	 * stored.
	 */
	private void animateTo(int index) {
		AnimationSet animationSet = new AnimationSet(true);
		Animation slideAnimation = createSlideAnimation(selectedIndex, index);
		animationSet.addAnimation(slideAnimation);
		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animationSet.setFillAfter(true);
		animationSet.setDuration(ANIMATION_DURATION);
		invalidate();
	}

	private View getItemView(int i) {
		return (View) itemViews.get(i);
	}

	private void init() {
		// A HorizontalScrollView may hold only one direct child, so every item layout goes into
		// this frame instead of into this view.
		contentFrame = new FrameLayout(getContext());
		contentFrame.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		addView(contentFrame);
		itemViews = new SparseArray();
	}

	final void populateItems() {
		if (adapter != null) {
			LinearLayout contentLayout = new LinearLayout(getContext());
			for (int i = 0; i < adapter.getCount(); i++) {
				View converView = (View) itemViews.get(i);
				View rawItemView = adapter.getView(i, converView, this);
				rawItemView.setOnClickListener(this);
				itemViews.put(i, rawItemView);
				// A reused convertView is still inside the previous row's layout, and addView
				// throws for a view that already has a parent, so it is detached first.
				if (rawItemView.getParent() != null) {
					((ViewGroup) rawItemView.getParent()).removeView(rawItemView);
				}
				contentLayout.addView((View) itemViews.get(i));

			}
			contentFrame.addView(contentLayout);
		}
	}

	public void setArrows(ImageView leftArrow, ImageView rightArrow) {
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		if (leftArrow != null) {
			leftArrow.setOnClickListener(this);
		}
		if (rightArrow != null) {
			rightArrow.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		if (leftArrow != null && view.getId() == leftArrow.getId()) {
			this.fling(-SCROLL_DISTANCE);
		} else if (rightArrow != null && view.getId() == rightArrow.getId()) {
			this.fling(SCROLL_DISTANCE);
		} else {
			if (itemClickListener != null) {
				// indexOfValue matches by identity; because keys run 0 to count-1 without gaps,
				// its index equals the adapter position. Without an ItemClickListener, item clicks
				// change nothing.
				int currentIndex = itemViews.indexOfValue(view);
				animateTo(currentIndex);
				selectedIndex = currentIndex;
				itemClickListener.onItemClick(currentIndex);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrowVisibility();
	}

	public void setAdapter(BaseAdapter adapter) {
		if (adapter != null) {
			if (this.adapter != null && dataSetObserver != null) {
				this.adapter.unregisterDataSetObserver(dataSetObserver);
			}
			this.adapter = adapter;
			// notifyDataSetChanged fires the new observer, which resets the selection and builds
			// the items. Each call replaces the observer registered by the previous call. A null
			// adapter is ignored and the previous one kept.
			dataSetObserver = new AdapterDataObserver(this);
			this.adapter.registerDataSetObserver(dataSetObserver);
			this.adapter.notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
