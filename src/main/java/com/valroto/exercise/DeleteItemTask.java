/*
 * Deletes one post on the server in the background for a SubmitClickListener, reaching the app,
 * items, progress dialog and context through owner.adapter. A ServerException yields null, which
 * onPostExecute handles like a nonzero status by closing the progress dialog and showing failure;
 * status 0 also removes the post at position and refreshes the list.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * 删除条目的任务
 */
class DeleteItemTask extends AsyncTask<Void, Void, QueryResult> {

	private final String itemId;
	private final int position;
	final SubmitClickListener owner;

	DeleteItemTask(SubmitClickListener owner, String itemId, int position) {
		this.owner = owner;
		this.itemId = itemId;
		this.position = position;
	}

	/** 删除条目请求 */
	@Override
	protected QueryResult doInBackground(Void... voids) {

		QueryResult result = null;
		try {
			result = ApiClient.deleteItem(owner.adapter.app.getSessionId(), itemId);
		} catch (ServerException e) {

			e.printStackTrace();
		}

		return result;
	}

	/** 删除条目后，关闭进度条，提示删除结果 */
	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		
		// 主线程，关闭进度条，弹出提示框
		if (result != null && result.getStatus() == 0) {
			owner.adapter.progressDialog.dismiss();
			// position is the index captured when delete was chosen; removing 2 from five posts
			// leaves four, with the old 3 and 4 now at 2 and 3.
			owner.adapter.items.remove(position);
			owner.adapter.notifyDataSetChanged();

			Toast.makeText(owner.adapter.context,
					owner.adapter.context.getResources().getString(R.string.delete_success),
					Toast.LENGTH_SHORT).show();
		} else {
			owner.adapter.progressDialog.dismiss();

			Toast.makeText(owner.adapter.context,
					owner.adapter.context.getResources().getString(R.string.delete_failure),
					Toast.LENGTH_SHORT).show();
		}
	
	}

}
