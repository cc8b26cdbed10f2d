package com.valroto.exercise;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;

import com.valroto.exercise.api.QueryResult;

/**
 * The popup of a post's author in my posts: one button, labelled follow or unfollow, that follows
 * or unfollows the author of the row it was shown for.
 */
class FollowPopupWindow extends PopupWindow {
	final ItemListActivity adapter;
	final Button followButton;

	FollowPopupWindow(ItemListActivity adapter) {
		super(new Button(adapter.context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.adapter = adapter;
		followButton = (Button) getContentView();
	}

	void show(View anchor, final int position, final int uid, String label) {
		followButton.setText(label);
		followButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				new FollowTask(position, uid).execute();
			}
		});
		showAsDropDown(anchor);
	}

	/** follow(session, uid, 1) follows, 2 unfollows; the row keeps the new state. */
	private class FollowTask extends AsyncTask<Void, Void, QueryResult> {
		private final int position;
		private final int uid;
		private final boolean followed;

		FollowTask(int position, int uid) {
			this.position = position;
			this.uid = uid;
			this.followed = adapter.dataList.get(position).isFollowed();
		}

		@Override
		protected QueryResult doInBackground(Void... params) {
			try {
				return ApiClient.follow(adapter.app.getSessionId(), uid, followed ? 2 : 1, 1);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(QueryResult result) {
			if (result == null || result.getStatus() != 0) {
				Toast.makeText(adapter.context, R.string.user_dz_error, Toast.LENGTH_SHORT).show();
				return;
			}
			adapter.dataList.get(position).setFollowed(!followed);
			adapter.notifyDataSetChanged();
		}
	}
}
