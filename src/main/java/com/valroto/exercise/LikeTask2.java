/*
 * Toggles the like on the item at the listener's position. Before the request it shows "-1" or
 * "+1" in the floating view. In the background it calls likeItem. On status 0 it flips the liked
 * flag, sets the count to the click-time count ±1, fades the view, and one second later lets
 * LikeUpdateRunnable redraw the counter.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class LikeTask2 extends AsyncTask<Void, Void, QueryResult> {
	final LikeClickListener parent;
	private final TextView countView;
	/**
	 * Despite its name, this holds the like count captured at click time; the list index is
	 * parent.position.
	 */
	private final int position;

	LikeTask2(LikeClickListener likeClickListener,TextView countView, int position) {
		this.parent = likeClickListener;
		this.countView = countView;
		this.position = position;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult qr = null;
		try {
			qr = ApiClient.likeItem(parent.owner.appManager.getSessionId(), parent.owner.items.get(parent.position).getId());
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return qr;
	}

	@Override
	protected void onPostExecute(final QueryResult qr) {
		super.onPostExecute(qr);

		if (qr != null && qr.getStatus() == 0) {
			if (parent.owner.items.get(parent.position).isLiked()) {
				parent.owner.items.get(parent.position).setLiked(false);
				// For example, a liked item with count 5 becomes unliked with count 4.
				parent.owner.items.get(parent.position).setLikeCount(position - 1);
			} else {
				parent.owner.items.get(parent.position).setLiked(true);
				parent.owner.items.get(parent.position).setLikeCount(position + 1);
			}
			parent.view.startAnimation(parent.owner.fadeAnimation);

			Handler handler = new Handler();
			// Posted from the UI thread, so LikeUpdateRunnable runs on it after 1000 ms.
			handler.postDelayed(new LikeUpdateRunnable(this), 1000);
		} else {
			Toast.makeText(parent.owner.context, parent.owner.context.getResources().getString(R.string.user_dz_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		// Reads the state before the toggle, so an item that is already liked shows "-1".
		if (parent.owner.items.get(parent.position).isLiked()) {
			countView.setText("-1");
		} else {
			countView.setText("+1");
		}
	}
}
