/*
 * Click listener that passes the text and position it was built with to the owning adapter's
 * onActionClick, so one adapter method can serve many views.
 */
package com.valroto.exercise;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
	final CopyFindOtherMoreAdapter owner;
	private String text;
	private int position;
	public ActionClickListener(CopyFindOtherMoreAdapter authPageAdapter, String text, int position) {
		this.owner = authPageAdapter;
		this.text = text;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		owner.onActionClick(text, position);
	}
}
