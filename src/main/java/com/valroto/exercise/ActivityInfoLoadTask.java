/*
 * Loads one page of comment-listener items for the owning activity's current page on a background
 * thread, then merges it into the activity's list on the UI thread. doInBackground hands off to
 * loadActivities, which calls the API with the session id, page index, user id as a string and
 * activity id. onPostExecute hands off to showActivities. The two halves share the failed flag and
 * read and change fields of the owning activity, so pageIndex must be set before execute is
 * called.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import order.CommentListener;

import java.util.ArrayList;
import java.util.List;

class ActivityInfoLoadTask extends AsyncTask<Void, Void, List<CommentListener>> {
	final ActivityInfoWebView activity;
	/**
	 * Set only by loadActivities when a server or network error occurs; showActivities reads it
	 * afterwards to roll back the page.
	 */
	private boolean failed;

	ActivityInfoLoadTask(ActivityInfoWebView activity) {
		this.activity = activity;
	}

	/**
	 * Starts from an empty list, so after an error the caller receives an empty list rather than
	 * null.
	 */
	protected List<CommentListener> loadActivities(Void... p1) {
		List<CommentListener> list = new ArrayList();
		// Server and network errors are logged and flagged, so the UI does not report them as
		// everything loaded.
		try {
			Log.i("acitivityID", "活动ID:" + this.activity.activityId);
			Log.i("acitivityID",
					"活动ID:" + this.activity.session.getSportUser().getUserId());
			Log.i("acitivityID", "活动页数:" + this.activity.pageIndex);
			list = (ArrayList<CommentListener>) ApiClient.getFindList(
					this.activity.session.getSessionId(),
					this.activity.pageIndex,
					this.activity.session.getSportUser().getUserId() + "",
					false, this.activity.activityId);
		} catch (ServerException e) {
			e.printStackTrace();
			failed = true;
		} catch (NetworkException e) {
			e.printStackTrace();
			failed = true;
		}
		return list;
	}

	protected void showActivities(List<CommentListener> info) {
		super.onPostExecute(info);

		if (failed) {
			// The requested page was not loaded; step back so it is requested again.
			if (this.activity.pageIndex > 0) {
				this.activity.pageIndex--;
			}
			this.activity.pullRefreshView.completeRefresh();
			return;
		}

		if (info != null) {
			// Page 0 means a fresh load, so the old rows are dropped before the new page is added;
			// later pages append to what is there.
			if (this.activity.pageIndex == 0) {
				this.activity.dataList.clear();
			}

			if (info.size() > 0) {
				for (CommentListener activity : info) {
					// When listType is 2, no items are added, but the adapter is still notified
					// and the refresh still completes.
					if (this.activity.listType != 2) {
						this.activity.dataList.add(activity);
					}
				}

				this.activity.adapter.notifyDataSetChanged();
				this.activity.pullRefreshView.completeRefresh();
			} else {
				Toast.makeText(this.activity, "信息已全部加载", Toast.LENGTH_SHORT).show();
				this.activity.pullRefreshView.completeRefresh();
			}
		}
	}

	@Override
	protected List<CommentListener> doInBackground(Void... params) {
		return loadActivities(params);
	}

	@Override
	protected void onPostExecute(List<CommentListener> result) {
		showActivities(result);
	}
}
