package com.valroto.exercise;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
	
	final BaseFragment2 fragment;
	
	MenuToggleListener(BaseFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The fragment's activity must be a MainFragmentActivity, or this cast throws.
		ResideMenu menu = ((MainFragmentActivity) fragment.getActivity()).getResideMenu();
		if (menu.c()) {
			menu.b();
		} else {
			menu.a();
		}
	}

}
