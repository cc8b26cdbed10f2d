/*
 * Loads the activity's messages off the UI thread. Back on the UI thread it hides the loading
 * dialog, refreshes the list adapter and scrolls to the last entry.
 */
package com.valroto.exercise;

import android.os.AsyncTask;

class LoadDataTask2 extends AsyncTask<Void, Void, Void>
{

	final SportsPersonalMsg activity;
	public LoadDataTask2(SportsPersonalMsg activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params)
	{

		activity.loadMessages();
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{

		if (activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}

		activity.messageAdapter.notifyDataSetChanged();
		// Count minus one is the index of the last row.
		activity.listView.setSelection(activity.listView.getCount() - 1);
		super.onPostExecute(result);
	}
	
}
