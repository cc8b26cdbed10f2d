/*
 * Pull-to-refresh callback for FriendFragment. When the app reports a network, code 1 starts
 * FriendListTask with 2 and code 2 with 1, both executed with "0". Other codes only log. Without a
 * network it ends the refresh and shows an error toast.
 */
package com.valroto.exercise;

import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

class FriendRefreshListener implements PageListener {

	final FriendFragment owner;

	FriendRefreshListener(FriendFragment friendFragment) {
		this.owner = friendFragment;
	}

	@Override
	public void onRefresh(int which) {
		Log.i("TAG", "refresh to loading data");
		Log.i("refresh", "refresh1");
		if (owner.app.mIsNetWork) {
			if (which == 1) {
				new FriendListTask(owner, 2).execute("0");
			} else if (which == 2) {
				Log.e("FriendFragment", "------------ 上拉刷新----------");
				new FriendListTask(owner, 1).execute("0");
				Log.i("refresh", "refresh2_2");
			} else {
				Log.i("refresh", "refresh2_3");
			}
		} else {// 网络没有被打开
			// No task is started on this path, so the refresh is ended here.
			owner.refreshView.onRefreshComplete();
			Log.i("refresh", "refresh_NoNetwork");
			Toast.makeText(owner.getActivity(),
					owner.getResources().getString(R.string.load_list_error_tip),
					Toast.LENGTH_LONG).show();
		}
	}
}
