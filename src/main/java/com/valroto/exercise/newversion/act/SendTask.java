/*
 * Background task that sends one item id with the session id through ApiClient. On success it
 * notifies the session's find handler and closes the activity. On failure it only closes the
 * progress dialog and shows a toast.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class SendTask extends AsyncTask {
	final SendClickListener owner;
	private final String itemId;

	SendTask(SendClickListener _o, String _id) {
		owner = _o;
		itemId = _id;
	}

	/**
	 * Runs on the worker thread. A ServerException is logged and yields null, which is handled as
	 * a failure.
	 */
	protected QueryResult queryInBackground(Void... p) {
		QueryResult result = null;
		try {
			result = ApiClient.sendItem(owner.owner.session.getSessionId(), itemId);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void handleFindResult(QueryResult result) {
		super.onPostExecute(result);
		// A status of zero is the only success case. Both branches dismiss the progress dialog.
		if (result != null && result.getStatus() == 0) {
			owner.owner.progressDialog.dismiss();
			// 通知FindHandler
			Message msg = new Message();
			// Message 123 carries the item id, for the handler the session returns.
			msg.what = 123;
			msg.obj = itemId;
			Handler find = owner.owner.session.getFindHandler();
			// When the session has no find handler, the notice is skipped but the activity still
			// finishes.
			if (find != null) {
				find.sendMessage(msg);
			}
			Toast.makeText(owner.owner.context,
					owner.owner.context.getResources().getString(2131296514), Toast.LENGTH_SHORT).show();
			// The activity closes only after a successful send.
			owner.owner.finish();
		} else {
			owner.owner.progressDialog.dismiss();
			Toast.makeText(owner.owner.context,
					owner.owner.context.getResources().getString(2131296515), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryInBackground((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleFindResult((QueryResult) result);
	}
}
