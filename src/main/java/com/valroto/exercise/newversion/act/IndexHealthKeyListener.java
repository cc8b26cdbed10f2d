/*
 * Key listener for the fragment's popup. Every key event, whether down or up, dismisses
 * popupWindow and is consumed by returning true.
 */
package com.valroto.exercise.newversion.act;

import android.view.KeyEvent;
import android.view.View;

class IndexHealthKeyListener implements View.OnKeyListener {
	final SportsFragment fragment;
	IndexHealthKeyListener(SportsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		fragment.popupWindow.dismiss();
		return true;
	}
}
