/*
 * Pull-to-refresh callback for FoxSportsFocus that starts a DataLoadTask with the owner's
 * loadType. Code 1 sets isRefresh and resets page to 0. Code 2 clears isRefresh and keeps the
 * current page. Other codes do nothing.
 */
package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

/**
 * 可以刷新界面
 */
class FocusRefreshListener implements PageListener {
	final FoxSportsFocus owner;
	FocusRefreshListener(FoxSportsFocus fgm) {
		this.owner = fgm;
	}
	@Override
	public void onRefresh(int which) {
		switch (which) {
		case 1:
			owner.isRefresh = true;
			owner.page = 0;
			new DataLoadTask(owner, owner.loadType).start();
			break;
		case 2:
			owner.isRefresh = false;
			new DataLoadTask(owner, owner.loadType).start();
			break;
	     default:
		 break;
		}
	}
}
