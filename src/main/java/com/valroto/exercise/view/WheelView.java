package com.valroto.exercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** A scrolling wheel of numbers; getCurrentItem is the index of the chosen one. */
public class WheelView extends NumberPicker {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRange(int first, int last, int current) {
		setMinValue(first);
		setMaxValue(last);
		setValue(current);
	}

	public int getCurrentItem() {
		return getValue() - getMinValue();
	}
}
