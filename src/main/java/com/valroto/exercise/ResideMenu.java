package com.valroto.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The main screen's side menu: a panel beside the content that opens and closes. addIgnoredView
 * marks a view whose touches must not move the menu (it moves only by open and close).
 */
public class ResideMenu extends LinearLayout {

	public ResideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void open() {
		setVisibility(VISIBLE);
	}

	public void close() {
		setVisibility(GONE);
	}

	public boolean isOpened() {
		return getVisibility() == VISIBLE;
	}

	public void addIgnoredView(View view) {
	}
}
