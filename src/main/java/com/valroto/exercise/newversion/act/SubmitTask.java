/*
 * Background task that submits five text values with the session id through ApiClient. It treats a
 * non-empty returned id as success; on success it clears the pending id and reloads the owner's
 * list.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

class SubmitTask extends AsyncTask {
	private final String secondText;
	private final String fifthText;
	private final String thirdText;
	private final String fourthText;
	private final String firstText;
	final UserActivityMainActivity owner;

	SubmitTask(UserActivityMainActivity _o, 
			String first, String second,String third,String fourth,String fifth) {
		owner = _o;
		firstText = first;
		secondText = second; 
		thirdText = third;
		fourthText = fourth;
		fifthText =fifth;
	}

	/**
	 * Runs on the worker thread. A ServerException is logged and leaves the id null.
	 */
	protected String submitInBackground(Void... p) {
		String id = null;
		try {
			id = ApiClient.submit(owner.session.getSessionId(),
				firstText,secondText,thirdText,fourthText,fifthText);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return id;
	}

	protected void handleSubmitResult(String result) {
		super.onPostExecute(result);
		// Both null and the empty string count as failure. Only this branch dismisses the progress
		// dialog here.
		if (result == null || result.equals("")) {
			owner.progressDialog.dismiss();
			Toast.makeText(
					owner.context,
					owner.context.getResources().getString(
							2131296371), Toast.LENGTH_SHORT).show();
		} else {
			// Clearing pendingId drops any item recorded earlier by SelectClickListener.
			owner.pendingId = null;
			// info.getId() must be numeric, or parseInt throws on the UI thread.
			new FetchListThread(owner,
					Integer.parseInt(owner.info.getId())).start();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitInBackground((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleSubmitResult((String) result);
	}
}
