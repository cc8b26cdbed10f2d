/*
 * Wraps an AbsListView, made by a subclass, under a hidden header text in a vertical layout. It
 * turns two gestures into PageListener calls. A downward drag that starts while the list is at its
 * top and ends more than 60 density-scaled pixels lower asks for 1. The scroll settling with the
 * last item visible asks for 2. One refreshing flag drops further requests until the owner calls
 * onRefreshComplete or one of its aliases, which also hides the header.
 */
package com.valroto.exercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list that reloads when pulled down at its top (PageListener 1) and asks for the next page
 * when scrolled to its end (PageListener 2). The list's owner ends either with onRefreshComplete
 * (or its other names).
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout implements
		AbsListView.OnScrollListener {
	/**
	 * In dp. At density 2 a drag must exceed 120 pixels.
	 */
	private static final int PULL_DISTANCE = 60;
	private final T refreshableView;
	private final TextView headerText;
	private PageListener listener;
	private boolean refreshing;
	/**
	 * Holds the Y of ACTION_DOWN when the list was at its top, and -1 otherwise, so that the
	 * ACTION_UP check fails.
	 */
	private float downY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerText = new TextView(context);
		headerText.setText(com.valroto.exercise.R.string.loding);
		headerText.setVisibility(GONE);
		addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Runs inside this constructor, before any subclass field initializer or constructor body.
		// Adding the header first keeps it above the list.
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setOnScrollListener(this);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(PageListener listener) {
		this.listener = listener;
	}

	/** Tells the listener: 1 reload, 2 next page; ignored while one is running. */
	private void requestRefresh(int which) {
		// With no listener the request is dropped without setting refreshing, so a later request
		// after setOnRefreshListener still goes through.
		if (refreshing || listener == null) {
			return;
		}
		refreshing = true;
		// The loading text shows only for a reload; a next-page request keeps it hidden.
		headerText.setVisibility(which == 1 ? VISIBLE : GONE);
		listener.onRefresh(which);
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(GONE);
	}

	public void finishRefresh() {
		onRefreshComplete();
	}

	public void completeRefresh() {
		onRefreshComplete();
	}

	public void hide() {
		onRefreshComplete();
	}

	public void setPageListener(PageListener listener) {
		setOnRefreshListener(listener);
	}

	private boolean atTop() {
		// An empty list counts as at the top. Otherwise position 0 must be the first visible row
		// and its top must not be scrolled above the edge.
		return refreshableView.getChildCount() == 0
				|| (refreshableView.getFirstVisiblePosition() == 0 && refreshableView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// Example: at density 1.5 the limit is 90 pixels, so a drag from y=100 to y=200 (100
			// pixels) asks for a reload, but one to y=180 does not.
			if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
				requestRefresh(1);
			}
			downY = -1;
			break;
		}
		// Every event is still passed on, so the list scrolls normally while the pull is measured.
		return super.dispatchTouchEvent(ev);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only once scrolling stops. The count check stops an empty list from asking for a
		// page.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			requestRefresh(2);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
