/*
 * Loads one page of friends for a FriendFragment in the background and fills its grid on the UI
 * thread. The mode picks how the shared page counter moves, and showFriends uses the same mode to
 * decide whether to replace items or append to them. Failures roll back the page counter and post
 * a message to fragment.adapter. Whatever the outcome, the loading dialog and the pull refresh are
 * ended.
 */
package com.valroto.exercise;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;

import model.UserInfo;
import cn.solvodor.indroidsync.SportsApp;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

class FriendListTask extends AsyncTask<String,Void, List<UserInfo>> {
	// 1 advances to the next page, 2 starts over from page 0
	private int mode = 0;
	/**
	 * Fragment whose page, items, loader and views this task reads and changes.
	 */
	final FriendFragment fragment;
	public FriendListTask(FriendFragment friendFragment, int i) {
		fragment = friendFragment;
		mode = i;
	}
	private List<UserInfo> loadFriends(String keyword) {
		List<UserInfo> friends = null ;

		// Returning null here leaves page unchanged and sends showFriends to its null branch,
		// which makes refreshView visible and ends the loading state.
		if( fragment.getActivity() == null || !Paths.isAlive( fragment.getActivity()) ){
			return friends ;
		}
		// Without a session no request is made; the result is null and page is left unchanged.
		if (SportsApp.getInstance().getSessionId() == null)
		{
			return friends;
		}
		// The page is changed before the request so that the fetch uses the new value; for
		// example, page 3 in mode 1 requests page 4.
		if (mode == 1) {
			fragment.page += 1;
			Log.e("FriendFragment", "------------ 下拉刷新--refresh--------times="
					+ fragment.page);
		} else if (mode == 2) {
			fragment.page = 0;
		}
		try {
			friends = ApiClient.getFriendList(2, fragment.page,
					SportsApp.getInstance().getSessionId());
		} catch (ServerException e) {
			// Undoing the mode 1 increment lets a retry ask for the same page again; mode 2 stays
			// at page 0.
			e.printStackTrace();
			if (mode == 1) fragment.page -= 1;
			// fragment.adapter is the Handler target here: what 2 follows a server error and what
			// 1 a network error.
			Message.obtain( fragment.adapter, 2).sendToTarget();
		} catch (NetworkException e) {
			e.printStackTrace();
			if (mode == 1) fragment.page -= 1;
			Message.obtain( fragment.adapter, 1).sendToTarget();
		}
		Log.i("refresh", "refresh5");
		return friends;
	}

	@Override
	protected List<UserInfo> doInBackground(String... params) {
		Log.i("refresh", "refresh4");
		// params[0] is read unconditionally, so execute must be given at least one String.
		return loadFriends(params[0]);
	}

	@Override
	protected void onPostExecute(List<UserInfo> friends) {
		showFriends(friends);

	}

	private void showFriends(List<UserInfo> friends) {
		if ( fragment.gridView != null && friends != null) {

			// For standard Java lists an empty list prints as "[]", so this branch handles lists
			// with at least one friend.
			if (!friends.toString().equals("[]")) {
				fragment.titleView.setVisibility(View.GONE);
				// A restart drops the old items and clears the adapter before the new page is
				// added.
				if (mode == 2) {
					if( fragment.items != null ){
						fragment.items.clear();
					}

					if ( fragment.loader != null) {
						fragment.loader.clear();
					}
				}

				for (UserInfo friend : friends) {
					fragment.items.add(friend);
				}
				if (mode == 1) {
					if ( fragment.loader != null ){
						fragment.loader.notifyDataSetChanged();
					} else {
						fragment.loader = new FriendAdapter( fragment.getActivity(), fragment.imageWorker,fragment.items);
						fragment.gridView.setAdapter( fragment.loader);
						fragment.gridView.setSelector(new ColorDrawable(0));
					}
				} else if (mode == 2) {
					if ( fragment.loader != null ){
						fragment.loader.notifyDataSetChanged();
					} else {
						fragment.loader = new FriendAdapter( fragment.getActivity(), fragment.imageWorker,fragment.items);
						fragment.gridView.setAdapter( fragment.loader);
						fragment.gridView.setSelector(new ColorDrawable(0));
					}
				} else {
					// Mode 0 always builds a new adapter over items and attaches it to the grid.
					fragment.loader = new FriendAdapter( fragment.getActivity(), fragment.imageWorker, fragment.items);
					fragment.gridView.setAdapter( fragment.loader);

					fragment.gridView.setSelector( new ColorDrawable(0));
				}

			} else if (friends.size() == 0) {
				// For an empty page, an existing adapter is only refreshed; otherwise one is
				// created so the grid still has an adapter.
				if ( fragment.loader != null ){
					fragment.loader.notifyDataSetChanged();
				} else if (  fragment.loader == null ) {
					fragment.loader = new FriendAdapter( fragment.getActivity(), fragment.imageWorker, fragment.items);
					fragment.gridView.setAdapter( fragment.loader);
					fragment.gridView.setSelector( new ColorDrawable(0));
				}
				// The empty title shows on an initial load with no items, and on a restart after
				// the adapter is cleared.
				if ( mode == 0 && fragment.items.size() == 0) {
					fragment.titleView.setVisibility(View.VISIBLE);
				}
				if (mode == 2) {
					fragment.loader.clear();
					fragment.loader.notifyDataSetChanged();
					fragment.titleView.setVisibility(View.VISIBLE);
				}
			}

			// The dialog is dismissed only while the fragment is attached to an activity.
			if( fragment.getActivity() != null && fragment.loadingDialog.isShowing() ){
				fragment.loadingDialog.dismiss();
			}

			if ( fragment.refreshView != null) {
				fragment.refreshView.finishRefresh();
			}
			Log.i("refresh", "refresh6");
			super.onPostExecute(friends);
		} else {
			// A null result or missing grid still dismisses the dialog; refreshView is made
			// visible and its refresh ended.
			if( fragment.getActivity() != null && fragment.loadingDialog.isShowing() ){
				fragment.loadingDialog.dismiss();
			}
			if ( fragment.refreshView != null ){
				fragment.refreshView.setVisibility( View.VISIBLE);
				fragment.refreshView.finishRefresh();
			}
		}
	}
}
