package com.valroto.exercise.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages side by side, one screen wide each; a swipe of more than a third of the width moves one
 * page and tells the listener the page now shown.
 */
public class ScrollLayout extends ViewGroup {
	private IntCallback listener;
	private int currentScreen;
	private float downX;

	public ScrollLayout(Context context) {
		super(context);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(IntCallback listener) {
		this.listener = listener;
	}

	/** Shows page (from 0) at once. */
	public void setToScreen(int screen) {
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
	}

	/** Moves to page and tells the listener. */
	public void snapToScreen(int screen) {
		setToScreen(screen);
		if (listener != null) {
			listener.onPageChanged(currentScreen);
		}
	}

	public int getCurScreen() {
		return currentScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
			if (getChildAt(i).getVisibility() != GONE)
				height = Math.max(height, getChildAt(i).getMeasuredHeight());
		}
		// As tall as its tallest shown page, unless its height is given.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			if (Math.abs(dx) > getWidth() / 3) {
				snapToScreen(currentScreen + (dx < 0 ? 1 : -1));
			}
		}
		return true;
	}
}
