/*
 * Horizontal strip that shows a sliding window of adapter views inside its single LinearLayout
 * child. A drag that reaches scrollBoundary drops the first child and appends the next adapter
 * position, and a drag back to scroll 0 drops the last child and prepends an earlier one.
 * currentIndex and shiftCount track the window, and viewIndexMap ties each child to its adapter
 * position so clicks and change callbacks can report positions. The content row is taken from the
 * first child during measuring, so loading depends on a prior measure pass.
 */
package com.valroto.exercise.newversion.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.social.ImageAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

	private ImageAdapter adapter;
	private LinearLayout contentLayout;
	private int scrollBoundary;
	private int shiftCount;
	private int currentIndex;
	private int preloadCount;

	private ViewIndexListener itemClickListener;
	private IndexedViewListener imageChangeListener;

	/**
	 * Maps each child now in the strip to its adapter position. An entry is removed together with
	 * its view.
	 */
	private Map viewIndexMap = new HashMap();
	private int screenWidth;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
	}

	public void setCurrentImageChangeListener(IndexedViewListener imageChangeListener) {
		this.imageChangeListener = imageChangeListener;
	}

	public void setOnItemClickListener(ViewIndexListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	// Drops the first child and appends the next item from the adapter.
	protected void loadNext() {
		// Stops at the last adapter position. currentIndex is the position of the most recently
		// appended view.
		if (adapter == null || currentIndex == adapter.getCount() - 1) {
			return;
		}
		scrollTo(0, 0);
		viewIndexMap.remove(contentLayout.getChildAt(0));
		contentLayout.removeViewAt(0);

		View newView = adapter.getView(++currentIndex, null, contentLayout);
		newView.setOnClickListener(this);
		contentLayout.addView(newView);
		viewIndexMap.put(newView, currentIndex);
		// shiftCount counts views shifted out from the front. loadPrevious does nothing at zero,
		// and the value is reported to the change listener.
		++shiftCount;
		if (imageChangeListener != null) {
			notifyCurrentChanged();
		}

	}

	// Drops the last child and prepends the previous item from the adapter.
	protected void loadPrevious() {
		if (shiftCount == 0) {
			return;
		}
		// Position to prepend is currentIndex minus preloadCount. For example, 7 and 3 bring back
		// position 4. A negative result leaves the strip unchanged.
		int index = currentIndex - preloadCount;
		if (index >= 0) {
			int count = contentLayout.getChildCount() - 1;
			viewIndexMap.remove(contentLayout.getChildAt(count));
			contentLayout.removeViewAt(count);
			View newView = adapter.getView(index, null, contentLayout);
			viewIndexMap.put(newView, index);
			contentLayout.addView(newView, 0);
			newView.setOnClickListener(this);
			scrollTo(scrollBoundary, 0);

			--currentIndex;
			--shiftCount;
			if (imageChangeListener != null) {
				notifyCurrentChanged();
			}
		}
	}

	/**
	 * Whitens every child's background, then reports shiftCount and the first child. Callers must
	 * check imageChangeListener for null first, as loadNext and loadPrevious do.
	 */
	public void notifyCurrentChanged() {
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			contentLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
		}
		imageChangeListener.onViewIndexed(shiftCount, contentLayout.getChildAt(0));
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			for (int i = 0; i < contentLayout.getChildCount(); i++) {
				contentLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
			}
			// Only views added by loadNext or loadPrevious get this listener and a map entry, so
			// the lookup covers them.
			itemClickListener.onViewIndex(v, (Integer) viewIndexMap.get(v));
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Refreshed on every measure pass. The loading and notify methods use it and need a
		// measure to have happened first.
		contentLayout = (LinearLayout) getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only drag moves are checked: reaching scrollBoundary appends and exactly 0 prepends. The
		// event still reaches the superclass so normal scrolling continues.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int scroolLeft = getScrollX();
			if (scroolLeft >= scrollBoundary) {
				loadNext();
			}
			if (scroolLeft == 0) {
				loadPrevious();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

}
