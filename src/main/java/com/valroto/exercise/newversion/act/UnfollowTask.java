/*
 * Background task that sends one item id with the session id through ApiClient. On success it
 * reloads the owner's list through FetchListThread; on failure it closes the progress dialog. It
 * reaches the activity through the UnfollowClickListener that created it.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class UnfollowTask extends AsyncTask {
	private final String itemId;
	final UnfollowClickListener owner;

	UnfollowTask(UnfollowClickListener _o, String _id) {
		owner = _o;
		itemId = _id;
	}

	/**
	 * Runs on the worker thread. A ServerException is logged and yields null, which is handled as
	 * a failure.
	 */
	protected QueryResult fetchInBackground(Void... p) {
		QueryResult result = null;
		try {
			result = ApiClient.follow(owner.owner.session.getSessionId(), itemId);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void handleResult(QueryResult result) {
		super.onPostExecute(result);
		// A status of zero is the only success case.
		if (result != null && result.getStatus() == 0) {
			// info.getId() must be numeric, or parseInt throws on the UI thread. The progress
			// dialog is not dismissed on this branch.
			new FetchListThread(owner.owner, Integer.parseInt(owner.owner.info.getId())).start();
			Toast.makeText(owner.owner.context,
					owner.owner.context.getResources().getString(2131296514), Toast.LENGTH_SHORT).show();
		} else {
			owner.owner.progressDialog.dismiss();
			Toast.makeText(owner.owner.context,
					owner.owner.context.getResources().getString(2131296515), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The raw AsyncTask entry point forwards to the typed method.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return fetchInBackground((Void[]) params);
	}

	/**
	 * Runs on the UI thread. It casts the worker's result back to QueryResult.
	 */
	@Override
	protected void onPostExecute(Object result) {
		handleResult((QueryResult) result);
	}
}
