/*
 * Follows the author of the item at the listener's position. On success it marks that item's
 * follow state "1", labels the button "已关注", runs the adapter's fade animation, and after 1000 ms
 * hands off to FollowUpdateRunnable. Any failure shows an error toast.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class FollowTask extends AsyncTask<Void, Void, QueryResult> {
	final LikeClickListener parent;
	private final View view;

	FollowTask(LikeClickListener likeClickListener,View view) {
		this.parent = likeClickListener;
		this.view = view;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult qr = null;
		try {
			// The fixed arguments 1 and 1 are passed as given. Both caught exceptions leave qr
			// null, so onPostExecute shows the error toast.
			qr = ApiClient.follow(parent.owner.appManager.getSessionId(), parent.owner.items.get(parent.position).getUid(), 1, 1);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return qr;
	}

	@Override
	protected void onPostExecute(final QueryResult qr) {
		super.onPostExecute(qr);

		if (qr != null && qr.getStatus() == 0) {
			parent.owner.items.get(parent.position).setFollowState("1");
			// The cast requires the listener's stored view to be a Button.
			Button buttonView =(Button)parent.view;
			buttonView.setText("已关注");
			parent.view.startAnimation(parent.owner.fadeAnimation);
			// The Handler is created in onPostExecute, on the UI thread, so the delayed runnable
			// also runs there and may touch views.
			Handler handler = new Handler();
			handler.postDelayed(new FollowUpdateRunnable(this,view,buttonView), 1000);
		} else {
			Toast.makeText(parent.owner.context, parent.owner.context.getResources().getString(R.string.user_dz_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		
	}
}
