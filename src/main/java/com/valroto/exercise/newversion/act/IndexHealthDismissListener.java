/*
 * When the fragment's popup closes, sets the host window's alpha back to 1 so the activity is
 * drawn fully opaque.
 */
package com.valroto.exercise.newversion.act;

import android.view.WindowManager;
import android.widget.PopupWindow;

class IndexHealthDismissListener implements PopupWindow.OnDismissListener {
	final SportsFragment fragment;
	IndexHealthDismissListener(SportsFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = fragment.getActivity().getWindow()
				.getAttributes();
		lp.alpha = 1f;
		// Changes to the attributes object take effect only once it is passed back through
		// setAttributes.
		fragment.getActivity().getWindow().setAttributes(lp);
	}
}
