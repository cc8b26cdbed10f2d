/*
 * Handles pull-to-refresh requests for the personal page. Without network it shows a toast, ends
 * the refresh and closes the dialog. Mode 1 resets pageIndex to 0 and reloads both the comments
 * and the top list. Mode 2 advances pageIndex and loads the next comment page. Any other mode does
 * nothing.
 */
package com.valroto.exercise.newversion.act;

import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

class ModeChangeListener implements PageListener{
	ModeChangeListener(PersonalPageMainActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh(int mode) {
		if (!outer.sportsApp.isOpenNetwork()) {
			Toast.makeText(outer, outer.getResources().getString(R.string.open_network),
					Toast.LENGTH_SHORT).show();
			outer.refreshView.finishRefresh();
			if (outer.dialog != null && outer.dialog.isShowing()) {
				outer.dialog.dismiss();
			}
			return;
		}
		switch (mode) {
		case 1:
			outer.pageIndex = 0;
			ListLoadThread updateThread = new ListLoadThread(outer);
			TopListLoadThread top = new TopListLoadThread(outer);
			updateThread.start();
			top.start();
			break;
		case 2:
			outer.pageIndex += 1;
			ListLoadThread loadMoreThread = new ListLoadThread(
					outer);
			loadMoreThread.start();
			break;
		}
	}


	private final PersonalPageMainActivity outer;
}
