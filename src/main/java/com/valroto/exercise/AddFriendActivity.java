/*
 * Searches users by the typed keyword on a background task and shows the results as FriendInfo
 * rows through FriendAdapter. One click handler serves both buttons: back finishes the screen, and
 * search trims the input, refuses an empty keyword and starts the task. A successful search
 * replaces the earlier rows; a failed one shows a network toast and leaves them as they were.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import app.model.UserNearby;
import app.social.FriendAdapter;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import order.FriendInfo;

/** Finds users by name; each row's button follows or unfollows the user. */
public class AddFriendActivity extends Activity implements View.OnClickListener {
	SportsApp app;
	EditText searchInput;
	ListView listView;
	/**
	 * Shared with the adapter, which is notified after each change to it.
	 */
	final ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();
	FriendAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_friend);
		app = (SportsApp) getApplication();
		searchInput = (EditText) findViewById(R.id.add_friend_input);
		listView = (ListView) findViewById(R.id.add_friend_list);
		adapter = new FriendAdapter(this, friends, app);
		listView.setAdapter(adapter);
		findViewById(R.id.add_friend_search).setOnClickListener(this);
		findViewById(R.id.add_friend_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_friend_back) {
			finish();
			return;
		}
		// Trimmed, so input of only spaces counts as empty.
		final String keyword = searchInput.getText().toString().trim();
		if (keyword.length() == 0) {
			Toast.makeText(this, R.string.follow_search_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		// The raw List holds UserNearby items, which are cast one by one below.
		new AsyncTask<Void, Void, List>() {
			Exception error;

			@Override
			protected List doInBackground(Void... params) {
				try {
					return ApiClient.searchNearbyUsers(0, app.getSessionId(), keyword);
				} catch (Exception e) {
					e.printStackTrace();
					// Kept so that onPostExecute, on the UI thread, shows the error instead of the
					// results.
					error = e;
					return null;
				}
			}

			@Override
			protected void onPostExecute(List users) {
				if (error != null) {
					Toast.makeText(AddFriendActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
					return;
				}
				// Cleared only after a search that did not fail, so the old rows remain when the
				// request throws.
				friends.clear();
				if (users != null) {
					for (Object u : users) {
						UserNearby user = (UserNearby) u;
						FriendInfo friend = new FriendInfo();
						friend.setUserId(user.getId());
						friend.setName(user.getName());
						friend.setAvatarUrl(user.getImg());
						// Any value other than "man", null included, becomes 2.
						friend.setSex("man".equals(user.getSex()) ? 1 : 2);
						// Any follow status other than 1 becomes 2.
						friend.setFollowStatus(user.getFollowStatus() == 1 ? 1 : 2);
						friends.add(friend);
					}
				}
				// An empty result gets a toast, and the adapter is still refreshed so the old rows
				// disappear.
				if (friends.isEmpty()) {
					Toast.makeText(AddFriendActivity.this, R.string.notsearch, Toast.LENGTH_SHORT).show();
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
