package com.valroto.exercise;

import android.view.View;

/** A fragment header's back button or avatar: opens or closes the main screen's side menu. */
class ButtonClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	ButtonClickListener(BaseFragment fragment) {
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
