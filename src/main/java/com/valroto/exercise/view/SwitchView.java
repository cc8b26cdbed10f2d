/*
 * Inflates a layout with two tab texts and a cursor view, marks one tab selected, and moves the
 * cursor left or right through its layout gravity. Taps reach onClick, which ignores the tab
 * already selected. Otherwise it moves the cursor and tells the callback true for the first tab
 * and false for the second.
 */
package com.valroto.exercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.exercise.R;

/**
 * A two-tab switch in a title bar: tab 1 (the "true" side) and tab 2 (the "false" side). A tap on
 * the other tab selects it and tells the callback; selectTab only moves the cursor.
 */
public class SwitchView extends LinearLayout implements View.OnClickListener {
	private TextView trueText;
	private TextView falseText;
	private View cursor;
	private ToggleCallback callback;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.switch_view, this);
		trueText = (TextView) findViewById(R.id.switch_text_true);
		falseText = (TextView) findViewById(R.id.switch_text_false);
		cursor = findViewById(R.id.iv_switch_cursor);
		trueText.setOnClickListener(this);
		falseText.setOnClickListener(this);
		// Starts on tab 1 without calling any callback.
		selectTab(1);
	}

	public SwitchView(Context context) {
		this(context, null);
	}

	public void setOnSwitchListener(ToggleCallback callback) {
		setToggleCallback(callback);
	}

	public void setToggleCallback(ToggleCallback callback) {
		this.callback = callback;
	}

	/**
	 * Any value other than 1 selects tab 2.
	 */
	public void selectTab(int tab) {
		trueText.setSelected(tab == 1);
		falseText.setSelected(tab != 1);
		// The cast means the cursor must sit directly inside a LinearLayout, or it throws.
		LayoutParams params = (LayoutParams) cursor.getLayoutParams();
		params.gravity = tab == 1 ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT;
		cursor.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		boolean on = v == trueText;
		// A tap on the selected tab returns early, so the callback hears only real changes.
		if (v.isSelected()) {
			return;
		}
		selectTab(on ? 1 : 2);
		if (callback != null) {
			callback.onToggle(on);
		}
	}
}
