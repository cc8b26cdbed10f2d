/*
 * Click listener that forwards the text and position it was built with to the owning adapter's
 * onTextClick.
 */
package com.valroto.exercise;

import android.view.View;

class TextClickListener implements View.OnClickListener{
	final CopyFindOtherMoreAdapter owner;
	private String text;
	private int position;
	public TextClickListener(CopyFindOtherMoreAdapter authPageAdapter, String text, int position) {
		this.owner = authPageAdapter;
		this.text = text;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		owner.onTextClick(text, position);
	}
}
