/*
 * Click listener that forwards the text and index it was built with to the owning adapter's
 * onTitleClick.
 */
package com.valroto.exercise;

import android.view.View;

class IndexClickListener implements View.OnClickListener{
	final CopyFindOtherMoreAdapter owner;
	private String text;
	private int index;
	public IndexClickListener(CopyFindOtherMoreAdapter authPageAdapter, String text, int index) {
		this.owner = authPageAdapter;
		this.text = text;
		this.index = index;
	}
	@Override
	public void onClick(View v) {
		owner.onTitleClick(text, index);
	}
}
