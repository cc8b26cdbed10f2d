/*
 * Sets a feed item "on top" in the background. It calls ApiClient.setTop with the session id, the
 * feed id and the hour count stored in the adapter's selectedTime. Back on the UI thread, either
 * result dismisses the progress dialog. Status 0 marks the item type 2 and moves it to the head of
 * the list; any other result shows an error toast.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import order.CommentListener;

class FetchTopTask extends AsyncTask<Void, Void, QueryResult> {
	final TopClickListener parent;
	private final String feedId;
	private final int index;

	FetchTopTask(TopClickListener parent, String feedId, int index) {
		this.parent = parent;
		this.feedId = feedId;
		this.index = index;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult qr = null;
		try {
			qr = ApiClient.setTop(parent.owner.appManager.getSessionId(), feedId, parent.owner.selectedTime);
			Log.i("toplist123", "时间" + parent.owner.selectedTime);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return qr;
	}

	@Override
	protected void onPostExecute(final QueryResult qr) {
		super.onPostExecute(qr);

		// A null result (request threw) and a non-zero status take the same error path.
		if (qr != null && qr.getStatus() == 0) {
			parent.owner.progressDialog.dismiss();
			// Type 2 is set before the move, so it applies even when the item is already first.
			parent.owner.items.get(index).setType(2);
			// The topped item is moved to the front and the list size stays the same. The reference
			// check skips the move when the item is already first.
			CommentListener tem = parent.owner.items.get(index);
			if (parent.owner.items.get(0) != tem) {
				parent.owner.items.remove(index);
				parent.owner.items.add(0, tem);
				parent.owner.notifyDataSetChanged();
			}
			Toast.makeText(parent.owner.context, parent.owner.context.getResources().getString(R.string.user_top_success), Toast.LENGTH_SHORT).show();
		} else {
			parent.owner.progressDialog.dismiss();
			Toast.makeText(parent.owner.context, parent.owner.context.getResources().getString(R.string.user_top_error), Toast.LENGTH_SHORT).show();
		}
	}
}
