/*
 * Toggles the host activity's ResideMenu on each click; the fragment must be attached to a
 * MainFragmentActivity or the cast fails.
 */
package com.valroto.exercise;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
	
	final android.support.v4.app.Fragment fragment;
	
	MenuToggleListener(android.support.v4.app.Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ResideMenu menu = ((MainFragmentActivity) fragment.getActivity()).getResideMenu();
		if (menu.isOpened()) {
			menu.close();
		} else {
			menu.open();
		}
	}

}
