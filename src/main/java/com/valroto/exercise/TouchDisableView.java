/*
 * A ViewGroup that holds one child filling its whole area and can swallow touches meant for it.
 * setChild replaces any earlier child. While setIntercept(true) is in force, onInterceptTouchEvent
 * claims each gesture before the child sees it.
 */
package com.valroto.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class TouchDisableView extends ViewGroup {

	private View child; //顶级View

	private boolean intercept; //是否拦截触摸事件

	public TouchDisableView(Context context){
		this(context, null);
	}

	public TouchDisableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		intercept = false;
	}

	/**
	 * Must be called before the first measure or layout, because onMeasure and onLayout use child
	 * with no null check.
	 */
	public void setChild(View child){
		if (this.child != null) {
			this.removeView(this.child);
		}
		this.child = child;
		this.addView(this.child);
	}

	void setIntercept(boolean intercept){
		this.intercept = intercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return intercept;
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int top, int arg3, int bot) {
		Log.i("tag", "height="+bot+",top"+top);
		child.layout(0, 0, arg3  - arg1, bot-top);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);

		setMeasuredDimension(width, height);

		// A zero padding and the group's own size as the child dimension give EXACTLY specs, so
		// the child is measured at the group's size.
		int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, width);
		int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0, height);
		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
		Log.i("tag", "height="+child.getHeight());

	}
}
