/*
 * Pull-to-refresh callback for ActivityInfoWebView. When the app reports a network, it resets or
 * advances the owner's page index and reloads. Without a network it shows a toast and ends the
 * refresh.
 */
package com.valroto.exercise;

import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

class ActivityInfoRefreshListener implements PageListener {
	final ActivityInfoWebView owner;

	ActivityInfoRefreshListener(ActivityInfoWebView activityInfoWebView) {
		this.owner = activityInfoWebView;
	}

	@Override
	public void onRefresh(int which) {
		// 检测网络是否连接
		if (owner.app.isOpenNetwork()) {
			// Code 1 restarts from page 0. Code 2 increments pageIndex before loadData reads it,
			// so the next page is requested. Any other code does nothing.
			switch (which) {
			case 1:
				owner.pageIndex = 0;
				owner.loadData();
				Log.i("qqq", "上拉刷新之后的List的长度：" + owner.dataList.size());
				break;
			case 2:
				owner.pageIndex++;
				owner.loadData();
				Log.i("qqq", "下拉加载之后的List的长度：" + owner.dataList.size());
				break;
			default:
				break;
			}

		} else {
			Toast.makeText(owner,
					owner.getResources().getString(R.string.text_no_net), Toast.LENGTH_SHORT).show();
			// loadData is not called on this path, so the refresh is ended here.
			owner.refreshListView.onRefreshComplete();
		}
	}
}
