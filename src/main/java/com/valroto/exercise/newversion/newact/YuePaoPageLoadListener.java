/*
 * Handles refresh and load-more for NewYuePaoBaiDuActivity. With a network available it sets the
 * page index and starts a BaiduLoadThread; without one it shows a no-network toast.
 */
package com.valroto.exercise.newversion.newact;

import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.view.PageListener;

class YuePaoPageLoadListener implements PageListener {
	final NewYuePaoBaiDuActivity activity;

	YuePaoPageLoadListener(NewYuePaoBaiDuActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(int pageNum) {
		if (activity.sportsApp.isOpenNetwork()) {
			// pageNum 1 restarts at page 0 and pageNum 2 advances by one, for example from 3 to 4.
			// Any other value starts nothing.
			switch (pageNum) {
			// 初始加载
			case 1:
				activity.pageIndex = 0;
				new BaiduLoadThread(activity).start();
				activity.needRefreshList = true;
				break;
			// 加载更多
			case 2:
				activity.pageIndex += 1;
				new BaiduLoadThread(activity).start();
				activity.needRefreshList = true;
				break;
			}
		} else {
			Toast.makeText(activity.context, activity.getResources()
					.getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
			// Ends the refresh indicator here, because no load thread will run to end it.
			activity.refreshView.finishRefresh();
		}
	}
}
