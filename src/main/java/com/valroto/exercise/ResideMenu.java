package com.valroto.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The main screen's side menu: a panel beside the content that opens and closes. The short names
 * are the ones its callers use: a()/g() open, b()/h() close, c()/i() tell whether it is open,
 * a(view) marks a view whose touches must not move the menu (it moves only by these calls).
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

	public void a() {
		open();
	}

	public void b() {
		close();
	}

	public boolean c() {
		return isOpened();
	}

	public void g() {
		open();
	}

	public void h() {
		close();
	}

	public boolean i() {
		return isOpened();
	}

	public void a(View view) {
	}
}
